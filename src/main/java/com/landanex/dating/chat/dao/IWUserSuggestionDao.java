/*
 * Maps IWUserSuggestion objects to and from rows of the IWUSER_SUGGESTION table using greenDAO
 * statements and Android cursors. The column order 0 to 3 (_id, USER_ID, JSON_STRING, UPDATE_TIME)
 * is shared by Properties, createTable, both bindValues overloads and the cursor readers. A column
 * that is added or moved must therefore be changed in all of them together. Binding uses 1-based
 * statement parameters, while reading uses 0-based offsets counted from a start column. After an
 * insert, the row id SQLite generated is written back into the entity.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.AbstractDao;
import n.c.a.Property;
import n.c.a.i.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "IWUSER_SUGGESTION".
*/
public class IWUserSuggestionDao extends AbstractDao<IWUserSuggestion, Long> {

    public static final String TABLENAME = "IWUSER_SUGGESTION";

    /**
     * Properties of entity IWUserSuggestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, whether it is the primary
         * key, and its column name. The ordinal must match the column's position in createTable
         * and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Json_string = new Property(2, String.class, "json_string", false, "JSON_STRING");
        public final static Property Update_time = new Property(3, Long.class, "update_time", false, "UPDATE_TIME");
    }


    public IWUserSuggestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long b(Cursor cursor, int offset) {
        // The key is the first column of the row segment, hence offset + 0. A SQL NULL yields a
        // null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long d(IWUserSuggestion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    protected final boolean g() {
        return true;
    }

    /** Whether the entity already has a key. */
    @Override
    public boolean f(IWUserSuggestion entity) {
        // A null id means the entity has not been stored yet. An id is assigned after insert
        // through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IWUSER_SUGGESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"JSON_STRING\" TEXT," + // 2: json_string
                "\"UPDATE_TIME\" INTEGER);"); // 3: update_time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IWUserSuggestion entity) {
        // clearBindings sets every parameter back to NULL. A null field below is left unbound, so
        // it stays NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so id is parameter 1 here while it is cursor
            // offset 0 in the readers.
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        String json_string = entity.getJsonString();
        if (json_string != null) {
            stmt.bindString(3, json_string);
        }
 
        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(4, update_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IWUserSuggestion entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. The two
        // overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        String json_string = entity.getJsonString();
        if (json_string != null) {
            stmt.bindString(3, json_string);
        }
 
        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(4, update_time);
        }
    }

    /** Builds an entity from the columns starting at the given offset. */
    @Override
    public IWUserSuggestion a(Cursor cursor, int offset) {
        // Columns are read in constructor-argument order, and each one is null-checked. A SQL NULL
        // therefore stays null instead of becoming 0.
        IWUserSuggestion entity = new IWUserSuggestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // json_string
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // update_time
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(IWUserSuggestion entity, long rowId) {
        // rowId is the INTEGER PRIMARY KEY that SQLite assigned, so afterwards the entity carries
        // the key that f checks.
        entity.setId(rowId);
        return rowId;
    }
    
}
