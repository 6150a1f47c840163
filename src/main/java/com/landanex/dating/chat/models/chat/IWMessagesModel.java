/*
 * Holds a page of chat messages as an array plus a total count. Each entry carries id, thread id,
 * author, text, creation time and an attachment list.
 */
package com.landanex.dating.chat.models.chat;

import java.util.Date;
import java.util.List;

public class IWMessagesModel {

	IWMessageModelEntry[] messages;
	int total;

	public IWMessageModelEntry[] getMessages() {
		return messages;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Non-static inner class, so each entry is tied to an enclosing IWMessagesModel instance.
	 */
	public class IWMessageModelEntry {


		private List<IWMessageNewAttachment> attachment;
		private int author;
		private Date created_at;
		private int id;
		private String message;
		private int thread_id;

		public List<IWMessageNewAttachment> getAttachment() {
			return attachment;
		}

		public int getAuthor() {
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

		public int getThread_id() {
			return thread_id;
		}
	}

}
