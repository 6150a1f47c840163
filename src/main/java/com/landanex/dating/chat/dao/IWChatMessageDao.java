/*
 * Maps IWChatMessage objects to the IWCHAT_MESSAGE table and back. createTable builds fourteen
 * columns with _id first. The two a(…Statement, entity) overrides bind the entity's values to
 * parameters 1 to 14 in that column order, and a(Cursor, int) reads the same columns back,
 * starting at offset, into the fourteen-argument constructor. Booleans are kept as INTEGER 1 or 0,
 * and createdAt as its millisecond time. The row key is rowId: b reads it from a cursor, f checks
 * it for null, d returns it, and a(entity, rowId) writes a given value into it.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "IWCHAT_MESSAGE".
*/
public class IWChatMessageDao extends a_2<IWChatMessage, Long> {

    public static final String TABLENAME = "IWCHAT_MESSAGE";

    /**
     * Properties of entity IWChatMessage.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Entries list the columns in the same order as createTable, with _id first.
         */
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 Thread_id = new g_2(1, Integer.class, "thread_id", false, "THREAD_ID");
        public final static g_2 Message_id = new g_2(2, Integer.class, "message_id", false, "MESSAGE_ID");
        public final static g_2 Sender_id = new g_2(3, Integer.class, "sender_id", false, "SENDER_ID");
        public final static g_2 Message = new g_2(4, String.class, "message", false, "MESSAGE");
        public final static g_2 Attachment_url = new g_2(5, String.class, "attachment_url", false, "ATTACHMENT_URL");
        public final static g_2 Attachment_thumbnail_url = new g_2(6, String.class, "attachment_thumbnail_url", false, "ATTACHMENT_THUMBNAIL_URL");
        public final static g_2 Attachment_local_url = new g_2(7, String.class, "attachment_local_url", false, "ATTACHMENT_LOCAL_URL");
        public final static g_2 Deleted = new g_2(8, Boolean.class, "deleted", false, "DELETED");
        public final static g_2 Synced = new g_2(9, Boolean.class, "synced", false, "SYNCED");
        public final static g_2 Message_failed = new g_2(10, Boolean.class, "message_failed", false, "MESSAGE_FAILED");
        public final static g_2 Created_at = new g_2(11, Date.class, "created_at", false, "CREATED_AT");
        public final static g_2 Update_time = new g_2(12, Long.class, "update_time", false, "UPDATE_TIME");
        public final static g_2 Receipt_sent = new g_2(13, Boolean.class, "receipt_sent", false, "RECEIPT_SENT");
    }


    public IWChatMessageDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, and creating a table that already exists
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column position, bind index (position + 1) and cursor index (offset + position) must
        // stay in step. Example: SYNCED is column 9, bound at index 10 and read at offset + 9.
        db.execSQL("CREATE TABLE " + constraint + "\"IWCHAT_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"THREAD_ID\" INTEGER," + // 1: thread_id
                "\"MESSAGE_ID\" INTEGER," + // 2: message_id
                "\"SENDER_ID\" INTEGER," + // 3: sender_id
                "\"MESSAGE\" TEXT," + // 4: message
                "\"ATTACHMENT_URL\" TEXT," + // 5: attachment_url
                "\"ATTACHMENT_THUMBNAIL_URL\" TEXT," + // 6: attachment_thumbnail_url
                "\"ATTACHMENT_LOCAL_URL\" TEXT," + // 7: attachment_local_url
                "\"DELETED\" INTEGER," + // 8: deleted
                "\"SYNCED\" INTEGER," + // 9: synced
                "\"MESSAGE_FAILED\" INTEGER," + // 10: message_failed
                "\"CREATED_AT\" INTEGER," + // 11: created_at
                "\"UPDATE_TIME\" INTEGER," + // 12: update_time
                "\"RECEIPT_SENT\" INTEGER);"); // 13: receipt_sent
    }

    @Override
    protected final void a(DatabaseStatement stmt, IWChatMessage entity) {
        // Cleared first because null fields are skipped, not bound. On a reused statement the
        // previous message's value would otherwise stay in that slot, while a cleared slot binds
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getThreadId, getMessageId and getSenderId turn null into 0, so an unset id is written as
        // 0 rather than NULL. For example, a new message with no messageId stores MESSAGE_ID 0.
        Integer thread_id = entity.getThreadId();
        if (thread_id != null) {
            stmt.bindLong(2, thread_id);
        }
 
        Integer message_id = entity.getMessageId();
        if (message_id != null) {
            stmt.bindLong(3, message_id);
        }
 
        Integer sender_id = entity.getSenderId();
        if (sender_id != null) {
            stmt.bindLong(4, sender_id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
 
        String attachment_url = entity.getAttachmentUrl();
        if (attachment_url != null) {
            stmt.bindString(6, attachment_url);
        }
 
        String attachment_thumbnail_url = entity.getAttachmentThumbnailUrl();
        if (attachment_thumbnail_url != null) {
            stmt.bindString(7, attachment_thumbnail_url);
        }
 
        String attachment_local_url = entity.getAttachmentLocalUrl();
        if (attachment_local_url != null) {
            stmt.bindString(8, attachment_local_url);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // true binds 1 and false binds 0. A null value leaves the slot unbound, which after
            // clearBindings means NULL.
            stmt.bindLong(9, deleted ? 1L: 0L);
        }
 
        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(10, synced ? 1L: 0L);
        }
 
        // getMessageFailed turns null into false, so an unset flag is written as 0.
        Boolean message_failed = entity.getMessageFailed();
        if (message_failed != null) {
            stmt.bindLong(11, message_failed ? 1L: 0L);
        }
 
        Date created_at = entity.getCreatedAt();
        if (created_at != null) {
            // Date.getTime() gives milliseconds since the epoch; a Date one second after the epoch
            // stores 1000.
            stmt.bindLong(12, created_at.getTime());
        }
 
        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(13, update_time);
        }
 
        Boolean receipt_sent = entity.getReceiptSent();
        if (receipt_sent != null) {
            stmt.bindLong(14, receipt_sent ? 1L: 0L);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, IWChatMessage entity) {
        // Same bindings for a raw Android SQLiteStatement; any column change must be made in both
        // binders.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer thread_id = entity.getThreadId();
        if (thread_id != null) {
            stmt.bindLong(2, thread_id);
        }
 
        Integer message_id = entity.getMessageId();
        if (message_id != null) {
            stmt.bindLong(3, message_id);
        }
 
        Integer sender_id = entity.getSenderId();
        if (sender_id != null) {
            stmt.bindLong(4, sender_id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
 
        String attachment_url = entity.getAttachmentUrl();
        if (attachment_url != null) {
            stmt.bindString(6, attachment_url);
        }
 
        String attachment_thumbnail_url = entity.getAttachmentThumbnailUrl();
        if (attachment_thumbnail_url != null) {
            stmt.bindString(7, attachment_thumbnail_url);
        }
 
        String attachment_local_url = entity.getAttachmentLocalUrl();
        if (attachment_local_url != null) {
            stmt.bindString(8, attachment_local_url);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted ? 1L: 0L);
        }
 
        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(10, synced ? 1L: 0L);
        }
 
        Boolean message_failed = entity.getMessageFailed();
        if (message_failed != null) {
            stmt.bindLong(11, message_failed ? 1L: 0L);
        }
 
        Date created_at = entity.getCreatedAt();
        if (created_at != null) {
            stmt.bindLong(12, created_at.getTime());
        }
 
        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(13, update_time);
        }
 
        Boolean receipt_sent = entity.getReceiptSent();
        if (receipt_sent != null) {
            stmt.bindLong(14, receipt_sent ? 1L: 0L);
        }
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        // Reads only the key column, returning null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean f(IWChatMessage entity) {
        // True once rowId is set, whether by the constructor, by setRowId or by a(entity, rowId).
        return entity.getRowId() != null;
    }

    @Override
    public IWChatMessage a(Cursor cursor, int offset) {
        // offset shifts every index: with offset 3, _id is read at column 3 and RECEIPT_SENT at
        // 16. Each column is null-checked first, so NULL stays null. Boolean columns count any
        // non-zero value as true, so a stored 2 reads as true. CREATED_AT becomes a new Date from
        // its milliseconds.
        IWChatMessage entity = new IWChatMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // thread_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // message_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sender_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attachment_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // attachment_thumbnail_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // attachment_local_url
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // deleted
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // synced
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // message_failed
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // created_at
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // update_time
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // receipt_sent
        );
        return entity;
    }
    
    @Override
    protected final Long a(IWChatMessage entity, long rowId) {
        // Stores the given value in rowId and returns it; a rowId of 12 gives 12.
        entity.setRowId(rowId);
        return rowId;
    }
    
    @Override
    public Long d(IWChatMessage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean g() {
        return true;
    }
    
}
