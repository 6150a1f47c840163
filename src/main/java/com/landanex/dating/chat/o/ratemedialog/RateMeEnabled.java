/*
 * Holds one boolean set at construction with no setter and returns it from getEnabled.
 */
package com.landanex.dating.chat.o.ratemedialog;

public class RateMeEnabled {

    private boolean enabled;

    public RateMeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
