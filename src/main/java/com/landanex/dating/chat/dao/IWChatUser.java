/*
 * Holds one chat partner's profile in fields that mirror the IWCHAT_USER table columns, read and
 * written by IWChatUserDao through the getters, the setters and the all-field constructor.
 * fromEntity builds an instance from a UsersEntity. It stamps the instance with the current
 * account's id, a square thumbnail URL and the whole entity serialized to JSON. The two negative
 * special ids mark admin and support users, which isAdmin, isSupport and hasFixedAvatar test
 * against userId.
 */
package com.landanex.dating.chat.dao;

import android.text.TextUtils;

import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.JsonUtils;

public class IWChatUser extends DaoSerializable {

	/*
	 * Ids of special users
	 */
	public static final int USER_ADMIN = -1;
	public static final int USER_SUPPORT = -2;

	/**
	 * Database key mapped to the _id column; null until the DAO inserts the row and writes the
	 * generated key back through setRowId.
	 */
	private Long rowId;

	private Integer chatThreadId;
	private Integer userId;
	private String nickname;
	private String city;
	private Integer gender;
	private Integer age;
	private Integer answerRate;
	private Integer matchRate;
	private Float distance;
	/**
	 * Boolean flags are nullable; the DAO stores them as 1 or 0 and leaves the column NULL when
	 * the field is null.
	 */
	private Boolean isBlocked;
	private Boolean isDeleted;
	private Boolean isInactive;
	private Boolean isOnline;
	private String imagePublicId;
	private String imageUrlThumbnail;
	private Long updateTime;
	private Long thisUserId; // for which user it was pulled
	/**
	 * Full UsersEntity serialized by fromEntity, stored next to the values copied into their own
	 * columns.
	 */
	private String jsonString;
	private String lastLoginDate;

	public IWChatUser() {
	}

	public void setRowId(Long rowId) {
		this.rowId = rowId;
	}

	public Integer getAnswerRate() {
		return this.answerRate;
	}

	public Integer getChatThreadId() {
		return this.chatThreadId;
	}

	public String getCity() {
		return this.city;
	}

	public void setMatchRate(Integer matchRate) {
		this.matchRate = matchRate;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Long getRowId() {
		return this.rowId;
	}

	public String getImagePublicId() {
		return this.imagePublicId;
	}

	@Override
	public int hashCode() {
		// Hash depends only on userId, so userId must be set before an instance goes into a
		// hash-based collection; calling hashCode on a null userId throws.
		return this.userId.hashCode();
	}

	public String getImageUrlThumbnail() {
		return this.imageUrlThumbnail;
	}

	public Boolean getIsBlocked() {
		return this.isBlocked;
	}

	public Boolean getIsDeleted() {
		return this.isDeleted;
	}

	public Boolean getIsInactive() {
		return this.isInactive;
	}

	public Boolean getIsOnline() {
		return this.isOnline;
	}

	public String getJsonString() {
		return this.jsonString;
	}

	public String getLastLoginDate() {
		return this.lastLoginDate;
	}

	public Integer getMatchRate() {
		return this.matchRate;
	}

	public String getNickname() {
		return this.nickname;
	}

	public Long getThisUserId() {
		return this.thisUserId;
	}

	public Long getUpdateTime() {
		return this.updateTime;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public boolean isAdmin() {
		// The comparison unboxes userId, so userId must be non-null; true only when it equals -1.
		return userId == USER_ADMIN;
	}

	/** Admin and support users show a built-in avatar, not their profile photo. */
	public boolean hasFixedAvatar() {
		return isAdmin() || isSupport();
	}

	public boolean isSupport() {
		return userId == USER_SUPPORT;
	}

	/**
	 * Sets every field positionally; IWChatUserDao.readEntity calls it with the columns in table
	 * order, so reordering parameters would shift values into the wrong fields.
	 */
	public IWChatUser(Long rowId, Integer chatThreadId, Integer userId,
			String nickname, String city, Integer gender, Integer age,
			Integer answerRate, Integer matchRate, Float distance,
			Boolean isBlocked, Boolean isDeleted, Boolean isInactive,
			Boolean isOnline, String imagePublicId, String imageUrlThumbnail,
			Long updateTime, Long thisUserId, String jsonString,
			String lastLoginDate) {
		this.rowId = rowId;
		this.chatThreadId = chatThreadId;
		this.userId = userId;
		this.nickname = nickname;
		this.city = city;
		this.gender = gender;
		this.age = age;
		this.answerRate = answerRate;
		this.matchRate = matchRate;
		this.distance = distance;
		this.isBlocked = isBlocked;
		this.isDeleted = isDeleted;
		this.isInactive = isInactive;
		this.isOnline = isOnline;
		this.imagePublicId = imagePublicId;
		this.imageUrlThumbnail = imageUrlThumbnail;
		this.updateTime = updateTime;
		this.thisUserId = thisUserId;
		this.jsonString = jsonString;
		this.lastLoginDate = lastLoginDate;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setAnswerRate(Integer answerRate) {
		this.answerRate = answerRate;
	}

	public void setChatThreadId(Integer chatThreadId) {
		this.chatThreadId = chatThreadId;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Float getDistance() {
		return this.distance;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Integer getAge() {
		return this.age;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIsInactive(Boolean isInactive) {
		this.isInactive = isInactive;
	}

	public void setIsOnline(Boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Integer getGender() {
		return this.gender;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setImagePublicId(String imagePublicId) {
		this.imagePublicId = imagePublicId;
	}

	public void setImageUrlThumbnail(String imageUrlThumbnail) {
		this.imageUrlThumbnail = imageUrlThumbnail;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public void setThisUserId(Long thisUserId) {
		this.thisUserId = thisUserId;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public void setIsBlocked(Boolean isBlocked) {
		this.isBlocked = isBlocked;
	}

	/**
	 * Copies profile fields from a UsersEntity; rowId, chatThreadId, updateTime and isInactive are
	 * left null, so an insert gets a new _id and those columns stay NULL.
	 */
	public static IWChatUser fromEntity(UsersEntity user) {
		IWChatUser chatUser = new IWChatUser();
		chatUser.setAge(user.getAge());
		chatUser.setGender(user.getGender());
		// Records which logged-in account pulled this user, taken from the current access token.
		chatUser.setThisUserId(IWAccessToken.getMyUserId());
		chatUser.setUserId((int) user.getUser_id());
		chatUser.setNickname(user.getNickname());
		chatUser.setGender(user.getGender());
		chatUser.setAnswerRate(user.getAnswer_percentage());
		chatUser.setMatchRate(user.getMatched_percentage());
		chatUser.setCity(user.getCurrent_city());

		// TextUtils.isEmpty is true for both null and empty ids, so only a non-empty id produces a
		// 1:1 thumbnail URL.
		if (!TextUtils.isEmpty(user.getAvatarPublicId())) {
			String urlThumbnail = CloudinaryImageUrl.getInstance()
					.getUrl(user.getAvatarPublicId(),
							CloudinaryImageUrl.ImageRatio.RATIO_1_1);
			chatUser.setImageUrlThumbnail(urlThumbnail);
			chatUser.setImagePublicId(user.getAvatarPublicId());
		} else {
			// Empty strings rather than null, so the DAO binds empty text instead of leaving these
			// columns NULL.
			chatUser.setImageUrlThumbnail("");
			chatUser.setImagePublicId("");
		}
		chatUser.setDistance((float) user.getDistance());

		// Flags start false for a freshly built user; isInactive is not set here and stays null.
		chatUser.setIsBlocked(false);
		chatUser.setIsDeleted(false);

		chatUser.setIsOnline(false);

		// Keeps the complete source entity as JSON, so fields with no column of their own are
		// still stored.
		chatUser.setJsonString(JsonUtils.toJson(user));
		chatUser.setLastLoginDate(user.getLast_login_date());
		
		return chatUser;
	}

}
