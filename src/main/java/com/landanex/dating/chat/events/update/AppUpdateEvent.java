/*
 * Bundles the three config values so a single post carries all a receiver needs for the update
 * prompt. Nothing here compares the version with the installed app; receivers do that.
 */
package com.landanex.dating.chat.events.update;

/**
 * Posted when the system config announces a newer app version: whether the update is forced,
 * the version number and the text to show.
 */
public class AppUpdateEvent {
    private final boolean forceUpdate;
    private final int version;
    /**
     * Shown as given; it may be null or empty if the config had no text.
     */
    private final String description;

    public AppUpdateEvent(boolean forceUpdate, int version, String description) {
        this.forceUpdate = forceUpdate;
        this.version = version;
        this.description = description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }
}
