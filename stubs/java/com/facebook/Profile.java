// Stand-in for the Facebook Android SDK's com.facebook.Profile. Nothing fetches a profile: it is
// current only once a test calls setCurrentProfile, which tells every started ProfileTracker.
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Profile {
    private static Profile currentProfile;
    static final List<ProfileTracker> trackers = new ArrayList<>();

    private final String id;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String name;
    private final Uri linkUri;
    private final Uri pictureUri;

    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri, Uri pictureUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
        this.pictureUri = pictureUri;
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old;
        List<ProfileTracker> toTell;
        synchronized (Profile.class) {
            old = currentProfile;
            currentProfile = profile;
            toTell = new ArrayList<>(trackers);
        }
        // Trackers are called at once on the caller's thread and profiles are compared by
        // reference; the SDK compares with equals, caches the profile and tells trackers through a
        // local broadcast.
        if (old != profile) {
            for (ProfileTracker tracker : toTell) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }

    /** The picture the profile was made with; the stand-in builds no Graph picture URL. */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public Uri getLinkUri() {
        return linkUri;
    }
}
