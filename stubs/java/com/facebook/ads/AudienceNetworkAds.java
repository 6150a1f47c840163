// Stands in for Audience Network's AudienceNetworkAds: initialisation of the (stand-in) ad SDK,
// which succeeds at once and is reported to an init listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Marks the SDK initialised before the listener is told and always reports success; the
         * real initialisation runs in the background and can fail with isSuccess false.
         */
        public void initialize() {
            initialized = true;
            final InitListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        l.onInitialized(new InitResult(true, "Initialized (stand-in: placeholder ads only)"));
                    }
                });
            }
        }
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
