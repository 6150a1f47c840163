/*
 * Carries a list of thread summaries and a total count. Each summary holds ids, preview, unread
 * count, update time, the other user, and int flags read back as booleans.
 */
package com.landanex.dating.chat.models.chat;

import com.landanex.dating.chat.models.UsersEntity;

import java.util.Date;
import java.util.List;

public class IWMessageRecoverAllThreads {

	private List<IWMessageThreadsData> threads;
	/**
	 * Stored separately from the list and not computed from threads.size().
	 */
	private int total;

	public List<IWMessageThreadsData> getThreads() {
		return threads;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Non-static inner class, so creating one by hand needs an enclosing
	 * IWMessageRecoverAllThreads instance.
	 */
	public class IWMessageThreadsData {

		private int id;
		private int is_crushed;
		private int is_replied;
		private int last_message_id;
		private int last_user_id;
		private String preview;
		private int unlock_type;
		private int unread_msg_num;
		private Date updated_at;
		private UsersEntity user;

		public int getId() {
			return id;
		}

		public int getLast_message_id() {
			return last_message_id;
		}

		public int getLast_user_id() {
			return last_user_id;
		}

		public String getPreview() {
			return preview;
		}

		public int getUnlockType() {
			return unlock_type;
		}

		public int getUnread_msg_num() {
			return unread_msg_num;
		}

		public Date getUpdated_at() {
			return updated_at;
		}

		public UsersEntity getUser() {
			return user;
		}

		/**
		 * Only the value 1 counts as true; 0, 2 or any other value gives false, and is_replied
		 * follows the same rule.
		 */
		public boolean isCrush() {
			return is_crushed == 1;
		}

		public boolean is_replied() {
			return is_replied == 1;
		}
	}
}
