/*
 * Wraps one IWCrushesList, set in the constructor and returned unchanged by getCrushes; null is
 * kept as given.
 */
package com.landanex.dating.chat.events.stats;

import com.landanex.dating.chat.models.likes.IWCrushesList;

public class CrushesHolder {

    private final IWCrushesList crushes;

    public CrushesHolder(IWCrushesList crushes) {
        this.crushes = crushes;
    }

    public IWCrushesList getCrushes() {
        return crushes;
    }
}
