/*
 * Holds one chat message: its id, thread id, text, preview, creation time and an attachment array.
 * Setters cover only the id, thread, text, preview and creation time.
 */
package com.landanex.dating.chat.models.chat;

import java.util.Date;

public class IWMessageNew {

	/**
	 * May be null. The getter returns this same array, so changes a caller makes to its elements
	 * show up here.
	 */
	private IWMessageNewAttachment[] attachment;
	private int author;
	private Date created_at;
	private int id;
	private String message;
	private int message_date;
	private String preview;
	private int previous_message_id;
	private int thread_id;

	public IWMessageNewAttachment[] getAttachment() {
		return attachment;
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

	public int getMessage_date() {
		return message_date;
	}

	public String getPreview() {
		return preview;
	}

	public int getThread_id() {
		return thread_id;
	}

	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public void setThread_id(int thread_id) {
		this.thread_id = thread_id;
	}

}
