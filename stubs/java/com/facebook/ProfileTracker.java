// Stand-in for the Facebook Android SDK's com.facebook.ProfileTracker.
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking;

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        synchronized (Profile.class) {
            if (!tracking) {
                // Registers in Profile.trackers under the Profile.class lock, where the SDK
                // listens for a local broadcast.
                Profile.trackers.add(this);
                tracking = true;
            }
        }
    }

    public void stopTracking() {
        synchronized (Profile.class) {
            Profile.trackers.remove(this);
            tracking = false;
        }
    }

    public boolean isTracking() {
        return tracking;
    }
}
