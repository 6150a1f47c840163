package beats.mobilebeat.appevents;

import android.text.TextUtils;

import beats.mobilebeat.LoggingBehavior;
import beats.mobilebeat.MobileBeatRequest;
import beats.mobilebeat.appevents.jwt.JwtBuilder;
import beats.mobilebeat.internal.Logger;
import beats.mobilebeat.internal.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores app events that are logged and merges them with previously saved events from the session
 */
public class AppEventCollection {

    /**
     * The cap counts accumulated and in-flight events together.
     */
    private final int MAX_ACCUMULATED_LOG_EVENTS = 1000;

    private List<AppEvent> inFlightEvents = new ArrayList<AppEvent>();
    private List<AppEvent> accumulatedEvents = new ArrayList<AppEvent>();

    private int numSkippedEventsDueToFullBuffer;

    private final static String TAG = AppEventCollection.class.getSimpleName();

    public AppEventCollection() {
    }

    public synchronized void addEvent(AppEvent event) {
        // Once the cap is reached, new events are dropped and only counted.
        if (accumulatedEvents.size() + inFlightEvents.size() >= MAX_ACCUMULATED_LOG_EVENTS) {
            numSkippedEventsDueToFullBuffer++;
        } else {
            accumulatedEvents.add(event);
        }
    }

    public synchronized void addPersistedEvents(PersistedEvents events) {
        if (events == null) {
            return;
        }
        // Persisted events go through the same cap, and any overflow is counted as skipped.
        for (AppEvent event : events.get()) {
            addEvent(event);
        }
    }


    /**
     * Clears the in-flight events and the skipped-events counter, optionally
     * returning the in-flight events to the accumulated events first.
     */
    public synchronized void clearInFlightAndStats(boolean moveToAccumulated) {

        // Requeued in-flight events are added without the cap check that addEvent applies.
        if (moveToAccumulated) {
            // Return all in-flight events to the accumulated bucket.
            accumulatedEvents.addAll(inFlightEvents);
        }
        inFlightEvents.clear();

        numSkippedEventsDueToFullBuffer = 0;
    }

    /**
     * Counts only accumulated events, not those in flight.
     */
    public synchronized int getEventCount() {
        return accumulatedEvents.size();
    }

    /**
     * Returns the accumulated events and starts a new, empty accumulated list.
     */
    public synchronized List<AppEvent> getEventsToPersist() {
        // Hands over the list itself. Events added afterwards go to the new list.
        List<AppEvent> result = accumulatedEvents;
        accumulatedEvents = new ArrayList<AppEvent>();
        return result;
    }

    /**
     * Moves all accumulated events into flight and returns how many the request carries. Returns 0
     * when none exist or the JWT is empty, with the request left unchanged. In-flight events
     * remain until clearInFlightAndStats.
     */
    public int populateRequest(MobileBeatRequest request) {
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, "num skipped : " + numSkippedEventsDueToFullBuffer);

        // Move the accumulated events to the in-flight collection
        inFlightEvents.addAll(accumulatedEvents);
        accumulatedEvents.clear();


        if (Utility.isNullOrEmpty(inFlightEvents)) {
            return 0;
        }

        String jwtEvent = JwtBuilder.buildJWTEvent(inFlightEvents);
        if (TextUtils.isEmpty(jwtEvent)) {
            return 0;
        }

        request.setParams(jwtEvent);

        return inFlightEvents.size();
    }
}
