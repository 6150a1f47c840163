package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;

import java.util.List;

import n.c.a.j.QueryBuilder;

/**
 * Singleton wrapper over the message status DAO.
 */
public class IWChatMessageStatusDaoWrapper {

    /**
     * The durable {@link IWChatMessageStatus} DAO accessed via GreenDAO
     */
    private final IWChatMessageStatusDao statusDao;

    /**
     * The singleton instance of overall {@link IWChatMessageStatusDaoWrapper}
     */
    private static IWChatMessageStatusDaoWrapper instance = null;

    /**
     * Gets the singleton instance of {@link IWChatMessageStatusDaoWrapper}
     *
     * @return the singleton instance of {@link IWChatMessageStatusDaoWrapper}
     */
    public static IWChatMessageStatusDaoWrapper getInstance() {
        // The inner check stops two threads that both saw null from each building a wrapper.
        if (instance == null) {
            synchronized (IWChatMessageStatusDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWChatMessageStatusDaoWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Private constructor
     */
    private IWChatMessageStatusDaoWrapper() {
        // The DAO is taken only here, so the application's DAO session must exist before the first
        // getInstance call.
        DaoSession session = IWApplication.getInstance().getDaoSession();
        statusDao = session.getChatMessageStatusDao();
    }

    /**
     * Saves the provided status unless its message already has an entry with the same status
     *
     * @param rs the read receipt state
     */
    public void saveIfAbsent(IWChatMessageStatus rs) {

        // retrieve previous ids for this tuple
        final List<IWChatMessageStatus> previous = getStatusesByMessage(rs.getThreadId(), rs.getMessageId());

        // determine whether an identical item exists
        boolean duplicate = false;
        // rs's threadId and messageId are unboxed to int for the lookup above, so both must be
        // non-null.
        if (previous != null) {
            for (final IWChatMessageStatus candidate : previous) {
                // A duplicate needs the same thread, message and status, and senderId is not
                // compared. A new status for the same message adds another row; for example,
                // statuses 2 then 3 leave two rows.
                if (candidate.getMessageStatus().equals(rs.getMessageStatus())) {
                    duplicate = true;
                    break;
                }
            }
        }

        // skip duplicate entries
        if (!duplicate) {
            // Reached only when no stored row for this message has the same status.
            statusDao.a(rs);
        }

    }

    /**
     * Gets the set of {@link IWChatMessageStatus} for a particular message
     *
     * @param threadId the thread ID located in {@link IWChatMessage}
     * @param messageId the messageId located in {@link IWChatMessage}
     * @return the set of {@link IWChatMessageStatus} for the provided {@code messageId}
     */
    public List<IWChatMessageStatus> getStatusesByMessage(final int threadId, final int messageId) {
        // Matches on message id and thread id together, and the result is ordered on
        // Message_status.
        QueryBuilder<IWChatMessageStatus> queryBuilder = statusDao.queryBuilder();
        queryBuilder.where(IWChatMessageStatusDao.Properties.Message_id.a(messageId),
                IWChatMessageStatusDao.Properties.Thread_id.a(threadId));
        queryBuilder.b(IWChatMessageStatusDao.Properties.Message_status);
        return queryBuilder.e();
    }

    public void detachAll() {
        statusDao.b();
    }

}
