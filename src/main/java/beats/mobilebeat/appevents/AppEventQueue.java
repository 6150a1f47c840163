/*
 * Sends add, flush and persist work through one single-threaded scheduled executor, so the shared
 * collection, the in-flight flag and the disk file are only touched from that one thread. The
 * scheduledFuture handle is also read and written under the class lock. add stores the event and
 * then either flushes at once past the threshold or arms a single timer; the timer's runnable
 * clears the handle and flushes unless flushing is explicit-only. A flush merges the disk store
 * into the collection, builds one request and marks it in flight. The request's callback returns
 * to the executor to clear the flag and tell the collection whether the batch failed.
 */
package beats.mobilebeat.appevents;

import android.content.Context;

import beats.mobilebeat.LoggingBehavior;
import beats.mobilebeat.MobileBeat;
import beats.mobilebeat.MobileBeatRequest;
import beats.mobilebeat.internal.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects tracked events and sends them in batches: after a timer, when enough events are
 * waiting, or on an explicit flush. Events whose upload fails stay queued for the next flush;
 * events still queued when the app stops are written to disk and read back by the next flush.
 */
class AppEventQueue {
    private static final String TAG = AppEventQueue.class.getName();
    private static final String PERSISTED_EVENTS_FILENAME = "MobileBeatEvents.persistedevents";
    /**
     * The comparison is strictly greater-than: with 100 events queued nothing flushes, and the
     * 101st add triggers an immediate flush.
     */
    private static final int NUM_LOG_EVENTS_TO_TRY_TO_FLUSH_AFTER = 100;
    /**
     * Measured from the add that armed the timer; later adds inside this window do not push the
     * flush back.
     */
    private static final int FLUSH_PERIOD_IN_SECONDS = 15;

    private static final AppEventCollection appEventCollection = new AppEventCollection();
    private static final ScheduledExecutorService singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Non-null while a timer flush is pending, so add arms at most one timer at a time.
     */
    private static ScheduledFuture<?> scheduledFuture;
    /**
     * Only touched on the executor thread, because the callback moves back there before clearing
     * it. A flush started while a batch is out therefore returns at once instead of starting a
     * second batch.
     */
    private static boolean requestInFlight = false;

    private static final Runnable flushRunnable = () -> {
        synchronized (AppEventQueue.class) {
            // Cleared before flushing, so the next add after this run arms a fresh timer.
            scheduledFuture = null;
        }
        // Under explicit-only flushing the timer still fires but sends nothing; the events wait
        // for a flush call.
        if (AppEventsTracker.getFlushBehavior() != AppEventsTracker.FlushBehavior.EXPLICIT_ONLY) {
            flushAndWait(FlushReason.TIMER);
        }
    };

    static void persistToDisk() {
        singleThreadExecutor.execute(() -> {
            // Runs on the executor, so no add or flush on that thread can slip in between taking
            // these events and saving them.
            List<AppEvent> events = appEventCollection.getEventsToPersist();
            if (events.isEmpty()) {
                return;
            }
            // The old file is read and deleted, and its events are saved together with the new
            // ones, so repeated stops add to earlier unsent events instead of replacing them.
            PersistedEvents persisted = readAndClearStore();
            persisted.addEvents(events);
            saveEventsToDisk(persisted);
        });
    }

    static void flush(final FlushReason reason) {
        // Returns at once; the flush runs later on the executor, after any adds already queued
        // there.
        singleThreadExecutor.execute(() -> flushAndWait(reason));
    }

    static void add(final AppEvent event) {
        singleThreadExecutor.execute(() -> {
            appEventCollection.addEvent(event);
            // Checked after addEvent, so the event just added is part of the threshold flush.
            if (AppEventsTracker.getFlushBehavior() != AppEventsTracker.FlushBehavior.EXPLICIT_ONLY
                    && appEventCollection.getEventCount() > NUM_LOG_EVENTS_TO_TRY_TO_FLUSH_AFTER) {
                flushAndWait(FlushReason.EVENT_THRESHOLD);
            } else {
                synchronized (AppEventQueue.class) {
                    if (scheduledFuture == null) {
                        scheduledFuture = singleThreadExecutor.schedule(flushRunnable, FLUSH_PERIOD_IN_SECONDS, TimeUnit.SECONDS);
                    }
                }
            }
        });
    }

    /** Runs on the queue's thread; at most one batch is in flight at a time. */
    private static void flushAndWait(FlushReason reason) {
        // The flush is skipped, not waited for: the events stay in the collection until a later
        // timer, threshold or explicit flush.
        if (requestInFlight) {
            return;
        }
        // Events saved at a stop join the collection before the request is built, so they go out
        // in this batch; the store file no longer exists after this call.
        appEventCollection.addPersistedEvents(readAndClearStore());
        MobileBeatRequest request = new MobileBeatRequest();
        int count = appEventCollection.populateRequest(request);
        // With nothing to send, this returns before the in-flight flag is set, so no callback is
        // expected.
        if (count == 0) {
            return;
        }
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, "Flushing " + count + " events due to " + reason);
        // The callback can only clear this flag after it is posted to this same executor, which
        // cannot happen until the current task returns.
        requestInFlight = true;
        // The response may arrive on another thread; posting back to the executor keeps the flag
        // and the collection on one thread.
        request.setCallback(response -> singleThreadExecutor.execute(() -> {
            requestInFlight = false;
            if (response.getError() != null) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "Failed to send events: " + response.getError());
                appEventCollection.clearInFlightAndStats(true);
            } else {
                appEventCollection.clearInFlightAndStats(false);
            }
        }));
        request.execute();
    }

    private static File storeFile() {
        // Needs the SDK's application context; the file is kept in the app's internal files
        // directory.
        Context context = MobileBeat.getApplicationContext();
        return new File(context.getFilesDir(), PERSISTED_EVENTS_FILENAME);
    }

    @SuppressWarnings("unchecked")
    private static PersistedEvents readAndClearStore() {
        PersistedEvents persisted = new PersistedEvents();
        File file = storeFile();
        // When no file exists, an empty holder is returned so callers never need a null check.
        if (!file.exists()) {
            return persisted;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast matches the ArrayList written by saveEventsToDisk; any other content fails
            // here and is only logged.
            persisted.addEvents((ArrayList<AppEvent>) in.readObject());
        } catch (Exception e) {
            Logger.log(LoggingBehavior.APP_EVENTS, TAG, "Got unexpected exception while reading events: " + e);
        }
        // Deleted even when reading failed, so an unreadable file is dropped instead of failing
        // every later flush.
        file.delete();
        return persisted;
    }

    private static void saveEventsToDisk(PersistedEvents events) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storeFile()))) {
            // Copied into an ArrayList so the stored object has the type that readAndClearStore
            // casts to.
            out.writeObject(new ArrayList<>(events.get()));
        } catch (Exception e) {
            Logger.log(LoggingBehavior.APP_EVENTS, TAG, "Got unexpected exception while writing events: " + e);
        }
    }
}
