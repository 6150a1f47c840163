/*
 * Sets up the chat database at schema version 7. createAllTables runs the CREATE TABLE of each of
 * the fifteen entity DAOs, and OpenHelper.onCreate calls it for a new database file.
 * DevOpenHelper's onUpgrade instead alters the log message table in place when the stored version
 * is below 7. Both constructors end in the Database one, which hands the same fifteen DAO classes
 * to the inherited a(Class); a() then builds a DaoSession.
 */
package com.landanex.dating.chat.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import n.c.a.b_2;
import n.c.a.h.d_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 7): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Passed as the database version by OpenHelper and to the superclass. When a stored database
     * has a lower version, Android calls onUpgrade with both numbers, so raising this value needs
     * a matching branch there.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag goes to each table's createTable. With false, as onCreate passes, a table that
        // already exists makes execSQL throw.
        IWUserInfoDao.createTable(db, ifNotExists);
        IWCommunityListDao.createTable(db, ifNotExists);
        IWTopListDao.createTable(db, ifNotExists);
        IWUserSuggestionDao.createTable(db, ifNotExists);
        IWSuggestUserListDao.createTable(db, ifNotExists);
        IWUserGalleryDao.createTable(db, ifNotExists);
        IWUserDetailDao.createTable(db, ifNotExists);
        IWBlockListDao.createTable(db, ifNotExists);
        IWQuizQuestionDao.createTable(db, ifNotExists);
        IWChatThreadDao.createTable(db, ifNotExists);
        IWChatUserDao.createTable(db, ifNotExists);
        IWChatMessageDao.createTable(db, ifNotExists);
        IWChatMessageStatusDao.createTable(db, ifNotExists);
        IWLogMessageDao.createTable(db, ifNotExists);
        IWPurchaseInfoDao.createTable(db, ifNotExists);
    }

    /** On upgrade from a schema older than 7, adds the newer columns to the log message table. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
            // Only stored versions below 7 are handled: a version-6 database opened at version 7
            // gets all five ALTERs, and one already at 7 gets none. No table is dropped, so
            // existing rows keep their data and get NULL in the three columns added without a
            // default and 0 in the two added with default 0.
            if(oldVersion < 7) {
                // The table name is literal, while the column-name slot of each statement is
                // filled from IWLogMessageDao.Properties, so these statements follow that DAO's
                // property entries.
                db.execSQL(String.format("ALTER TABLE %s ADD %s string", "IWLOG_MESSAGE", IWLogMessageDao.Properties.Create_time.e));
                db.execSQL(String.format("ALTER TABLE %s ADD %s string", "IWLOG_MESSAGE", IWLogMessageDao.Properties.Access_token.e));
                db.execSQL(String.format("ALTER TABLE %s ADD %s string", "IWLOG_MESSAGE", IWLogMessageDao.Properties.Refresh_token.e));
                db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", "IWLOG_MESSAGE", IWLogMessageDao.Properties.Oauth_user_id.e));
                db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", "IWLOG_MESSAGE", IWLogMessageDao.Properties.Expiry_date.e));
            }
        }
    }

    /**
     * @param db The database.
     */
    public DaoMaster(SQLiteDatabase db) {
        // Delegates to the Database constructor, so both constructors pass the same DAO classes.
        this(new StandardDatabase(db));
    }

    /**
     * @param db The database.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        a(IWUserInfoDao.class);
        a(IWCommunityListDao.class);
        a(IWTopListDao.class);
        a(IWUserSuggestionDao.class);
        a(IWSuggestUserListDao.class);
        a(IWUserGalleryDao.class);
        a(IWUserDetailDao.class);
        a(IWBlockListDao.class);
        a(IWQuizQuestionDao.class);
        a(IWChatThreadDao.class);
        a(IWChatUserDao.class);
        a(IWChatMessageDao.class);
        a(IWChatMessageStatusDao.class);
        a(IWLogMessageDao.class);
        a(IWPurchaseInfoDao.class);
    }

    /**
     * Each call builds a new DaoSession, which in turn constructs its own new DAO instances.
     */
    public DaoSession a() {
        return new DaoSession(a, d_2.Session, b);
    }

    /** Creates all tables when the database is first created. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a database file that does not exist yet, so no table
            // can be present and ifNotExists is false.
            createAllTables(db, false);
        }
    }
}
