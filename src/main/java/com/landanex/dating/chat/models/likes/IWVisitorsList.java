/*
 * Holds a page of profile visitors parsed with Gson: total, all_total and new counters and a list
 * of entries. Each entry pairs a user with a visibility flag. isEmpty reports on the list through
 * ListUtils.isEmpty.
 */
package com.landanex.dating.chat.models.likes;

import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.ListUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IWVisitorsList {

    @SerializedName("all_total")
    private int allTotal;
    /**
     * Mapped from the JSON key "new", which Java cannot use as a field name.
     */
    @SerializedName("new")
    private int newX;
    private int total;
    private List<VisitorsEntity> visitors;

    public int getAllTotal() {
        return allTotal;
    }

    public int getNewX() {
        return newX;
    }

    public int getTotal() {
        return total;
    }

    public List<VisitorsEntity> getVisitors() {
        return visitors;
    }

    public boolean isEmpty() {
        return ListUtils.isEmpty(visitors);
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public void setNewX(int newX) {
        this.newX = newX;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVisitors(List<VisitorsEntity> visitors) {
        this.visitors = visitors;
    }

    /**
     * Static nested class, so entries can exist without an enclosing IWVisitorsList.
     */
    public static class VisitorsEntity {

        private UsersEntity user;

        /**
         * The JSON key free fills this field. getVisible returns the raw int, while isVisible is
         * true only for 1, so 0 or 2 give false.
         */
        @SerializedName("free")
        private int visible;

        public UsersEntity getUser() {
            return user;
        }

        public int getVisible() {
            return visible;
        }

        public boolean isVisible() {
            return visible == 1;
        }

        public void setUser(UsersEntity user) {
            this.user = user;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        /**
         * Prints the user through its own toString, or null, next to the raw visible int.
         */
        @Override
        public String toString() {
            return "VisitorsEntity{" +
                    "user=" + user +
                    ", visible=" + visible +
                    '}';
        }
    }

}
