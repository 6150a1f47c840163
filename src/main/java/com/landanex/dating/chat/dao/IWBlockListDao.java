/*
 * Maps IWBlockList objects to the IWBLOCK_LIST table and back. createTable builds the two-column
 * table. The a(DatabaseStatement, …) and a(SQLiteStatement, …) overrides bind recordId and userId
 * to parameters 1 and 2, and a(Cursor, int) rebuilds an entity from columns offset and offset + 1.
 * The row key is recordId: b reads it from a cursor, f tests it for null, d returns it, and
 * a(entity, rowId) writes a given row id into it.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "IWBLOCK_LIST".
*/
public class IWBlockListDao extends a_2<IWBlockList, Long> {

    public static final String TABLENAME = "IWBLOCK_LIST";

    /**
     * Properties of entity IWBlockList.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 User_id = new g_2(1, Long.class, "user_id", false, "USER_ID");
    }


    public IWBlockListDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, and a CREATE on a table that already exists
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IWBLOCK_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER);"); // 1: user_id
    }

    @Override
    protected final void a(DatabaseStatement stmt, IWBlockList entity) {
        // Clearing first matters because null fields are skipped, not bound. On a reused statement
        // the previous entity's value would otherwise stay in that slot, while a cleared slot
        // binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, IWBlockList entity) {
        // Same bindings for a raw Android SQLiteStatement; both versions must change together.
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        // Returns null when _id is NULL instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean f(IWBlockList entity) {
        return entity.getRecordId() != null;
    }

    @Override
    public IWBlockList a(Cursor cursor, int offset) {
        // Index offset holds _id and offset + 1 holds USER_ID; a NULL column stays null rather
        // than becoming 0.
        IWBlockList entity = new IWBlockList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // user_id
        );
        return entity;
    }
    
    @Override
    protected final Long a(IWBlockList entity, long rowId) {
        // Example: a rowId of 12 sets recordId to 12 and returns 12.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long d(IWBlockList entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean g() {
        return true;
    }
    
}
