package com.landanex.dating.chat.dao;

import android.database.Cursor;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.DateUtils;

import d.s.a.f_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import n.c.a.j.QueryBuilder;

/**
 * Singleton wrapper over the chat message DAO. Deletion is soft: markDeleted and markThreadDeleted
 * set the flag and save, and never remove a row. The distinct-thread raw query compares DELETED to
 * 0, so a row whose DELETED is NULL is left out as well, since NULL=0 is not true in SQL.
 */
public class IWChatMessageDaoWrapper {

    /**
     * The durable {@link IWChatMessage} DAO accessed via GreenDAO
     */
    private volatile IWChatMessageDao messageDao;

    /**
     * Selects the distinct thread identifiers of messages that are not deleted
     */
    private static final String distinctThreadIdQuery = "SELECT DISTINCT "
            + IWChatMessageDao.Properties.Thread_id.e + " FROM IWCHAT_MESSAGE WHERE "
            + IWChatMessageDao.Properties.Deleted.e + "=0";

    /**
     * The singleton instance of overall {@link IWChatMessageDaoWrapper}
     */
    private volatile static IWChatMessageDaoWrapper instance = null;

    /**
     * Gets the singleton instance of the underlying {@link IWChatMessageDaoWrapper}
     *
     * @return the singleton instance of the underlying {@link IWChatMessageDaoWrapper}
     */
    public static IWChatMessageDaoWrapper getInstance() {
        // Double-checked locking. Because instance is volatile, a thread taking the unlocked path
        // sees a fully built wrapper. The inner check stops two threads that both saw null from
        // each building one.
        if (instance == null) {
            synchronized (IWChatMessageDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWChatMessageDaoWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Private constructor
     */
    private IWChatMessageDaoWrapper() {
        // The DAO is fetched only here, so the application's DAO session must exist before the
        // first getInstance call. A session replaced later is not seen by this wrapper.
        DaoSession session = IWApplication.getInstance().getDaoSession();
        messageDao = session.getChatMessageDao();
    }

    /**
     * Performs basic query of all {@link IWChatMessage} belonging to a given thread
     *
     * @param threadId the thread identifier
     * @return the list of messages
     */
    private List<IWChatMessage> queryThreadMessages(final long threadId) {
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(IWChatMessageDao.Properties.Thread_id.a(threadId), IWChatMessageDao.Properties.Deleted.a(0));
        queryBuilder.a(IWChatMessageDao.Properties.Created_at);
        return queryBuilder.e();
    }

    /**
     * Saves the provided {@link IWChatMessage} (will update if a duplicate is encountered)
     *
     * @param message the {@link IWChatMessage}
     */
    public void save(final IWChatMessage message) {
        // The update time is set on the caller's object before the lookup, so it stays changed
        // even when the lookup fails and nothing is written.
        message.setUpdateTime(DateUtils.currentServerTimeMillis());
        // Messages without a message id skip the lookup and are written with whatever row id they
        // already carry.
        if (message.getMessageId() != null && message.getMessageId() != 0) {
            try {
                // The match is on message id and thread id together, so the same message id in
                // another thread is a different row. Deleted rows are not filtered here, so a
                // message saved after being marked deleted still finds its own row.
                final IWChatMessage prev = getByMessageAndThread(message.getMessageId(), message.getThreadId());
                if (prev != null) {
                    // Taking over the stored row id makes the write below land on the existing row
                    // instead of adding a second copy of the same message.
                    message.setRowId(prev.getRowId());
                }
            } catch (Exception e) {
                // Any lookup failure abandons the save: the ids are logged and the message is not
                // written.
                f_2.b("ERROR - " + message.getMessageId() + " " + message.getThreadId());
                return;
            }
        }
        messageDao.a(message);
    }

    /**
     * Marks a single message as deleted
     *
     * @param rowId the message identifier
     */
    public void markDeleted(final long rowId) {
        // Soft delete: the row stays in the table and only the flag changes. Going through save()
        // also refreshes the update time.
        IWChatMessage sm = getById(rowId);
        sm.setDeleted(true);
        save(sm);
    }

    /**
     * Gets a single message by its rowId
     *
     * @param rowId the message identifier
     * @return a single message by its rowId
     */
    public IWChatMessage getById(final long rowId) {
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(IWChatMessageDao.Properties.Id.a(rowId));
        return queryBuilder.f();
    }

    /**
     * Retrieves all {@link IWChatMessage} with attachments for a given chat thread
     *
     * @param threadId the thread ID
     * @return the messages of the thread that have attachments
     */
    public List<IWChatMessage> getThreadMessagesWithAttachments(final long threadId) {
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(
                IWChatMessageDao.Properties.Thread_id.a(threadId),
                IWChatMessageDao.Properties.Deleted.a(0),
                queryBuilder.or(IWChatMessageDao.Properties.Attachment_url.c(""),
                        IWChatMessageDao.Properties.Attachment_local_url.c(""))
        );
        queryBuilder.a(IWChatMessageDao.Properties.Created_at);
        return queryBuilder.e();
    }

    /**
     * Retrieves the messages of a thread for which no receipt has been sent
     *
     * @param threadId the thread ID
     * @return the messages without a sent receipt
     */
    public List<IWChatMessage> getMessagesWithoutReceipt(final long threadId) {
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(
                IWChatMessageDao.Properties.Thread_id.a(threadId),
                IWChatMessageDao.Properties.Deleted.a(0),
                IWChatMessageDao.Properties.Receipt_sent.a(false)
        );
        queryBuilder.a(IWChatMessageDao.Properties.Created_at);
        return queryBuilder.e();
    }

    /**
     * Gets a single message by its message identifier within a thread
     *
     * @param messageId the message identifier
     * @param threadId the thread identifier
     * @return the matching message
     */
    public IWChatMessage getByMessageAndThread(final long messageId, final long threadId) {
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(IWChatMessageDao.Properties.Message_id.a(messageId),
                IWChatMessageDao.Properties.Thread_id.a(threadId));
        return queryBuilder.f();
    }

    /**
     * Marks an entire thread as deleted
     *
     * @param threadId the thread ID
     */
    public void markThreadDeleted(final long threadId) {

        // pull back messages and delete one at a time
        for (final IWChatMessage sm : queryThreadMessages(threadId)) {

            // update
            sm.setDeleted(true);
            // Each save repeats the message-and-thread lookup, so deleting a thread of n messages
            // costs one query plus n lookups and n writes.
            save(sm);
        }

    }

    /**
     * Returns the number of messages in a given thread
     *
     * @param threadId the thread ID
     * @return the number of messages in a given thread
     */
    public long countThreadMessages(final long threadId) {
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(IWChatMessageDao.Properties.Thread_id.a(threadId),
                IWChatMessageDao.Properties.Deleted.a(0));
        return queryBuilder.count();
    }

    /**
     * Pulls thread identifiers from the {@link IWChatMessageDao}
     *
     * @return the set of thread identifiers in the messages table
     */
    public Set<Integer> getThreadIds() {

        // gather thread identifiers
        final HashSet<Integer> threadIds = new HashSet<Integer>();

        // query distinct thread identifiers using raw query
        final Cursor c = messageDao.getDatabase().rawQuery(IWChatMessageDaoWrapper.distinctThreadIdQuery, null);

        // The finally block closes the cursor even when reading a row throws. An empty result
        // makes moveToFirst false and yields an empty set.
        try {

            // collect IDs
            if (c.moveToFirst()) {
                do {
                    // Column 0 is the only column the query selects.
                    threadIds.add(c.getInt(0));
                } while (c.moveToNext());
            }

        } finally {
            c.close();
        }

        // return collected thread IDs
        return threadIds;

    }

    public void detachAll() {
        messageDao.b();
    }

    /**
     * Determines whether the provided thread contains a message matching the sender condition
     * for the provided user identifier
     *
     * @param threadId identifier for the chat thread
     * @param messageId identifier of the user used in the sender condition
     * @return whether at least one matching message is included in the given thread
     */
    public boolean hasSenderMessage(final long threadId, final long messageId) {

        // query
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();

        // restrict to messages of the thread matching the sender condition
        queryBuilder.where(IWChatMessageDao.Properties.Thread_id.a(threadId),
                IWChatMessageDao.Properties.Sender_id.c(messageId));

        // sort messages by time
        queryBuilder.a(IWChatMessageDao.Properties.Created_at);

        // return OK for at least one message
        return (queryBuilder.e().size() > 0);

    }

    /**
     * Gets a page of chat messages for a given thread
     *
     * @param threadId the thread ID
     * @param startIndex start index for return set
     * @param pageSize maximum size of the data page
     * @return the rolling page of messages
     */
    public List<IWChatMessage> getThreadMessagesPage(final long threadId, final int startIndex, final int pageSize) {

        // query
        final QueryBuilder<IWChatMessage> queryBuilder = messageDao.queryBuilder();

        // execute query to messages belonging to thread
        queryBuilder.where(IWChatMessageDao.Properties.Thread_id.a(threadId),
                IWChatMessageDao.Properties.Deleted.a(0));

        // sort chronologically descending
        queryBuilder.b(IWChatMessageDao.Properties.Created_at);

        // set start index to page head
        queryBuilder.b(startIndex);

        // set page limit
        queryBuilder.a(pageSize);

        // return collected messages
        return queryBuilder.e();

    }

}
