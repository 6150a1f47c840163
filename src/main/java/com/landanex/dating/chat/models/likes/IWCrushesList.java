/*
 * Serializable holder for a page of crushes parsed with Gson: a list of entries plus three
 * counters. all_total and new come from JSON keys whose names differ from the fields. isEmpty
 * reports on the list through ListUtils.isEmpty instead of reading it directly.
 */
package com.landanex.dating.chat.models.likes;

import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.ListUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class IWCrushesList implements Serializable {

    /**
     * Filled from the JSON key all_total. It is kept apart from total, and neither is computed
     * from the list size.
     */
    @SerializedName("all_total")
    private int allTotal;
    private List<CrushesBean> crushes;
    /**
     * new is a reserved word in Java, so the JSON key "new" is mapped onto the field newX.
     */
    @SerializedName("new")
    private int newX;
    private int total;

    public int getAllTotal() {
        return allTotal;
    }

    public List<CrushesBean> getCrushes() {
        return crushes;
    }

    public int getNewX() {
        return newX;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEmpty() {
        return ListUtils.isEmpty(crushes);
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public void setCrushes(List<CrushesBean> crushes) {
        this.crushes = crushes;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Static nested class, so Gson and callers can create entries without an enclosing
     * IWCrushesList. It is Serializable because serializing the outer list also serializes every
     * entry, and a non-serializable entry would throw NotSerializableException.
     */
    public static class CrushesBean implements Serializable {

        private UsersEntity user;
        private Date updated_at;
        /**
         * chatted, match_percentage and both vote categories are stored as raw ints, with no range
         * checks or conversion here.
         */
        private int chatted;
        private int match_percentage;
        private int me_vote_category;
        private int user_vote_category;

        public int getChatted() {
            return chatted;
        }

        public int getMatch_percentage() {
            return match_percentage;
        }

        public int getMe_vote_category() {
            return me_vote_category;
        }

        public Date getUpdated_at() {
            return updated_at;
        }

        public UsersEntity getUser() {
            return user;
        }

        public int getUser_vote_category() {
            return user_vote_category;
        }

        public void setChatted(int chatted) {
            this.chatted = chatted;
        }

        public void setMatch_percentage(int match_percentage) {
            this.match_percentage = match_percentage;
        }

        public void setMe_vote_category(int me_vote_category) {
            this.me_vote_category = me_vote_category;
        }

        public void setUpdated_at(Date updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser(UsersEntity user) {
            this.user = user;
        }

        public void setUser_vote_category(int user_vote_category) {
            this.user_vote_category = user_vote_category;
        }

        /**
         * Prints all six fields. user and updated_at go through their own toString, and a null one
         * prints as null.
         */
        @Override
        public String toString() {
            return "CrushesBean{" +
                    "user=" + user +
                    ", updated_at=" + updated_at +
                    ", chatted=" + chatted +
                    ", match_percentage=" + match_percentage +
                    ", me_vote_category=" + me_vote_category +
                    ", user_vote_category=" + user_vote_category +
                    '}';
        }
    }
}
