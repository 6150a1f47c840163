// Stands in for Adjust's SDK entry point: started with a config, it records tracked events,
// sessions (resume after pause) and the install referrer in its default instance, and hands out a
// device id; nothing is sent anywhere.
package com.adjust.sdk;

public final class Adjust {

    private static final AdjustInstance DEFAULT = new AdjustInstance();

    private Adjust() {
    }

    public static AdjustInstance getDefaultInstance() {
        return DEFAULT;
    }

    public static void onCreate(AdjustConfig config) {
        DEFAULT.onCreate(config);
    }

    public static void trackEvent(AdjustEvent event) {
        DEFAULT.trackEvent(event);
    }

    public static void onResume() {
        DEFAULT.onResume();
    }

    public static void onPause() {
        DEFAULT.onPause();
    }

    /** The device id; null until Adjust has been started. */
    public static String getAdid() {
        // In this stub the adid is a random id made on onCreate; Adjust's SDK gets it from its
        // servers.
        return DEFAULT.getAdid();
    }
}
