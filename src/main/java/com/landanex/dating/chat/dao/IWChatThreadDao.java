/*
 * Maps IWChatThread entities to the twelve-column IWCHAT_THREAD table. createTable defines the
 * columns, the two bindValues overloads copy entity fields into a statement, readKey and
 * readEntity rebuild values from a cursor, and updateKeyAfterInsert writes the new row id back.
 * All of these rely on one column order, so adding a field needs matching changes in Properties,
 * the CREATE TABLE string, both bind methods, readEntity and the entity constructor. Dates are
 * stored as epoch milliseconds and Booleans as 0 or 1 integers.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import n.c.a.AbstractDao;
import n.c.a.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import n.c.a.i.DaoConfig;

/** 
 * DAO for table "IWCHAT_THREAD".
*/
public class IWChatThreadDao extends AbstractDao<IWChatThread, Long> {

    /**
     * Must match the table name written literally in createTable.
     */
    public static final String TABLENAME = "IWCHAT_THREAD";

    /**
     * Properties of entity IWChatThread.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are zero-based column positions shared with readEntity offsets; bind indexes
         * are one higher, so Preview at ordinal 6 is bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Thread_id = new Property(1, Integer.class, "thread_id", false, "THREAD_ID");
        public final static Property Last_user_id = new Property(2, Integer.class, "last_user_id", false, "LAST_USER_ID");
        public final static Property Last_message_id = new Property(3, Integer.class, "last_message_id", false, "LAST_MESSAGE_ID");
        /**
         * Declared as Date, but the column is INTEGER and holds the value of Date.getTime() in
         * milliseconds.
         */
        public final static Property Last_message_date = new Property(4, java.util.Date.class, "last_message_date", false, "LAST_MESSAGE_DATE");
        public final static Property Unread_msh_num = new Property(5, Integer.class, "unread_msh_num", false, "UNREAD_MSH_NUM");
        public final static Property Preview = new Property(6, String.class, "preview", false, "PREVIEW");
        public final static Property Created_date = new Property(7, java.util.Date.class, "created_date", false, "CREATED_DATE");
        public final static Property This_user_id = new Property(8, Long.class, "this_user_id", false, "THIS_USER_ID");
        /**
         * Stored as INTEGER 1 or 0; a null Boolean leaves the column NULL.
         */
        public final static Property Deleted = new Property(9, Boolean.class, "deleted", false, "DELETED");
        public final static Property Message_count = new Property(10, Integer.class, "message_count", false, "MESSAGE_COUNT");
        public final static Property Roster_registered = new Property(11, Boolean.class, "roster_registered", false, "ROSTER_REGISTERED");
    }


    public IWChatThreadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added so running this on an existing database
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so inserting a row with a null id makes
        // SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"IWCHAT_THREAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"THREAD_ID\" INTEGER," + // 1: threadId
                "\"LAST_USER_ID\" INTEGER," + // 2: lastUserId
                "\"LAST_MESSAGE_ID\" INTEGER," + // 3: lastMessageId
                "\"LAST_MESSAGE_DATE\" INTEGER," + // 4: lastMessageDate
                "\"UNREAD_MSH_NUM\" INTEGER," + // 5: unreadMshNum
                "\"PREVIEW\" TEXT," + // 6: preview
                "\"CREATED_DATE\" INTEGER," + // 7: createdDate
                "\"THIS_USER_ID\" INTEGER," + // 8: thisUserId
                "\"DELETED\" INTEGER," + // 9: deleted
                "\"MESSAGE_COUNT\" INTEGER," + // 10: messageCount
                "\"ROSTER_REGISTERED\" INTEGER);"); // 11: rosterRegistered
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IWChatThread entity) {
        // Clearing all bindings first means any field skipped below is written as NULL instead of
        // reusing the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The getters for threadId, lastUserId, lastMessageId, unreadMshNum, thisUserId and
        // messageCount turn null into 0, so these checks always pass and an unset field is stored
        // as 0; only the dates, preview, deleted and rosterRegistered can be written as NULL.
        Integer threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(2, threadId);
        }
 
        Integer lastUserId = entity.getLastUserId();
        if (lastUserId != null) {
            stmt.bindLong(3, lastUserId);
        }
 
        Integer lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindLong(4, lastMessageId);
        }
 
        java.util.Date lastMessageDate = entity.getLastMessageDate();
        if (lastMessageDate != null) {
            // Stores the date as milliseconds since the epoch; readEntity turns the long back into
            // a Date.
            stmt.bindLong(5, lastMessageDate.getTime());
        }
 
        Integer unreadMshNum = entity.getUnreadMshNum();
        if (unreadMshNum != null) {
            stmt.bindLong(6, unreadMshNum);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(7, preview);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(8, createdDate.getTime());
        }
 
        Long thisUserId = entity.getThisUserId();
        if (thisUserId != null) {
            stmt.bindLong(9, thisUserId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // true is bound as 1 and false as 0.
            stmt.bindLong(10, deleted ? 1L: 0L);
        }
 
        Integer messageCount = entity.getMessageCount();
        if (messageCount != null) {
            stmt.bindLong(11, messageCount);
        }
 
        Boolean rosterRegistered = entity.getRosterRegistered();
        if (rosterRegistered != null) {
            stmt.bindLong(12, rosterRegistered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IWChatThread entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement; the two must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(2, threadId);
        }
 
        Integer lastUserId = entity.getLastUserId();
        if (lastUserId != null) {
            stmt.bindLong(3, lastUserId);
        }
 
        Integer lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindLong(4, lastMessageId);
        }
 
        java.util.Date lastMessageDate = entity.getLastMessageDate();
        if (lastMessageDate != null) {
            stmt.bindLong(5, lastMessageDate.getTime());
        }
 
        Integer unreadMshNum = entity.getUnreadMshNum();
        if (unreadMshNum != null) {
            stmt.bindLong(6, unreadMshNum);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(7, preview);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(8, createdDate.getTime());
        }
 
        Long thisUserId = entity.getThisUserId();
        if (thisUserId != null) {
            stmt.bindLong(9, thisUserId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(10, deleted ? 1L: 0L);
        }
 
        Integer messageCount = entity.getMessageCount();
        if (messageCount != null) {
            stmt.bindLong(11, messageCount);
        }
 
        Boolean rosterRegistered = entity.getRosterRegistered();
        if (rosterRegistered != null) {
            stmt.bindLong(12, rosterRegistered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor row, so the key sits at offset plus
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean hasKey(IWChatThread entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public IWChatThread readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so an empty column gives a null field, though the six
        // defaulted numeric getters still report 0 for it; Boolean columns read as true for any
        // nonzero value, such as 1.
        IWChatThread entity = new IWChatThread(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // threadId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lastUserId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lastMessageId
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // lastMessageDate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unreadMshNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // preview
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdDate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // thisUserId
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // deleted
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // messageCount
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // rosterRegistered
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IWChatThread entity, long rowId) {
        // Copies the row id assigned on insert into the entity, so a later save of the same object
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IWChatThread entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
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
