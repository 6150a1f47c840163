/*
 * Caches a suggested user as JSON together with the user's id. fromEntity serializes a UsersEntity
 * and toEntity parses the stored string back. isExpired judges freshness from updateTime against
 * the server clock.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;

/**
 * Caches one suggested user as JSON (table IWUSER_SUGGESTION), keyed by the user's id.
 */
public class IWUserSuggestion extends DaoSerializable {
    private Long id;
    /**
     * Copied from UsersEntity.getUser_id in fromEntity; it is kept beside the JSON rather than
     * parsed out of it.
     */
    private Long userId;
    private String jsonString;
    private Long updateTime;

    public IWUserSuggestion() {
    }

    /** Argument order follows the columns read in IWUserSuggestionDao. */
    public IWUserSuggestion(Long id, Long userId, String jsonString, Long updateTime) {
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

    public static IWUserSuggestion fromEntity(UsersEntity user) {
        // id and updateTime stay null here, so a new suggestion counts as expired until its update
        // time is set.
        IWUserSuggestion suggestion = new IWUserSuggestion();
        suggestion.userId = user.getUser_id();
        suggestion.jsonString = JsonUtils.toJson(user);
        return suggestion;
    }

    public UsersEntity toEntity() {
        // Parses the stored string again on every call.
        return JsonUtils.fromJson(jsonString, UsersEntity.class);
    }

    /** Same 30-minute window as IWSuggestUserList, on the server clock. */
    public boolean isExpired() {
        long now = DateUtils.currentServerTimeMillis();
        // 30 * 60 * 1000L is 1,800,000 ms, and the L makes it long arithmetic. Example: with
        // updateTime 1,000,000, a now of 2,800,000 gives 1,000,000, which is not greater, so not
        // expired; at 2,800,001 it is expired. A null updateTime is always expired.
        return updateTime == null || now - 30 * 60 * 1000L > updateTime;
    }
}
