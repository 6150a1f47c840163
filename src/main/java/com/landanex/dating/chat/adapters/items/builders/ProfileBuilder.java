/*
 * Mutable holder that collects the parts of a profile card: a styled base-info text plus intro,
 * detail, orientation, footer and summary strings. Callers set the parts they have and then call
 * validate before use. Only the base info and the footer are required; the other parts may stay
 * null.
 */
package com.landanex.dating.chat.adapters.items.builders;

import android.text.SpannableStringBuilder;

import com.landanex.dating.chat.utils.StringUtils;

public class ProfileBuilder {

    private SpannableStringBuilder baseInfo;
    private String intro;
    private String detail;
    private String orientation;
    private String footer;
    private String summary;

    public SpannableStringBuilder getBaseInfo(){
        return baseInfo;
    }

    public void setIntro(String intro){
        this.intro = intro;
    }

    public String getIntro(){
        return intro;
    }

    public void setDetail(String detail){
        this.detail = detail;
    }

    public void setOrientation(String orientation){
        this.orientation = orientation;
    }

    public String getOrientation(){
        return orientation;
    }

    /**
     * Throws IllegalArgumentException when StringUtils.isEmpty judges the base info or the footer
     * empty. Base info is checked first, so a builder missing both reports the base-info error.
     */
    public void validate() {
        if (StringUtils.isEmpty(getBaseInfo())) {
            throw new IllegalArgumentException("data.getBaseInfo is null or empty");
        }
        if (StringUtils.isEmpty(getFooter())) {
            throw new IllegalArgumentException("data.getOrientation is null or empty");
        }
    }

    public void setBaseInfo(SpannableStringBuilder baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getSummary() {
        return summary;
    }

    public void setFooter(String footer){
        this.footer = footer;
    }

    public String getFooter(){
        return footer;
    }

    public String getDetail(){
        return detail;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
