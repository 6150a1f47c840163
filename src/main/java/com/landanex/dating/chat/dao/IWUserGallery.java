/*
 * Holds one cached gallery JSON string and its update time. IWUserGalleryDao builds instances
 * through the three-argument constructor and sets the id after a write.
 */
package com.landanex.dating.chat.dao;

/**
 * One row of IWUSER_GALLERY holding a JSON string and its update time, in the shape of IWCommunityList.
 */
public class IWUserGallery extends DaoSerializable {

    /**
     * Null until the caller sets it or the DAO writes the row id back; the DAO's f returns false
     * while it is null.
     */
    private Long id;
    private String jsonString;
    private Long updateTime;

    public IWUserGallery() {
    }

    /** Argument order id, JSON, update time matches the cursor read in IWUserGalleryDao. */
    public IWUserGallery(Long id, String jsonString, Long updateTime) {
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
}
