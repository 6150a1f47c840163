/*
 * Serializable wrapper around a list of soulmate entries. Each entry is a user plus a visibility
 * flag read from the JSON key free. There are no counters or isEmpty, unlike the other likes
 * lists.
 */
package com.landanex.dating.chat.models.likes;

import com.landanex.dating.chat.models.UsersEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SoulmateList implements Serializable {
    private List<SoulmateBean> soulmates;

    public List<SoulmateBean> getSoulmates() {
        return soulmates;
    }

    public void setSoulmates(List<SoulmateBean> soulmates) {
        this.soulmates = soulmates;
    }

    /**
     * Prints the list through its toString, which renders each entry with SoulmateBean.toString.
     */
    @Override
    public String toString() {
        return "SoulmateList{" +
                ", soulmates=" + soulmates +
                '}';
    }


    /**
     * Serializable like its container, because Java serialization of the list also writes every
     * entry. Static, so an entry needs no enclosing SoulmateList.
     */
    public static class SoulmateBean implements Serializable {

        private UsersEntity user;

        @SerializedName("free")
        private int visible;

        public UsersEntity getUser() {
            return user;
        }

        /**
         * True only when the raw value is 1. No getter exposes the raw int, but setVisible accepts
         * any int.
         */
        public boolean isVisible() {
            return visible == 1;
        }

        public void setUser(UsersEntity user) {
            this.user = user;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        @Override
        public String toString() {
            return "SoulmateBean{" +
                    "user=" + user +
                    ", visible=" + visible +
                    '}';
        }
    }
}
