/*
 * Sends app-lifecycle and registration-step events to the MobileBeat tracker through one shared
 * singleton. initialize configures the SDK with a hash of the app's signing certificate and has to
 * run before any track method. Each track method builds an EventParams map seeded with
 * objectType=user, adds its own fields and passes it to logEvent. logEvent creates a fresh logger
 * for the given context and attaches the Adjust id when one exists. setActive switches the
 * tracker's active state for the whole application.
 */
package com.landanex.dating.chat.analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import beats.mobilebeat.MobileBeat;
import beats.mobilebeat.appevents.AppEventsTracker;
import beats.mobilebeat.configuration.CommunityProperties;
import beats.mobilebeat.configuration.Environment;
import beats.mobilebeat.configuration.MobileBeatConfiguration;

import com.adjust.sdk.Adjust;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWRegister;
import com.landanex.dating.chat.utils.ListUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AnalyticsManager {

    /**
     * volatile makes the double-checked locking in getInstance hold: another thread can see the
     * reference only after the object is fully constructed.
     */
    private static volatile AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void initialize(Application app) {
        // getSignatureHash returns null when there is no package manager, the package is not
        // found, there are no signatures or SHA-1 is unavailable, and that null is passed straight
        // into the configuration.
        MobileBeatConfiguration configuration = MobileBeatConfiguration.with(
                CommunityProperties.KOKO,
                Environment.PRODUCTION,
                getSignatureHash(IWApplication.getInstance()));

        // The application context is passed so the SDK is not handed a shorter-lived context.
        MobileBeat.sdkInitialize(app.getApplicationContext(), configuration);
        AppEventsTracker.activateApp(app);
    }

    public void trackAppOpen(long accountId, Context context) {
        // Ids of 0 or below produce no event; a positive id is sent as its decimal string, so 42
        // becomes "42".
        if (accountId <= 0)
            return;

        EventParams eventParams = EventParams.create();
        eventParams.putString("id", String.valueOf(accountId));

        logEvent("app.open", eventParams, context);
    }

    public void trackAppClose(long accountId, Context context) {
        // Same guard as trackAppOpen: ids of 0 or below are dropped.
        if (accountId <= 0)
            return;

        EventParams eventParams = EventParams.create();
        eventParams.putString("id", String.valueOf(accountId));

        logEvent("app.close", eventParams, context);
    }

    public void trackEmailRegister(IWRegister register, Context context) {
        // A null register sends nothing.
        if (register == null)
            return;

        EventParams eventParams = EventParams.create();
        // Gender, account type and interested genders are converted by AccountHelper, and
        // putCollection leaves interested_genders out when that list is empty.
        eventParams.putString("gender", AccountHelper.getGenderName(register.getGender()));
        eventParams.putString("nickname", register.getUsername());
        eventParams.putString("email", register.getEmail());
        eventParams.putString("account_type", AccountHelper.getAccountType(register.getRegister_type()));
        eventParams.putCollection("interested_genders", AccountHelper.getInterestedGenders(register.getOrientation()));

        logEvent("user.register.email", eventParams, context);
    }

    /**
     * Unlike the app open and close events, the id is not checked, so 0 or a negative id is still
     * sent.
     */
    public void trackUploadImage(long id, Context context) {
        EventParams eventParams = EventParams.create();
        eventParams.putString("id", String.valueOf(id));

        logEvent("user.register.upload_img", eventParams, context);
    }

    /**
     * No id check here either; any value is sent as its decimal string.
     */
    public void trackRegisterSuccess(long id, Context context) {
        EventParams eventParams = EventParams.create();
        eventParams.putString("id", String.valueOf(id));

        logEvent("user.register.success", eventParams, context);
    }

    /**
     * Sends the email-step fields plus city and, when one is set, the birthday.
     */
    public void trackBirthdayLocation(IWRegister register, Context context) {
        if (register == null)
            return;

        EventParams eventParams = EventParams.create();
        eventParams.putString("gender", AccountHelper.getGenderName(register.getGender()));
        eventParams.putString("nickname", register.getUsername());
        eventParams.putString("email", register.getEmail());
        eventParams.putString("city", register.getCity());
        eventParams.putString("account_type", AccountHelper.getAccountType(register.getRegister_type()));
        eventParams.putCollection("interested_genders", AccountHelper.getInterestedGenders(register.getOrientation()));
        if (register.getBirthday() != null) {
            // The fixed Locale.UK keeps digits and pattern the same whatever the device language.
            // The result is ten characters: a four-digit year, then a zero-padded month and day.
            String bd = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(register.getBirthday());
            eventParams.putString("birthday", bd);
        }

        logEvent("user.register.birthday_location", eventParams, context);
    }

    /**
     * Sends only gender, nickname and interested genders, with no email or account type.
     */
    public void trackNickname(IWRegister register, Context context) {
        if (register == null)
            return;

        EventParams eventParams = EventParams.create();
        eventParams.putString("gender", AccountHelper.getGenderName(register.getGender()));
        eventParams.putString("nickname", register.getUsername());
        eventParams.putCollection("interested_genders", AccountHelper.getInterestedGenders(register.getOrientation()));

        logEvent("user.register.nickname", eventParams, context);
    }

    public void trackGenderOrientation(IWRegister register, Context context) {
        if (register == null)
            return;

        EventParams eventParams = EventParams.create();
        eventParams.putString("gender", AccountHelper.getGenderName(register.getGender()));
        eventParams.putCollection("interested_genders", AccountHelper.getInterestedGenders(register.getOrientation()));

        logEvent("user.register.gender_orientation", eventParams, context);

    }

    /**
     * Every track method ends here, and a new logger is created for each event from the caller's
     * context.
     */
    private void logEvent(final String eventName, EventParams params, Context context) {
        final AppEventsTracker logger = AppEventsTracker.newLogger(context);

        // The Adjust id is set as the device identity on each call where it is non-empty; when it
        // is null or empty, no identity is set here.
        if (!TextUtils.isEmpty(Adjust.getAdid()))
            AppEventsTracker.setDeviceIdentity(Adjust.getAdid());

        logger.logEvent(eventName, params.getParams());
    }

    /**
     * true activates and false deactivates, always on the application instance rather than on any
     * activity.
     */
    public void setActive(boolean active) {
        if (active) {
            AppEventsTracker.activateApp(IWApplication.getInstance());
        } else {
            AppEventsTracker.deactivateApp(IWApplication.getInstance());
        }
    }

    // URL-safe Base64 SHA-1 hash of the app's first signing certificate
    private static String getSignatureHash(Context context) {
        // Each failure path returns null instead of throwing, so initialize goes on without a
        // hash.
        if (context == null) {
            return null;
        }

        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }

        final String packageName = context.getPackageName();

        // Get package signatures
        final PackageInfo packageInfo;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        // Only the first signature is hashed, so a missing or empty array leaves nothing to hash.
        if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
            return null;
        }

        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        messageDigest.update(packageInfo.signatures[0].toByteArray());

        final byte[] digest = messageDigest.digest();

        // SHA-1 gives 20 bytes. Base64 without padding turns those 160 bits into 27 characters,
        // uses - and _ in place of + and /, and adds no line breaks.
        return Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Mutable wrapper over a String-to-Object map. create() swaps the field's initial empty map
     * for the defaults before returning the object.
     */
    public static class EventParams {

        private Map<String, Object> params = new HashMap<>();

        private EventParams() {
        }

        /**
         * A new map is built on each call, so separate events do not share one map; every event
         * starts with objectType=user.
         */
        public static Map<String, Object> createDefaultParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("objectType", "user");
            return params;
        }

        public static EventParams create() {
            final EventParams eventParams = new EventParams();
            eventParams.setParams(AnalyticsManager.EventParams.createDefaultParams());

            return eventParams;
        }

        /**
         * Null or empty keys are skipped, but a null value is stored. A repeated key overwrites
         * the old value, and that includes objectType.
         */
        public void putString(String key, String value) {
            if (!TextUtils.isEmpty(key)) {
                params.put(key, value);
            }
        }

        /**
         * Nothing is added when ListUtils.isEmpty reports the collection empty; otherwise the
         * collection object itself is stored in the map.
         */
        public void putCollection(String key, Collection collection) {
            if (!ListUtils.isEmpty(collection)) {
                params.put(key, collection);
            }
        }

        private void setParams(Map<String, Object> params) {
            this.params = params;
        }

        /**
         * Returns the map held by this object, so changes a caller makes to it show up here.
         */
        public Map<String, Object> getParams() {
            return params;
        }
    }
}
