/*
 * User record for lists, adding distance, vote, activity and match fields to BaseAccount. Two
 * static helpers build and recognise a sentinel entry that stands for a "load more" row: user id
 * -1 with deleted and blocked both set to 1. Equality and hashing use only age and user id, so two
 * instances that differ in other fields are treated as the same user.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

public class UsersEntity extends BaseAccount implements Serializable {

    /**
     * 标记的是 加载更多的item
     *
     * @return
     */
    public static UsersEntity getLoadMoreUsersEntity() {
        // These three marker values are exactly what isLoadMoreUsersEntity tests; changing one
        // here requires changing it there too.
        UsersEntity usersEntity = new UsersEntity();
        usersEntity.setUser_id(-1);
        usersEntity.setDeleted(1);
        usersEntity.setBlocked(1);
        return usersEntity;
    }

    /**
     * 判断是不是加载更多的item
     */
    public static boolean isLoadMoreUsersEntity(UsersEntity text) {
        boolean isLoadMore;
        // All three values must match, and null gives false; a record with only user id -1 is not
        // treated as the sentinel.
        if (null != text && text.getUser_id() == -1 && text.getDeleted() == 1 && text.getBlocked() == 1) {
            isLoadMore = true;
        } else {
            isLoadMore = false;
        }
        return isLoadMore;
    }


    private double distance;
    private IWVoteEntity received_vote;
    private int answer_rate;
    private int inactive;
    private int deleted;
    private int blocked;
    private String vote_for_me;
    private int itemRatio;
    private int chatted;
    private int algorithm_score;


    private String last_login_date;
    private int match_percentage_raw;

    private int vote_crash_candidate;
    private int matched_percentage;
    private int answer_percentage;

    /**
     * Accepts subclasses such as UsersEntityEx through instanceof, so a UsersEntity and a
     * UsersEntityEx with the same age and user id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UsersEntity)) return false;

        UsersEntity that = (UsersEntity) o;

        return getAge() == that.getAge() && getUser_id() == that.getUser_id();
    }

    public int getAnswer_percentage() {
        return answer_percentage;
    }

    public int getAnswer_rate() {
        return answer_rate;
    }

    @Override
    public String getAvatarPublicId() {
        // Falls back to an empty string when the avatar or its image is missing, instead of
        // dereferencing null.
        return null == getAvatar() || null == getAvatar().getImage() ? "" : getAvatar().getImage().getPublic_id();
    }

    public int getBlocked() {
        return blocked;
    }

    public int getChatted() {
        return chatted;
    }

    public int getDeleted() {
        return deleted;
    }

    public double getDistance() {
        return distance;
    }

    public int getInactive() {
        return inactive;
    }

    public int getItemRatio() {
        return itemRatio;
    }

    public String getLast_login_date() {
        return last_login_date;
    }

    public int getMatch_percentage_raw() {
        return match_percentage_raw;
    }

    public int getMatched_percentage() {
        return matched_percentage;
    }

    public IWVoteEntity getReceived_vote() {
        return received_vote;
    }

    public int getVote_crash_candidate() {
        return vote_crash_candidate;
    }

    public String getVote_for_me() {
        return vote_for_me;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, which keeps equal users in the same hash
        // bucket when they are used as keys in sets or maps.
        int result = getAge();
        result = 31 * result + (int) (getUser_id() ^ (getUser_id() >>> 32));
        return result;
    }

    /**
     * Only the value 1 counts as blocked, so the load-more sentinel also reports true here.
     */
    public boolean isBlocked() {
        return blocked == 1;
    }

    public void setAnswer_percentage(int answer_percentage) {
        this.answer_percentage = answer_percentage;
    }

    public void setAnswer_rate(int answer_rate) {
        this.answer_rate = answer_rate;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public void setChatted(int chatted) {
        this.chatted = chatted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setInactive(int inactive) {
        this.inactive = inactive;
    }

    public void setItemRatio(int itemRatio) {
        this.itemRatio = itemRatio;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public void setMatched_percentage(int matched_percentage) {
        this.matched_percentage = matched_percentage;
    }

    public void setReceived_vote(IWVoteEntity received_vote) {
        this.received_vote = received_vote;
    }

    public void setVote_crash_candidate(int vote_crash_candidate) {
        this.vote_crash_candidate = vote_crash_candidate;
    }

    public void setVote_for_me(String vote_for_me) {
        this.vote_for_me = vote_for_me;
    }

    /**
     * Sets blocked to 0; on a load-more sentinel this also stops isLoadMoreUsersEntity from
     * recognising it.
     */
    public void unblockedTheUser() {
        setBlocked(0);
    }
}
