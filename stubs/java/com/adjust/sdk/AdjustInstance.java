// Stands in for Adjust's AdjustInstance: the SDK instance that records what the app reports.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AdjustInstance {

    private AdjustConfig config;
    private String adid;
    private final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private final List<String> referrers = new ArrayList<>();
    private int sessionCount;
    private boolean resumed;

    synchronized void onCreate(AdjustConfig config) {
        this.config = config;
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    synchronized void trackEvent(AdjustEvent event) {
        if (config != null) {
            trackedEvents.add(event);
        }
    }

    synchronized void onResume() {
        // Here every resume after a pause counts a session; Adjust starts a new one only after a
        // long enough gap.
        if (!resumed) {
            resumed = true;
            sessionCount++;
        }
    }

    synchronized void onPause() {
        resumed = false;
    }

    synchronized String getAdid() {
        return adid;
    }

    /** Records the install referrer. */
    public synchronized void sendReferrer(String referrer, Context context) {
        referrers.add(referrer);
    }

    public synchronized List<AdjustEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    public synchronized List<String> getReferrers() {
        return Collections.unmodifiableList(new ArrayList<>(referrers));
    }

    public synchronized int getSessionCount() {
        return sessionCount;
    }
}
