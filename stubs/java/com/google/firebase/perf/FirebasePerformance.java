// Stands in for Firebase Performance Monitoring: an on/off switch for collection and the list of
// URLs of the network requests recorded while it is on; nothing is sent anywhere.
package com.google.firebase.perf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebasePerformance {

    private static FirebasePerformance instance;
    /**
     * Collection always starts on here, unlike Firebase, which takes its starting value from the
     * app's manifest metadata and any saved setting.
     */
    private boolean collectionEnabled = true;
    private final List<String> recordedRequests = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public synchronized void setPerformanceCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    /** Records one network request while collection is on. */
    public synchronized void recordRequest(String url) {
        if (collectionEnabled) {
            recordedRequests.add(url);
        }
    }

    public synchronized List<String> getRecordedRequests() {
        return Collections.unmodifiableList(new ArrayList<>(recordedRequests));
    }
}
