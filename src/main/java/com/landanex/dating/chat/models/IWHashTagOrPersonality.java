/*
 * A serializable item that is either a hash tag or a personality, told apart by an int type code.
 * Besides name and type it keeps an optional avatar public id, which getUserAvatarUrl turns into a
 * 16:9 image URL through the shared CloudinaryImageUrl instance.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;

import java.io.Serializable;

public class IWHashTagOrPersonality implements Serializable {

    /**
     * isHashTag tests only TYPE_HASH_TAG, so any other type value, TYPE_PERSONALITY or not, counts
     * as not a hash tag.
     */
    public static final int TYPE_HASH_TAG = 1;
    public static final int TYPE_PERSONALITY = 2;
    private String avatarPublicId;
    private String name;
    private int type;

    public IWHashTagOrPersonality(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getAvatarPublicId() {
        return avatarPublicId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * The constructor does not take the avatar id, so the URL is built from whatever
     * setAvatarPublicId last stored, or from null if it was never called.
     */
    public String getUserAvatarUrl() {
        return CloudinaryImageUrl.getInstance().getUrl(getAvatarPublicId(), CloudinaryImageUrl.ImageRatio.RATIO_16_9);

    }

    public boolean isHashTag() {
        return type == TYPE_HASH_TAG;
    }

    public void setAvatarPublicId(String avatarPublicId) {
        this.avatarPublicId = avatarPublicId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IWHashTagOrPersonality{" +
                "avatarPublicId='" + avatarPublicId + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
    }
}
