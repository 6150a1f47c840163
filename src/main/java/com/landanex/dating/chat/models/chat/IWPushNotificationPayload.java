/*
 * Gson maps the "data-raw" key onto a private header; the getters read the message, thread id,
 * update time and nickname from it.
 */
package com.landanex.dating.chat.models.chat;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class IWPushNotificationPayload {

	@SerializedName("data-raw") private IWPushNotificationHeader data_raw;

 	public IWPushNotificationMessage getMessage() {
		return data_raw.message;
	}

 	public int getThread_id() {
		return data_raw.thread_id;
	}

	public Date getThread_updated_at() {
		return data_raw.thread_updated_at;
	}

	/**
	 * Returns an empty string only when data_raw or extension is null; a present extension with a
	 * null nickname returns null.
	 */
	public String getUserName() {
		try {
			return data_raw.extension.author_nickname;
		}
		catch (NullPointerException e)
		{
			return "";
		}
	}

	private static class IWPushNotificationHeader {

		public IWPushNotificationMessage message;
		public int thread_id;
		public Date thread_updated_at;
		public Extension extension;
	}

	private static class Extension {

		public String author_nickname;
	}
}
