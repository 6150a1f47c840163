/*
 * Entity that converts between a profile object and its JSON row. fromProfile fills the user id
 * and the JSON and leaves id and update time null, to be set later. toProfile parses the stored
 * JSON back. isExpired treats a row without an update time as stale.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;

/**
 * Caches another user's full profile as JSON (table IWUSER_DETAIL), keyed by the user's id.
 */
public class IWUserDetail extends DaoSerializable {
    private Long id;
    private Long userId;
    private String jsonString;
    private Long updateTime;

    public IWUserDetail() {
    }

    /** Argument order follows the columns read in IWUserDetailDao. */
    public IWUserDetail(Long id, Long userId, String jsonString, Long updateTime) {
        this.id = id;
        this.userId = userId;
        this.jsonString = jsonString;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getJsonString() {
        return jsonString;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public static IWUserDetail fromProfile(IWUserProfile profile) {
        // Both the profile and its account are dereferenced, so neither may be null.
        IWUserDetail detail = new IWUserDetail();
        detail.userId = profile.getAccount().getUser_id();
        detail.jsonString = JsonUtils.toJson(profile);
        return detail;
    }

    public IWUserProfile toProfile() {
        // Parses the stored string on every call; nothing is cached here.
        return JsonUtils.fromJson(jsonString, IWUserProfile.class);
    }

    /** Same 30-minute window as IWSuggestUserList, on the server clock. */
    public boolean isExpired() {
        long now = DateUtils.currentServerTimeMillis();
        // With updateTime 1,000,000 and now 2,800,000, now minus 1,800,000 equals updateTime,
        // which is not greater, so the row is still fresh; at 2,800,001 it is expired.
        return updateTime == null || now - 30 * 60 * 1000L > updateTime;
    }
}
