/*
 * Maps IWUserInfo to a three-column table. createTable declares id, JSON and update time. The
 * statement overloads bind them as positions 1 to 3, the cursor read takes them from offset onward
 * in the same order, and an insert's row id goes back into the entity.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "IWUSER_INFO".
 */
public class IWUserInfoDao extends a_2<IWUserInfo, Long> {

    public static final String TABLENAME = "IWUSER_INFO";

    public static class Properties {
        /**
         * The first number is the column's position, kept in step with createTable, the bind
         * positions (minus one) and the cursor offsets.
         */
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 Json_string = new g_2(1, String.class, "json_string", false, "JSON_STRING");
        public final static g_2 Update_time = new g_2(2, Long.class, "update_time", false, "UPDATE_TIME");
    }

    public IWUserInfoDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating a table that already exists fails. An INTEGER
        // PRIMARY KEY "_id" lets SQLite assign a row id when none is bound.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IWUSER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"JSON_STRING\" TEXT," + // 1: json_string
                "\"UPDATE_TIME\" INTEGER);"); // 2: update_time
    }

    @Override
    protected final void a(DatabaseStatement stmt, IWUserInfo entity) {
        // Null fields are left unbound, so the bindings are cleared first. Otherwise a value from
        // the entity bound before would stay in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Position 1 is the id, 2 the JSON string, 3 the update time.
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
    protected final void a(SQLiteStatement stmt, IWUserInfo entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; change both together.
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
    public IWUserInfo a(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a missing value reads back as null.
        return new IWUserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json_string
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // update_time
        );
    }

    @Override
    protected final Long a(IWUserInfo entity, long rowId) {
        // For example, after an insert that produced row id 12, the entity's id becomes 12 and 12
        // is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long d(IWUserInfo entity) {
        // Returns null both for a null entity and for one whose id is not yet set.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        // Reads the key from the first column of the row at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean g() {
        return true;
    }

    @Override
    public boolean f(IWUserInfo entity) {
        // True only when an id is present.
        return entity.getId() != null;
    }
}
