/*
 * Mutable holder for one radio button's id, text and state flags, with getters, setters and a
 * debug toString.
 */
package com.landanex.dating.chat.models;

public class IWRadioButtonList {

    // data
    private int radioId;

    private String radioText;

    private boolean isSelected; // default checked

    private boolean isImmediateLy; // smooth or immediate checked toggle

    private boolean enabled;

    /**
     * The needSwitch argument becomes the initial isSelected value. No checks are made, so any id
     * and a null text are stored as given.
     */
    public IWRadioButtonList(int radioId, String radioText, boolean needSwitch, boolean isImmediateLy, boolean enabled) {
        this.radioId = radioId;
        this.radioText = radioText;
        this.isSelected = needSwitch;
        this.isImmediateLy = isImmediateLy;
        this.enabled = enabled;
    }

    public int getRadioId() {
        return radioId;
    }

    public String getRadioText() {
        return radioText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isImmediateLy() {
        return isImmediateLy;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setImmediateLy(boolean immediateLy) {
        isImmediateLy = immediateLy;
    }

    public void setRadioId(int radioId) {
        this.radioId = radioId;
    }

    public void setRadioText(String radioText) {
        this.radioText = radioText;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Lists all five fields. radioText is wrapped in single quotes, so a null text prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "IWRadioButtonList{" +
                "radioId=" + radioId +
                ", radioText='" + radioText + '\'' +
                ", isSelected=" + isSelected +
                ", isImmediateLy=" + isImmediateLy +
                ", enabled=" + enabled +
                '}';
    }
}
