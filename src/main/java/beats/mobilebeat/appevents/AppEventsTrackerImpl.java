/*
 * Keeps process-wide event-tracking state: an on/off flag set by activateApp and deactivateApp, a
 * flush behavior guarded by a lock, and a device and app configuration snapshot taken at
 * activation. Instances are bound to a context name, and trackEvent hands events to AppEventQueue
 * only while the flag is on. activateApp must follow MobileBeat initialization. setDeviceIdentity
 * works only after activateApp, because it writes into the snapshot that activation creates.
 */
package beats.mobilebeat.appevents;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import beats.mobilebeat.LoggingBehavior;
import beats.mobilebeat.MobileBeat;
import beats.mobilebeat.MobileBeatException;
import beats.mobilebeat.appevents.internal.ActivityLifecycleTracker;
import beats.mobilebeat.internal.Logger;
import beats.mobilebeat.internal.Utility;
import beats.mobilebeat.internal.Validate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class AppEventsTrackerImpl {
    private static final String TAG = AppEventsTrackerImpl.class.getCanonicalName();
    /**
     * Defaults to AUTO; it is read and written only while holding staticLock.
     */
    private static AppEventsTracker.FlushBehavior flushBehavior = AppEventsTracker.FlushBehavior.AUTO;
    private final static Object staticLock = new Object();
    /**
     * Gates logEvent: events tracked before activateApp or after deactivateApp are dropped, not
     * queued.
     */
    private static boolean isAppEventActivated = false;
    private final String contextName;
    /**
     * Null until activateApp runs, and replaced by a fresh object on each activation, so a device
     * identity set earlier does not carry over to a re-activation.
     */
    private static AppSystemConfiguration systemConfiguration;

    /**
     * Derives the context name from the context and delegates to the String constructor.
     */
    AppEventsTrackerImpl(Context context) {
        this(Utility.getActivityName(context));
    }

    static void setFlushBehavior(AppEventsTracker.FlushBehavior flushBehavior) {
        synchronized (staticLock) {
            AppEventsTrackerImpl.flushBehavior = flushBehavior;
        }
    }

    /**
     * Throws before changing any state if the SDK is not initialized; otherwise it starts
     * lifecycle tracking, captures the snapshot, then turns tracking on.
     */
    public static void activateApp(Application application) {
        if (!MobileBeat.isInitialized()) {
            throw new MobileBeatException("The mobile beat sdk must be initialized before calling activateApp");
        }

        ActivityLifecycleTracker.startTracking(application);
        // Captured once per activation, so later locale or timezone changes show up only after the
        // next activateApp.
        systemConfiguration = getSystemConfiguration(application);
        isAppEventActivated = true;
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, "events tracker is activated");
    }

    static AppEventsTracker.FlushBehavior getFlushBehavior() {
        synchronized (staticLock) {
            return flushBehavior;
        }
    }

    static void persistEventsToDisk() {
        AppEventQueue.persistToDisk();
    }

    /**
     * Performs no initialization check and keeps systemConfiguration, so getAppSystemConfiguration
     * still returns the last snapshot after deactivation.
     */
    public static void deactivateApp(Application application) {
        ActivityLifecycleTracker.stopTracking(application);
        isAppEventActivated = false;
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, "events tracker is deactivated");
    }

    public static AppSystemConfiguration getAppSystemConfiguration() {
        return systemConfiguration;
    }

    private static AppSystemConfiguration getSystemConfiguration(Application application) {
        AppSystemConfiguration configuration = new AppSystemConfiguration();
        configuration.setModel(Build.MODEL);
        configuration.setBrand(Build.BRAND);
        configuration.setOs(Build.VERSION.RELEASE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Width then height in pixels, e.g. 1080 and 1920 give "1080x1920".
        configuration.setResolution(displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
        Locale locale;
        // From API 24 the first entry of the locale list is used; older releases only expose the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = application.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = application.getResources().getConfiguration().locale;
        }
        // Language and country joined by an underscore, e.g. "en_US"; an empty country gives
        // "en_".
        configuration.setLocale(locale.getLanguage() + "_" + locale.getCountry());
        // Formats the offset at the current instant, so it reflects daylight saving at activation
        // time, while timezoneName keeps the zone ID such as "Europe/Paris".
        SimpleDateFormat tzFormat = new SimpleDateFormat("ZZZZ", locale);
        configuration.setTimezone(tzFormat.format(Calendar.getInstance().getTime()));
        configuration.setTimezoneName(TimeZone.getDefault().getID());

        PackageManager manager = application.getPackageManager();
        // If the package lookup fails, both version fields stay null and the rest of the snapshot
        // is still returned.
        try {
            PackageInfo info = manager.getPackageInfo(application.getPackageName(), 0);
            configuration.setVersionName(info.versionName);
            // Stored as a decimal string, e.g. version code 42 becomes "42".
            configuration.setVersionCode(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return configuration;
    }

    /**
     * The only path from trackEvent into AppEventQueue; nothing is queued while tracking is off.
     */
    private static void logEvent(AppEvent event) {
        if (isAppEventActivated) {
            AppEventQueue.add(event);
        }
    }

    AppEventsTrackerImpl(String contextName) {
        Validate.sdkInitialized();
        this.contextName = contextName;
    }

    /**
     * Needs a non-null identity and an existing snapshot, which means activateApp has already run;
     * otherwise it throws.
     */
    static void setDeviceIdentity(String deviceIdentity) {
        Validate.notNull(deviceIdentity, "device identity");
        if (systemConfiguration == null) {
            throw new MobileBeatException("system configuration shouldn't be null");
        }
        systemConfiguration.setDeviceIdentity(deviceIdentity);
    }

    /**
     * Null or empty names return early, without logging or queueing.
     */
    void trackEvent(String eventName) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, eventName);
        logEvent(new AppEvent(eventName));
    }

    /**
     * Same gating as the single-argument form; params go to the AppEvent unchanged.
     */
    void trackEvent(String eventName, Map<String, Object> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, eventName);

        logEvent(new AppEvent(eventName, params));
    }

    /**
     * Flushes with reason EXPLICIT whatever the current flushBehavior is.
     */
    void flushEvents() {
        AppEventQueue.flush(FlushReason.EXPLICIT);
    }
}
