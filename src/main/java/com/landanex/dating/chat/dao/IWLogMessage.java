/*
 * Plain data holder for one log record: a type code, message text, app and system version strings,
 * device address, user and account details, creation time, token fields and a nullable id.
 * IWLogMessageDao reads the getters to bind each field to a column and rebuilds the object through
 * the fourteen-argument constructor. Every field is an object type, so null stands for an empty
 * column.
 */
package com.landanex.dating.chat.dao;

public class IWLogMessage extends DaoSerializable{
	/**
	 * A named value for logType; this file only declares it.
	 */
	public static final int ERROR_LEVEL = 1;

    private Long id;
    
    private Integer logType;

    private String logMessage;

    private String bundleVersion;

    private String systemVersion;

    private String deviceIp;

    private Long userId;

    private String environment;

    private String userName;

    /**
     * Kept as text, unlike expiryDate, which is a number; IWLogMessageDao stores it in a TEXT
     * column.
     */
    private String createTime;

    private String accessToken;

    private String refreshToken;

    private Long expiryDate;

    private Long oauthUserId;

    /**
     * Leaves every field null until the setters fill them.
     */
    public IWLogMessage() {
    }
    
    public void setLogType(Integer logType) {
		this.logType = logType;
	}
    
    public void setId(Long id) {
		this.id = id;
	}
    
    public String getCreateTime() {
		return createTime;
	}
    
    public String getDeviceIp() {
		return deviceIp;
	}
    
    public String getEnvironment() {
		return environment;
	}
    
    public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}
    
    public Long getId() {
		return id;
	}
    
    public String getLogMessage() {
		return logMessage;
	}
    
    public Integer getLogType() {
		return logType;
	}
    
    public Long getOauthUserId() {
		return oauthUserId;
	}
    
    public String getRefreshToken() {
		return refreshToken;
	}
    
    public String getSystemVersion() {
		return systemVersion;
	}
    
    public Long getUserId() {
		return userId;
	}
    
    public String getUserName() {
		return userName;
	}
    
    /**
     * Prints every field except id and ends with a space after the closing brace; the token fields
     * appear as stored.
     */
    @Override
	public String toString() {
		return "IWLogMessage{" +
				"log_type=" + logType +
				", log_message='" + logMessage + '\'' +
				", bundle_version='" + bundleVersion + '\'' +
				", system_version='" + systemVersion + '\'' +
				", device_ip='" + deviceIp + '\'' +
				", user_id=" + userId +
				", environment='" + environment + '\'' +
				", user_name='" + userName + '\'' +
				", create_time='" + createTime + '\'' +
				", access_token='" + accessToken + '\'' +
				", refresh_token='" + refreshToken + '\'' +
				", expiry_date=" + expiryDate +
				", oauth_user_id=" + oauthUserId +
				'}' + " ";
	}
    
	/**
	 * Parameter order follows the column ordinals in IWLogMessageDao, from id at 0 to oauthUserId
	 * at 13, because the DAO's cursor reader calls this constructor by position. Swapping two
	 * neighbours of the same type would compile and silently fill the wrong fields.
	 */
	public IWLogMessage(Long id, Integer logType, String logMessage, String bundleVersion, String systemVersion, String deviceIp, Long userId, String environment, String userName, String createTime, String accessToken, String refreshToken, Long expiryDate, Long oauthUserId) {
        this.id = id;
        this.logType = logType;
        this.logMessage = logMessage;
        this.bundleVersion = bundleVersion;
        this.systemVersion = systemVersion;
        this.deviceIp = deviceIp;
        this.userId = userId;
        this.environment = environment;
        this.userName = userName;
        this.createTime = createTime;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiryDate = expiryDate;
        this.oauthUserId = oauthUserId;
    }

	public String getAccessToken() {
		return accessToken;
	}
	
	public String getBundleVersion() {
		return bundleVersion;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}
	
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
	
	public Long getExpiryDate() {
		return expiryDate;
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public void setBundleVersion(String bundleVersion) {
		this.bundleVersion = bundleVersion;
	}
	
	public void setOauthUserId(Long oauthUserId) {
		this.oauthUserId = oauthUserId;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	public void setExpiryDate(Long expiryDate) {
		this.expiryDate = expiryDate;
	}
	
}
