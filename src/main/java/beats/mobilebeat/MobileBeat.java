/*
 * Holds the SDK's process-wide static state: the logging behavior set, the debug flag, the
 * application context, the configuration and a shared executor. sdkInitialize must run first,
 * since getApplicationContext and getApplicationSignature begin with Validate.sdkInitialized.
 * Getting the configuration does no such check and returns null until initialization. The first
 * successful initialization stores the context and configuration, marks the SDK initialized, then
 * queues a task on the executor that fires the callback and flushes pending events. Three
 * different monitors guard the state: the behavior set guards itself, LOCK guards the executor,
 * and the class monitor guards initialization.
 */
package beats.mobilebeat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.util.Base64;

import beats.mobilebeat.appevents.AppEventsTracker;
import beats.mobilebeat.configuration.MobileBeatConfiguration;
import beats.mobilebeat.internal.Validate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/*
logging
thread management
initialization
 */
public final class MobileBeat {

    private static final String TAG = MobileBeat.class.getCanonicalName();

    /**
     * Starts with DEVELOPER_ERRORS only, and every access synchronizes on this set itself.
     */
    private static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<LoggingBehavior>(
            Arrays.asList(LoggingBehavior.DEVELOPER_ERRORS));
    /**
     * Volatile because it is read and written without a lock; while false,
     * isLoggingBehaviorEnabled returns false for every behavior, DEVELOPER_ERRORS included.
     */
    private static volatile boolean isDebugEnabled = false;
    /**
     * Stores the result of getApplicationContext() on the caller's context, not the context that
     * was passed in.
     */
    private static Context applicationContext;

    private static MobileBeatConfiguration mobileBeatConfiguration;
    private static Executor executor;

    /**
     * Read and written only under the class monitor, by isInitialized and sdkInitialize; the shown
     * code sets it to true once and never back.
     */
    private static Boolean sdkInitialized = false;

    public static void addLoggingBehavior(LoggingBehavior loggingBehavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(loggingBehavior);
        }
    }

    public static void clearLoggingBehaviors() {
        synchronized (loggingBehaviors) {
            loggingBehaviors.clear();
        }
    }

    public static Context getApplicationContext() {
        Validate.sdkInitialized();

        return applicationContext;
    }

  /**
   * MobileBeatRequest's static initializer dereferences this, so it must be set before that class
   * is first used.
   */
  public static MobileBeatConfiguration getConfiguration() {
    return mobileBeatConfiguration;
  }

    public static Executor getExecutor() {
        // Creates the executor lazily on first use; the field is never reassigned afterwards, so
        // returning it outside the lock gives the same instance.
        synchronized (LOCK) {
            if (MobileBeat.executor == null) {
                // Android's shared AsyncTask thread pool, so the initialization task may run
                // concurrently with other pooled work.
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                MobileBeat.executor = executor;
            }
        }
        return executor;
    }

    public static Set<LoggingBehavior> getLoggingBehaviors() {
        synchronized (loggingBehaviors) {
            // Copying under the lock gives the caller a snapshot that later add or remove calls do
            // not change.
            return Collections.unmodifiableSet(new HashSet<LoggingBehavior>(loggingBehaviors));
        }
    }

    public static boolean isDebugEnabled() {
        return isDebugEnabled;
    }

    public static synchronized boolean isInitialized() {
        return sdkInitialized;
    }

    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            // Both must hold: for example, with only the default DEVELOPER_ERRORS in the set and
            // debug off, this returns false.
            return isDebugEnabled() && loggingBehaviors.contains(behavior);
        }
    }

    public static void removeLoggingBehavior(LoggingBehavior loggingBehavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.remove(loggingBehavior);
        }
    }

    public static synchronized void sdkInitialize(Context applicationContext, MobileBeatConfiguration configuration) {
        sdkInitialize(applicationContext, configuration, null);
    }

    public static void setIsDebugEnabled(boolean isDebugEnabled) {
        MobileBeat.isDebugEnabled = isDebugEnabled;
    }

    /**
     * Initializes the MobileBeat SDK with the given configuration. If the SDK is
     * already initialized, the callback is fired immediately; otherwise the
     * callback is fired and pending events are flushed on the SDK executor.
     *
     * @param applicationContext The application context.
     * @param configuration     Configuration used by the SDK.
     * @param callback          A callback to fire when initialization is
     *                          complete, may be null.
     */
    public static synchronized void sdkInitialize(
            final Context applicationContext,
            MobileBeatConfiguration configuration,
            final InitializeCallback callback) {
        // A repeat call ignores the new configuration and runs the callback synchronously on the
        // caller's thread, still holding the class lock.
        if (sdkInitialized) {
            if (callback != null) {
                // Everything is initialized, fire the callback immediately
                callback.onInitialized();
            }
            return;
        }

        // All checks run before any field changes, so a failing check leaves the SDK uninitialized
        // and a later call can retry.
        Validate.notNull(applicationContext, "applicationContext");
        Validate.notNull(configuration, "configuration");
        Validate.hasInternetPermissions(applicationContext, false);

        MobileBeat.applicationContext = applicationContext.getApplicationContext();
        mobileBeatConfiguration = configuration;

        // Marked initialized before the task is queued, so the callback may run on the executor
        // after this method has already returned.
        sdkInitialized = true;

        // The task runs the callback first, then flushes.
        FutureTask<Void> initializeTask = new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (callback != null) {
                    callback.onInitialized();
                }

                // Builds a fresh tracker from the captured parameter rather than the stored field.
                AppEventsTracker.newLogger(applicationContext.getApplicationContext()).flush();

                return null;
            }
        });

        getExecutor().execute(initializeTask);
    }

    /**
     * Returns the URL-safe Base64 SHA-1 hash of the application's first signing
     * certificate, or null if it cannot be determined.
     *
     * @param context The application's context.
     */
    public static String getApplicationSignature(Context context) {
        // Checks initialization before the null-context check.
        Validate.sdkInitialized();
        if (context == null) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }

        String packageName = context.getPackageName();
        PackageInfo pInfo;
        try {
            pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        // A missing or empty signature array yields null rather than an index error.
        if (pInfo.signatures == null || pInfo.signatures.length == 0) {
            return null;
        }

        Signature[] signatures = pInfo.signatures;
        try {
            // Hashes only the first signature; the 20-byte SHA-1 digest encodes to 27 Base64
            // characters, using '-' and '_' and no '=' padding.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(signatures[0].toByteArray());
            return Base64.encodeToString(md.digest(), Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Implemented by callers wishing to be notified when SDK initialization has
     * completed.
     */
    public interface InitializeCallback {
        /**
         * Called when initialization has completed.
         */
        void onInitialized();
    }

    /**
     * Used only to guard the lazy executor field.
     */
    private static final Object LOCK = new Object();
}
