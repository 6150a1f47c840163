/*
 * Holds a page of votes parsed with Gson: counters, a membership flag and a list of vote entries.
 * Each entry has a user, an update time, a category and a visibility flag. TYPE_GIVEN and
 * TYPE_RECEIVED name the two vote directions as short strings.
 */
package com.landanex.dating.chat.models.likes;

import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class IWVotesList {

    public static final String TYPE_GIVEN = "out";
    public static final String TYPE_RECEIVED = "in";

    /**
     * all_total and new are mapped from JSON keys. new is reserved in Java, hence the field name
     * newX.
     */
    @SerializedName("all_total")
    private int allTotal;
    private int membership;

    @SerializedName("new")
    private int newX;
    private int total;
    private List<VotesEntity> votes;

    public int getAllTotal() {
        return allTotal;
    }

    /**
     * Counts the votes that are not new, total minus newX, and formats the result with
     * AppUtils.formatGrouped; e.g. total 1250 and newX 50 pass 1200. A newX larger than total
     * passes a negative number.
     */
    public String getFormatterVotesAmount() {
        return AppUtils.formatGrouped(this.getTotal() - this.getNewX());
    }

    public int getMembership() {
        return membership;
    }

    public int getNewX() {
        return newX;
    }

    public int getTotal() {
        return total;
    }

    public List<VotesEntity> getVotes() {
        return votes;
    }

    public boolean isEmpty() {
        return ListUtils.isEmpty(votes);
    }

    /**
     * True only when membership is 1; 0, 2 or any other value gives false.
     */
    public boolean isMembership() {
        return (getMembership() == 1);
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public void setMembership(int membership) {
        this.membership = membership;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVotes(List<VotesEntity> votes) {
        this.votes = votes;
    }

    /**
     * Prints only total and newX, leaving out allTotal, membership and the list.
     */
    @Override
    public String toString() {
        return "IWVotesList{" +
                "total=" + total +
                ", newX=" + newX +
                '}';
    }

    /**
     * Static nested class, so Gson can build entries without an enclosing IWVotesList.
     */
    public static class VotesEntity {

        private UsersEntity user;
        private Date updated_at;
        private int category;

        /**
         * The JSON key free fills this field; the field is named visible.
         */
        @SerializedName("free")
        private int visible;

        public int getCategory() {
            return category;
        }

        public Date getUpdated_at() {
            return updated_at;
        }

        public UsersEntity getUser() {
            return user;
        }

        /**
         * Named like a getter but returns a boolean: true only when the raw value is 1.
         */
        public boolean getVisible() {
            return visible == 1;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setUpdated_at(Date updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser(UsersEntity user) {
            this.user = user;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        /**
         * Prints all four fields, with user and updated_at through their own toString.
         */
        @Override
        public String toString() {
            return "VotesEntity{" +
                    "category=" + category +
                    ", updated_at=" + updated_at +
                    ", visible=" + visible +
                    ", user=" + user +
                    '}';
        }
    }

}
