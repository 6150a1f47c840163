/*
 * Serializable holder for one featured user, with loading, read and unlocked flags and a ttl
 * value, all settable.
 */
package com.landanex.dating.chat.models.chat;

import com.landanex.dating.chat.models.UsersEntity;

import java.io.Serializable;

public class MatchOfTheDayData implements Serializable {

	/**
	 * Starts true, so a new instance reports loading until setLoading(false) is called; read and
	 * unlocked start false.
	 */
	private boolean loading = true;
	private boolean read;
	private boolean unlocked;
	private long ttl;
	private UsersEntity user;

	public long getTtl() {
		return ttl;
	}

	public UsersEntity getUser() {
		return user;
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isRead() {
		return read;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	public void setUser(UsersEntity user) {
		this.user = user;
	}
}
