/*
 * Navigation row with a title, a subtitle and a target string, all fixed at construction, reported
 * as NAVIGATION.
 */
package com.landanex.dating.chat.adapters.items;

public class NavigationItem extends BaseItem {
    private final String subtitle;
    /**
     * Kept as a plain string; this class does not interpret it.
     */
    private final String target;

    public NavigationItem(String title, String subtitle, String target) {
        super(title);
        this.subtitle = subtitle;
        this.target = target;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.NAVIGATION;
    }

    public String getTarget() {
        return target;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
