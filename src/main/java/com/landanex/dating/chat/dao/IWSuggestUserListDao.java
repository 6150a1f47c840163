/*
 * Maps IWSuggestUserList to the IWSUGGEST_USER_LIST table, with three columns: _id, JSON_STRING as
 * TEXT and UPDATE_TIME as INTEGER. createTable, the binding methods and the cursor reader share
 * one column order: id 0, json_string 1, update_time 2, with statement indices one higher. The key
 * is the Long id, which the row-id method writes back onto the entity.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class IWSuggestUserListDao extends a_2<IWSuggestUserList, Long> {

    public static final String TABLENAME = "IWSUGGEST_USER_LIST";

    /**
     * Properties of entity IWSuggestUserList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        /**
         * Holds the whole serialized payload in one TEXT column.
         */
        public final static g_2 Json_string = new g_2(1, String.class, "json_string", false, "JSON_STRING");
        /**
         * Stored as INTEGER and bound with bindLong, so the millisecond value used by isExpired
         * keeps its full long range.
         */
        public final static g_2 Update_time = new g_2(2, Long.class, "update_time", false, "UPDATE_TIME");
    }


    public IWSuggestUserListDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on an existing table makes the SQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IWSUGGEST_USER_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"JSON_STRING\" TEXT," + // 1: json_string
                "\"UPDATE_TIME\" INTEGER);"); // 2: update_time
    }

    @Override
    protected final void a(DatabaseStatement stmt, IWSuggestUserList entity) {
        // Clearing first means a null jsonString or updateTime is written as NULL instead of
        // whatever the statement held from its last use.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String json_string = entity.getJsonString();
        if (json_string != null) {
            stmt.bindString(2, json_string);
        }

        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(3, update_time);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for SQLiteStatement. Keep the two in
     * step.
     */
    @Override
    protected final void a(SQLiteStatement stmt, IWSuggestUserList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String json_string = entity.getJsonString();
        if (json_string != null) {
            stmt.bindString(2, json_string);
        }

        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(3, update_time);
        }
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IWSuggestUserList a(Cursor cursor, int offset) {
        // A NULL UPDATE_TIME comes back as a null Long, which isExpired would unbox and throw on.
        IWSuggestUserList entity = new IWSuggestUserList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json_string
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // update_time
        );
        return entity;
    }

    @Override
    protected final Long a(IWSuggestUserList entity, long rowId) {
        // Sets the generated row id on the entity before returning it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long d(IWSuggestUserList entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean f(IWSuggestUserList entity) {
        // True when the entity already has a key. The entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean g() {
        return true;
    }

}
