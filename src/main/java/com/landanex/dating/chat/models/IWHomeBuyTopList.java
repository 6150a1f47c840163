/*
 * Deprecated holder of an image URL and an int resource id, each read and written through plain
 * accessors with no checks.
 */
package com.landanex.dating.chat.models;

@Deprecated
public class IWHomeBuyTopList {

    private String imgUrl;

    private int resId;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
