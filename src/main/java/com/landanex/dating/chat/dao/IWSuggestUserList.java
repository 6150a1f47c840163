/*
 * Caches a suggested-users payload as a JSON string together with an update time, converting to
 * and from IWSuggestUserNameAndTags through JsonUtils. isExpired compares the stored time with the
 * server clock to decide whether the cache is more than thirty minutes old.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;

public class IWSuggestUserList extends DaoSerializable {
    private Long id;
    private String jsonString;
    private Long updateTime;

    public IWSuggestUserList() {
    }

    public IWSuggestUserList(Long id, String jsonString, Long updateTime) {
        this.id = id;
        this.jsonString = jsonString;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves id and updateTime null. updateTime must be set before isExpired is called, since it
     * is unboxed there.
     */
    public static IWSuggestUserList fromTags(IWSuggestUserNameAndTags suggestUserNamesAndTags) {
        IWSuggestUserList suggestUserList = new IWSuggestUserList();
        suggestUserList.setJsonString(JsonUtils.toJson(suggestUserNamesAndTags));

        return suggestUserList;
    }

    public IWSuggestUserNameAndTags parseTags() {
        String jsonStringForList = getJsonString();

        return JsonUtils.fromJson(jsonStringForList, IWSuggestUserNameAndTags.class);
    }

    /**
     * 30 * 60 * 1000L is 1,800,000 ms. With updateTime 1,000,000, the list counts as expired once
     * now exceeds 2,800,000. A list exactly thirty minutes old is not yet expired.
     */
    public boolean isExpired() {
        long now = DateUtils.currentServerTimeMillis();
        return now - 30 * 60 * 1000L > getUpdateTime();
    }

    @Override
    public String toString() {
        return "IWSuggestUserList{" +
                "id=" + id +
                ", json_string='" + jsonString + '\'' +
                ", update_time=" + updateTime +
                '}';
    }
}
