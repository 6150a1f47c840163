/*
 * Maps IWChatMessageStatus entities to the IWCHAT_MESSAGE_STATUS table. createTable builds the
 * five-column schema, the bindValues overloads copy an entity's fields into a prepared statement,
 * and readKey and readEntity rebuild keys and entities from a cursor row. All of these share one
 * column order, so Properties ordinals, the CREATE TABLE string, bind indexes and cursor offsets
 * must change together. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.AbstractDao;
import n.c.a.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import n.c.a.i.DaoConfig;

/** 
 * DAO for table "IWCHAT_MESSAGE_STATUS".
*/
public class IWChatMessageStatusDao extends AbstractDao<IWChatMessageStatus, Long> {

    /**
     * Must match the table name written literally in createTable.
     */
    public static final String TABLENAME = "IWCHAT_MESSAGE_STATUS";

    /**
     * Properties of entity IWChatMessageStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's zero-based position, equal to the cursor offset used in
         * readEntity and one less than the bind index, so Message_status at ordinal 4 is bound at
         * index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Thread_id = new Property(1, Integer.class, "thread_id", false, "THREAD_ID");
        public final static Property Message_id = new Property(2, Integer.class, "message_id", false, "MESSAGE_ID");
        public final static Property Sender_id = new Property(3, Integer.class, "sender_id", false, "SENDER_ID");
        public final static Property Message_status = new Property(4, Integer.class, "message_status", false, "MESSAGE_STATUS");
    }


    public IWChatMessageStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id and fills in when
        // a row is inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"IWCHAT_MESSAGE_STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"THREAD_ID\" INTEGER," + // 1: threadId
                "\"MESSAGE_ID\" INTEGER," + // 2: messageId
                "\"SENDER_ID\" INTEGER," + // 3: senderId
                "\"MESSAGE_STATUS\" INTEGER);"); // 4: messageStatus
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IWChatMessageStatus entity) {
        // Clearing first matters because each field below binds only when non-null; without it a
        // null field would keep the previous entity's bound value instead of being written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(2, threadId);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        Integer senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(4, senderId);
        }
 
        Integer messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindLong(5, messageStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IWChatMessageStatus entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; both must
        // follow the same column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(2, threadId);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        Integer senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(4, senderId);
        }
 
        Integer messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindLong(5, messageStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's row begins, so the key is read from that first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean hasKey(IWChatMessageStatus entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public IWChatMessageStatus readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so an empty column comes back as a null field rather
        // than 0.
        IWChatMessageStatus entity = new IWChatMessageStatus(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // threadId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // messageId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // senderId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // messageStatus
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IWChatMessageStatus entity, long rowId) {
        // Copies the row id assigned on insert into the entity, so a later save of the same object
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IWChatMessageStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
