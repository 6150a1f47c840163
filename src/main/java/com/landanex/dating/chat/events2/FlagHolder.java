/*
 * Immutable wrapper for one boolean enabled flag, read through isEnabled.
 */
package com.landanex.dating.chat.events2;

public class FlagHolder {
    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
