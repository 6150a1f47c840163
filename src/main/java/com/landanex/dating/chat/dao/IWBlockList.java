/*
 * One row of IWBLOCK_LIST. recordId maps to the _id key and userId to USER_ID, both nullable.
 * IWBlockListDao reads and writes them through these accessors and the two-argument constructor.
 */
package com.landanex.dating.chat.dao;

/**
 * Entity mapped to table "IWBLOCK_LIST".
 */
public class IWBlockList extends DaoSerializable {

    private Long recordId;
    private Long userId;

    public IWBlockList() {
    }

    public Long getRecordId() {
        return recordId;
    }

    public Long getUserId() {
        return userId;
    }

    public IWBlockList(Long recordId, Long userId) {
        this.recordId = recordId;
        this.userId = userId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


}
