/*
 * Pairs two int resource ids, one for an icon and one for an invite method, with no checks on
 * either value.
 */
package com.landanex.dating.chat.models;

public class IWInviteInfo {
    private int iconResId;
    private int inviteMethodResId;

    /**
     * The no-argument constructor leaves both ids at 0 until the setters run. The two-argument
     * constructor further down sets both at once.
     */
    public IWInviteInfo() {
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getInviteMethodResId() {
        return inviteMethodResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setInviteMethodResId(int inviteMethodResId) {
        this.inviteMethodResId = inviteMethodResId;
    }

    @Override
    public String toString() {
        return "IWInviteInfo{" +
                "iconResId=" + iconResId +
                ", inviteMethodResId=" + inviteMethodResId +
                '}';
    }

    public IWInviteInfo(int iconResId, int inviteMethodResId) {
        this.iconResId = iconResId;
        this.inviteMethodResId = inviteMethodResId;
    }
}
