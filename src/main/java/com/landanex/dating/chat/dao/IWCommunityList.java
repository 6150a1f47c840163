package com.landanex.dating.chat.dao;

/**
 * One row of IWCOMMUNITY_LIST holding a JSON string and its update time. Fields are boxed so that
 * null maps to SQL NULL.
 */
public class IWCommunityList extends DaoSerializable{
	
    /** for database column**/
    private Long id;

    /** for database column**/
    private String jsonString;

    /** for database column**/
    private Long updateTime;
    
    @Override
	public String toString() {
		return "IWCommunityList{" +
				"id=" + id +
				", json_string='" + jsonString + '\'' +
				", update_time=" + updateTime +
				'}';
	}
    
    /** for database table **/
    public IWCommunityList() {
    }

    /** for database table **/
    public IWCommunityList(Long nId, String nJson_string, Long nUpdate_time) {
        // Argument order id, JSON, update time must match the cursor read in IWCommunityListDao.
        this.id = nId;
        this.jsonString = nJson_string;
        this.updateTime = nUpdate_time;
    }

    public void setId(Long nId){
    	this.id = nId;
    }

    /** database column _id **/
    public Long getId(){
    	return this.id;
    }
 
    /** database column JSON_STRING **/
    public String getJsonString(){
    	return this.jsonString;
    }

    /** database column UPDATE_TIME **/
    public Long getUpdateTime(){
    	return this.updateTime;
    }
}
