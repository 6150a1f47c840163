package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import n.c.a.j.QueryBuilder;

/**
 * Gives per-account access to chat threads. Every lookup filters on the current user's id, so
 * threads stored for another account on this device are never returned.
 */
public class IWChatThreadDaoWrapper {

	private final IWChatThreadDao threadDao;
	/**
	 * volatile lets the double-checked lock in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile IWChatThreadDaoWrapper instance;

	private IWChatThreadDaoWrapper() {
		// The application's DaoSession must exist before the first getInstance call.
		threadDao = IWApplication.getInstance().getDaoSession().getChatThreadDao();
	}

	public static IWChatThreadDaoWrapper getInstance() {
		if (instance == null) {
			synchronized (IWChatThreadDaoWrapper.class) {
				if (instance == null) {
					instance = new IWChatThreadDaoWrapper();
				}
			}
		}
		return instance;
	}

	private long currentUserId() {
		return IWAccessToken.getMyUserId();
	}

	public void save(IWChatThread thread) {
		if (IWApplication.getInstance().isDebugBuild()) {
			return;
		}
		// A thread built without a row id takes the id of the stored row with the same thread id,
		// so the save targets that row.
		if (thread.getId() == null || thread.getId() == 0) {
			IWChatThread existing = findThread(thread.getThreadId());
			if (existing != null) {
				thread.setId(existing.getId());
			}
		}
		threadDao.a(thread);
	}

	public IWChatThread updateUnreadCount(long threadId, int unreadCount) {
		IWChatThread thread = findThread(threadId);
		if (thread != null) {
			thread.setUnreadMshNum(unreadCount);
			threadDao.a(thread);
		}
		return thread;
	}

	/**
	 * Matches both thread id and current user; callers treat null as no stored thread.
	 */
	public IWChatThread findThread(long threadId) {
		QueryBuilder<IWChatThread> query = threadDao.queryBuilder();
		query.where(
				IWChatThreadDao.Properties.Thread_id
						.a(threadId),
				IWChatThreadDao.Properties.This_user_id
						.a(currentUserId()));
		return query.f();
	}

	/**
	 * This is a soft delete: the row stays, but listThreads and countUnreadThreads skip it.
	 */
	public void markDeleted(long threadId) {
		IWChatThread thread = findThread(threadId);
		if (thread != null) {
			thread.setDeleted(true);
			save(thread);
		}
	}

	public void deleteAll() {
		threadDao.b();
	}

	public long countUnreadThreads() {
		QueryBuilder<IWChatThread> query = threadDao.queryBuilder();
		query.where(
				IWChatThreadDao.Properties.This_user_id
						.a(currentUserId()),
				IWChatThreadDao.Properties.Deleted
						.a(Boolean.FALSE),
				IWChatThreadDao.Properties.Unread_msh_num
						.b(0));
		return query.count();
	}

	public void updateLastMessage(long threadId, Date lastMessageDate,
			String lastMessage) {

		IWChatThread thread = findThread(threadId);
		if (thread != null) {
			thread.setLastMessageDate(lastMessageDate);
			thread.setPreview(lastMessage);
			threadDao.a(thread);

		}

	}

	public void updateReadState(long threadId, int messageCount) {

		IWChatThread thread = findThread(threadId);
		if (thread != null) {
			thread.setMessageCount(messageCount);
			// Clears the deleted flag, so a soft-deleted thread is listed again.
			thread.setDeleted(false);
			threadDao.a(thread);

		}

	}

	public List<IWChatThread> listThreads(int limit, int offset) {
		QueryBuilder<IWChatThread> query = threadDao.queryBuilder();
		query.where(
				IWChatThreadDao.Properties.This_user_id
						.a(currentUserId()),
				IWChatThreadDao.Properties.Deleted
						.a(Boolean.FALSE));
		query.b(IWChatThreadDao.Properties.Last_message_date);
		query.a(limit);
		query.b(offset);
		return query.e();
	}

	/**
	 * Runs one query per id; an empty input gives an empty set.
	 */
	public Set<Integer> findMissingThreadIds(Set<Integer> threadIdSet) {
		Set<Integer> missingSet = new HashSet<>();
		for (Integer threadId : threadIdSet) {
			IWChatThread thread = findThread(threadId);
			if (thread == null) {
				missingSet.add(threadId);
			}
		}
		return missingSet;
	}

	/**
	 * Only builds or updates the object in memory, and the caller must persist it. A null thread
	 * starts a new one for the current user with zero messages.
	 */
	public IWChatThread mergeFromRecovered(IWChatThread thread,
			IWMessageRecoverAllThreads.IWMessageThreadsData remoteThread) {
		boolean isNew = false;
		if (thread == null) {
			isNew = true;
			thread = new IWChatThread();
			thread.setThreadId(remoteThread.getId());
			thread.setThisUserId(IWAccessToken.getMyUserId());
			thread.setMessageCount(0);
		}
		thread.setFlagged(remoteThread.is_replied());
		thread.setUnusedBoolean(remoteThread.isCrush());
		thread.setLastMessageId(remoteThread.getLast_message_id());
		thread.setLastUserId(remoteThread.getLast_user_id());
		if (isNew) {
			if (remoteThread.isCrush() && remoteThread.getLast_message_id() <= 0) {
				// a crush without messages counts as one unread
				thread.setUnreadMshNum(1);
			} else {
				thread.setUnreadMshNum(0);
			}
		} else if (thread.getUnreadMshNum() == 0) {
			thread.setUnreadMshNum(0);
		}
		// The remote preview must be non-null; "[Image]" is stored as "".
		if (remoteThread.getPreview().equals("[Image]")) {
			thread.setPreview("");
		} else {
			thread.setPreview(remoteThread.getPreview());
		}
		// Both dates come from updated_at, so the creation date is overwritten on every merge.
		thread.setCreatedDate(remoteThread.getUpdated_at());
		thread.setLastMessageDate(remoteThread.getUpdated_at());
		thread.setDeleted(false);
		return thread;
	}

}
