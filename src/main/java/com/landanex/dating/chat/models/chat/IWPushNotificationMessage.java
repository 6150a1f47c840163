/*
 * Holds the message carried inside a push notification: id, author, text, creation time and
 * attachments, all read-only.
 */
package com.landanex.dating.chat.models.chat;

import java.util.Date;
import java.util.List;

public class IWPushNotificationMessage {

	private List<IWMessageNewAttachment> attachment;
	/**
	 * A long here, while the message list entries keep author as an int.
	 */
	private long author;
	private Date created_at;
	private int id;
	private String message;

	public List<IWMessageNewAttachment> getAttachment() {
		return attachment;
	}

	public long getAuthor() {
		return author;
	}

	public Date getCreated_at() {
		return created_at;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}
}
