/*
 * Maps IWChatUser objects to and from the IWCHAT_USER SQLite table on top of AbstractDao.
 * Properties names each column with its ordinal, and createTable issues the schema. The two
 * bindValues overloads copy fields into statement parameters, and readEntity rebuilds an entity
 * from a cursor row. The key is the nullable rowId in _id, which updateKeyAfterInsert fills after
 * an insert. All of these share one column order: a Property ordinal, its place in CREATE TABLE,
 * its bind index (ordinal plus one) and its cursor position (offset plus ordinal) must change
 * together.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.AbstractDao;
import n.c.a.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import n.c.a.i.DaoConfig;

public class IWChatUserDao extends AbstractDao<IWChatUser, Long> {

    /**
     * createTable spells the same name as a literal in its SQL, so the two must be kept equal.
     */
    public static final String TABLENAME = "IWCHAT_USER";

    /**
     * Properties of entity IWChatUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * Id has the flag set, matching _id INTEGER PRIMARY KEY. Ordinals run 0 to 19 without gaps
         * and equal each column's cursor position relative to the offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chat_thread_id = new Property(1, Integer.class, "chat_thread_id", false, "CHAT_THREAD_ID");
        public final static Property User_id = new Property(2, Integer.class, "user_id", false, "USER_ID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Gender = new Property(5, Integer.class, "gender", false, "GENDER");
        public final static Property Age = new Property(6, Integer.class, "age", false, "AGE");
        public final static Property Answer_rate = new Property(7, Integer.class, "answer_rate", false, "ANSWER_RATE");
        public final static Property Match_rate = new Property(8, Integer.class, "match_rate", false, "MATCH_RATE");
        public final static Property Distance = new Property(9, Float.class, "distance", false, "DISTANCE");
        public final static Property Is_blocked = new Property(10, Boolean.class, "is_blocked", false, "IS_BLOCKED");
        public final static Property Is_deleted = new Property(11, Boolean.class, "is_deleted", false, "IS_DELETED");
        public final static Property Is_inactive = new Property(12, Boolean.class, "is_inactive", false, "IS_INACTIVE");
        public final static Property Is_online = new Property(13, Boolean.class, "is_online", false, "IS_ONLINE");
        public final static Property Image_public_id = new Property(14, String.class, "image_public_id", false, "IMAGE_PUBLIC_ID");
        public final static Property Image_url_thumbnail = new Property(15, String.class, "image_url_thumbnail", false, "IMAGE_URL_THUMBNAIL");
        public final static Property Update_time = new Property(16, Long.class, "update_time", false, "UPDATE_TIME");
        /**
         * Holds the account the row was pulled for, as set by IWChatUser.fromEntity.
         */
        public final static Property This_user_id = new Property(17, Long.class, "this_user_id", false, "THIS_USER_ID");
        public final static Property Json_string = new Property(18, String.class, "json_string", false, "JSON_STRING");
        public final static Property Last_login_date = new Property(19, String.class, "last_login_date", false, "LAST_LOGIN_DATE");
    };


    /**
     * Both arguments go straight to the base class; this class keeps no state of its own.
     */
    public IWChatUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against an
        // existing table does nothing; with false, SQLite rejects it when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with a null id lets SQLite
        // assign the next key. Booleans become INTEGER columns holding 0 or 1, and the Float
        // distance becomes REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"IWCHAT_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAT_THREAD_ID\" INTEGER," + // 1: chat_thread_id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"CITY\" TEXT," + // 4: city
                "\"GENDER\" INTEGER," + // 5: gender
                "\"AGE\" INTEGER," + // 6: age
                "\"ANSWER_RATE\" INTEGER," + // 7: answer_rate
                "\"MATCH_RATE\" INTEGER," + // 8: match_rate
                "\"DISTANCE\" REAL," + // 9: distance
                "\"IS_BLOCKED\" INTEGER," + // 10: is_blocked
                "\"IS_DELETED\" INTEGER," + // 11: is_deleted
                "\"IS_INACTIVE\" INTEGER," + // 12: is_inactive
                "\"IS_ONLINE\" INTEGER," + // 13: is_online
                "\"IMAGE_PUBLIC_ID\" TEXT," + // 14: image_public_id
                "\"IMAGE_URL_THUMBNAIL\" TEXT," + // 15: image_url_thumbnail
                "\"UPDATE_TIME\" INTEGER," + // 16: update_time
                "\"THIS_USER_ID\" INTEGER," + // 17: this_user_id
                "\"JSON_STRING\" TEXT," + // 18: json_string
                "\"LAST_LOGIN_DATE\" TEXT);"); // 19: last_login_date
    }

    /**
     * Fills a statement for one entity. Parameter indexes are 1-based, so each field binds at its
     * Property ordinal plus one: User_id has ordinal 2 and binds at 3, and Last_login_date has
     * ordinal 19 and binds at 20. A null field is skipped and stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IWChatUser entity) {
        // Clearing first matters when a statement is reused across entities: parameters skipped
        // for null fields would otherwise keep the previous entity's values instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            // When rowId is null, _id is left NULL, which for an INTEGER PRIMARY KEY makes SQLite
            // pick a new key on insert.
            stmt.bindLong(1, id);
        }
 
        Integer chat_thread_id = entity.getChatThreadId();
        if (chat_thread_id != null) {
            stmt.bindLong(2, chat_thread_id);
        }
 
        Integer user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(6, gender);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(7, age);
        }
 
        Integer answer_rate = entity.getAnswerRate();
        if (answer_rate != null) {
            stmt.bindLong(8, answer_rate);
        }
 
        Integer match_rate = entity.getMatchRate();
        if (match_rate != null) {
            stmt.bindLong(9, match_rate);
        }
 
        Float distance = entity.getDistance();
        if (distance != null) {
            // Widened from float to double because the statement offers only bindDouble;
            // readEntity narrows it back with getFloat.
            stmt.bindDouble(10, distance);
        }
 
        Boolean is_blocked = entity.getIsBlocked();
        if (is_blocked != null) {
            // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(11, is_blocked ? 1L: 0L);
        }
 
        Boolean is_deleted = entity.getIsDeleted();
        if (is_deleted != null) {
            stmt.bindLong(12, is_deleted ? 1L: 0L);
        }
 
        Boolean is_inactive = entity.getIsInactive();
        if (is_inactive != null) {
            stmt.bindLong(13, is_inactive ? 1L: 0L);
        }
 
        Boolean is_online = entity.getIsOnline();
        if (is_online != null) {
            stmt.bindLong(14, is_online ? 1L: 0L);
        }
 
        String image_public_id = entity.getImagePublicId();
        if (image_public_id != null) {
            // Only null leaves a text column NULL; the empty strings set by fromEntity bind as
            // empty text.
            stmt.bindString(15, image_public_id);
        }
 
        String image_url_thumbnail = entity.getImageUrlThumbnail();
        if (image_url_thumbnail != null) {
            stmt.bindString(16, image_url_thumbnail);
        }
 
        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(17, update_time);
        }
 
        Long this_user_id = entity.getThisUserId();
        if (this_user_id != null) {
            stmt.bindLong(18, this_user_id);
        }
 
        String json_string = entity.getJsonString();
        if (json_string != null) {
            stmt.bindString(19, json_string);
        }
 
        String last_login_date = entity.getLastLoginDate();
        if (last_login_date != null) {
            stmt.bindString(20, last_login_date);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; a column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IWChatUser entity) {
        // Cleared for the same reason as in the other overload, so skipped null fields bind NULL
        // rather than stale values.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer chat_thread_id = entity.getChatThreadId();
        if (chat_thread_id != null) {
            stmt.bindLong(2, chat_thread_id);
        }
 
        Integer user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(6, gender);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(7, age);
        }
 
        Integer answer_rate = entity.getAnswerRate();
        if (answer_rate != null) {
            stmt.bindLong(8, answer_rate);
        }
 
        Integer match_rate = entity.getMatchRate();
        if (match_rate != null) {
            stmt.bindLong(9, match_rate);
        }
 
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(10, distance);
        }
 
        Boolean is_blocked = entity.getIsBlocked();
        if (is_blocked != null) {
            stmt.bindLong(11, is_blocked ? 1L: 0L);
        }
 
        Boolean is_deleted = entity.getIsDeleted();
        if (is_deleted != null) {
            stmt.bindLong(12, is_deleted ? 1L: 0L);
        }
 
        Boolean is_inactive = entity.getIsInactive();
        if (is_inactive != null) {
            stmt.bindLong(13, is_inactive ? 1L: 0L);
        }
 
        Boolean is_online = entity.getIsOnline();
        if (is_online != null) {
            stmt.bindLong(14, is_online ? 1L: 0L);
        }
 
        String image_public_id = entity.getImagePublicId();
        if (image_public_id != null) {
            stmt.bindString(15, image_public_id);
        }
 
        String image_url_thumbnail = entity.getImageUrlThumbnail();
        if (image_url_thumbnail != null) {
            stmt.bindString(16, image_url_thumbnail);
        }
 
        Long update_time = entity.getUpdateTime();
        if (update_time != null) {
            stmt.bindLong(17, update_time);
        }
 
        Long this_user_id = entity.getThisUserId();
        if (this_user_id != null) {
            stmt.bindLong(18, this_user_id);
        }
 
        String json_string = entity.getJsonString();
        if (json_string != null) {
            stmt.bindString(19, json_string);
        }
 
        String last_login_date = entity.getLastLoginDate();
        if (last_login_date != null) {
            stmt.bindString(20, last_login_date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset itself; SQL NULL maps to
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(IWChatUser entity) {
        // Returns null both for a null entity and for one whose rowId is still unset.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so entity must be non-null; true once a key has
     * been read from the table or assigned after insert.
     */
    @Override
    public boolean hasKey(IWChatUser entity) {
        // Check if key is null
        return entity.getRowId() != null;
    }

    /**
     * offset is the cursor index of _id, and the other columns follow at offset plus ordinal; with
     * offset 0, is_online is read from index 13. Each column is tested with isNull first, since
     * the numeric getters would turn NULL into 0. Booleans compare getShort with zero, so any
     * non-zero value is true. Values go to the all-field constructor in table order.
     */
    @Override
    public IWChatUser readEntity(Cursor cursor, int offset) {
        IWChatUser entity = new IWChatUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chat_thread_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // age
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // answer_rate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // match_rate
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // distance
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // is_blocked
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // is_deleted
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // is_inactive
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // is_online
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // image_public_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // image_url_thumbnail
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // update_time
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // this_user_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // json_string
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // last_login_date
        );
        return entity;
    }

    /**
     * Stores the key SQLite generated into the entity, so later calls that look up the row by key
     * find it, and returns that key.
     */
    @Override
    protected final Long updateKeyAfterInsert(IWChatUser entity, long rowId) {
        entity.setRowId(rowId);
        return rowId;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated.
        return true;
    }
    
}
