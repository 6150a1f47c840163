/*
 * Runs a single location request with a timeout and publishes the outcome as a sticky EventBus
 * event tagged with the caller's tag object. startLocating configures and starts the request on
 * locationClient and schedules a Timer. Either a location arrives in a(Location), which posts
 * LocationEvent, or the timer fires, which posts LocationTimeoutEvent. Both paths call
 * stopLocating, which clears running and cancels the timer, so a later startLocating begins a
 * fresh run.
 */
package com.landanex.dating.chat.location;

import android.location.Location;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.app.events.LocationEvent;
import com.landanex.dating.chat.events.LocationTimeoutEvent;

import de.greenrobot.event.EventBus;

import h.b.a.d_2;
import h.b.a.f_2;
import h.b.a.k.d.b_2;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class GoogleLocationService implements d_2{

    /**
     * Volatile because it is written from the Timer thread as well as by callers, and isRunning
     * reads it without locking.
     */
    private volatile boolean running = false;
    private final int delayMillis;
    private final Object tag;
    private Timer timer;

    private f_2 locationClient;

    public GoogleLocationService(int delayMillis, Object tag) {
        this.delayMillis = delayMillis;
        this.tag = tag;
        locationClient = f_2.a(IWApplication.getInstance());
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private synchronized void stopLocating() {
        // Synchronized together with startLocating, so a stop from the Timer thread cannot
        // interleave with a start.
        running = false;
        locationClient.a().c();
        cancelTimer();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isProviderAvailable() {
        return locationClient.a().b().a();
    }

    public synchronized void startLocating() {
        // A second call while running does nothing, so the timeout is not rescheduled.
        if (!running) {
            f_2.c_2 request = locationClient.a();
            request.a(b_2.d);
            request.a();
            request.a(this);
            // Gives up after the delay if no location has arrived
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new LocationTimeoutTask(this), delayMillis);
            }
            running = true;
        }
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void a(Location location) {
        d.s.a.f_2.a("GoogleLocationService get location , lat : " + location.getLatitude() + " , lon : " + location.getLongitude());
        // Sticky, so a subscriber that registers after the location arrives still receives the
        // latest LocationEvent.
        EventBus.getDefault().postSticky(new LocationEvent(location, tag));
        stopLocating();
    }

    private static final class LocationTimeoutTask extends TimerTask {
        /**
         * A weak reference, so the pending timer task does not keep the service reachable; if the
         * service has been collected, the timeout posts nothing.
         */
        private final WeakReference<GoogleLocationService> serviceRef;

        LocationTimeoutTask(GoogleLocationService service) {
            serviceRef = new WeakReference<>(service);
        }
        @Override
        public void run() {
            if (this.serviceRef.get() != null) {
                this.serviceRef.get().stopLocating();
                EventBus.getDefault().postSticky(new LocationTimeoutEvent(serviceRef.get().getTag()));
            }
        }
    }
}
