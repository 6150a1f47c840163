/*
 * Immutable pair of selected and expanded flags. The one-argument constructor fixes expanded to
 * false, so FlagPair(true) holds the same values as FlagPair(true, false).
 */
package com.landanex.dating.chat.events2;

public class FlagPair {
    private final boolean selected;
    private final boolean expanded;

    public FlagPair(boolean selected) {
        this.selected = selected;
        this.expanded = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public FlagPair(boolean selected, boolean expanded) {
        this.selected = selected;
        this.expanded = expanded;
    }
}
