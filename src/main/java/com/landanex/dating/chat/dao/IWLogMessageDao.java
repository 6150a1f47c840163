/*
 * Maps IWLogMessage objects to the IWLOG_MESSAGE table, with one column per field, fourteen in
 * all, _id first. Properties assigns ordinals 0 to 13, and those ordinals tie the class together.
 * createTable declares the columns in the same order, and both bind methods write field n to
 * statement index n + 1. The cursor reader takes field n from offset + n and passes the fields to
 * the IWLogMessage constructor in that order. Every field is optional: a null getter result leaves
 * its index unbound, and a NULL column becomes a null field. Adding or moving a column means
 * changing every one of these places and the constructor together.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO class for entity "LogMessage". 																	
 */                                                                                                         
public class IWLogMessageDao extends a_2<IWLogMessage, Long>{                    
	
    /**
     * Must match the quoted name used in createTable.
     */
    public static final String TABLENAME = "IWLOG_MESSAGE";

    //static instance to refer to database result column index
    public static class Properties {
    
        /** for column getId                    **/
    	public final static g_2 Id             = new g_2(0	, Long.class	, "id"               , true  , "_id");
    	/**
    	 * Log type is the only Integer property; the other numeric fields are Long.
    	 */
    	public final static g_2 Log_type       = new g_2(1	, Integer.class	, "log_type"         , false , "LOG_TYPE");
    	public final static g_2 Log_message    = new g_2(2	, String.class	, "log_message"      , false , "LOG_MESSAGE");
    	public final static g_2 Bundle_version = new g_2(3	, String.class	, "bundle_version"   , false , "BUNDLE_VERSION");
    	public final static g_2 System_version = new g_2(4	, String.class	, "system_version"   , false , "SYSTEM_VERSION");
    	public final static g_2 Device_ip      = new g_2(5	, String.class	, "device_ip"        , false , "DEVICE_IP");
    	/**
    	 * User_id sits at ordinal 6, so it is read from offset + 6 and bound to index 7.
    	 */
    	public final static g_2 User_id        = new g_2(6	, Long.class	, "user_id"          , false , "USER_ID");
    	public final static g_2 Environment    = new g_2(7	, String.class	, "environment"      , false , "ENVIRONMENT");
    	public final static g_2 User_name      = new g_2(8	, String.class	, "user_name"        , false , "USER_NAME");
    	/**
    	 * Create_time is a String property, so it maps to a TEXT column rather than INTEGER.
    	 */
    	public final static g_2 Create_time    = new g_2(9	, String.class	, "create_time"      , false , "CREATE_TIME");
    	public final static g_2 Access_token   = new g_2(10	, String.class	, "access_token"     , false , "ACCESS_TOKEN");
    	public final static g_2 Refresh_token  = new g_2(11	, String.class	, "refresh_token"    , false , "REFRESH_TOKEN");
    	/**
    	 * Expiry_date is a Long property and is stored in an INTEGER column, as a plain number
    	 * with no date type.
    	 */
    	public final static g_2 Expiry_date    = new g_2(12	, Long.class	, "expiry_date"      , false , "EXPIRY_DATE");
    	/**
    	 * Oauth_user_id has the last ordinal, 13, so the table has fourteen columns and the
    	 * highest bind index is 14.
    	 */
    	public final static g_2 Oauth_user_id  = new g_2(13	, Long.class	, "oauth_user_id"    , false , "OAUTH_USER_ID");
    }

    /** used by daoSession reference table property **/
    public IWLogMessageDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        // Passes both arguments straight to the superclass constructor; this class keeps no state
        // of its own.
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. **/
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates the keyword from the table name; with ifNotExists false,
        // SQLite rejects the statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a row inserted
        // with no id bound gets one assigned. Log type, user id, expiry date and OAuth user id are
        // INTEGER columns; the other nine are TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"IWLOG_MESSAGE\" (" +              // table name
            		//database column, type, [PRIMARY KEY[asc/desc] AUTOINCREMENT]
                	"\"_id\" INTEGER PRIMARY KEY ," +                                      	// 0: getId
                	"\"LOG_TYPE\" INTEGER," +                  					   			// 1: log_type
                	"\"LOG_MESSAGE\" TEXT," +                  					   			// 2: log_message
                	"\"BUNDLE_VERSION\" TEXT," +                  					   			// 3: bundle_version
                	"\"SYSTEM_VERSION\" TEXT," +                  					   			// 4: system_version
                	"\"DEVICE_IP\" TEXT," +                  					   			// 5: device_ip
                	"\"USER_ID\" INTEGER," +                  					   			// 6: user_id
                	"\"ENVIRONMENT\" TEXT," +                  					   			// 7: environment
                	"\"USER_NAME\" TEXT," +                  					   			// 8: user_name
                	"\"CREATE_TIME\" TEXT," +                  					   			// 9: create_time
                	"\"ACCESS_TOKEN\" TEXT," +                  					   			// 10: access_token
                	"\"REFRESH_TOKEN\" TEXT," +                  					   			// 11: refresh_token
                	"\"EXPIRY_DATE\" INTEGER," +                  					   			// 12: expiry_date
                	"\"OAUTH_USER_ID\" INTEGER);");                  					   			// 13: oauth_user_id
        	}                                                                                   
                                                                                                        	
    /** @inheritdoc */                                                                                                 
    @Override                                                                                           			
    protected final void a(DatabaseStatement stmt, IWLogMessage entity) {    
        // Bindings from the previous entity are cleared first; otherwise a null field below, which
        // is skipped, would keep the earlier row's value instead of becoming NULL.
        stmt.clearBindings();                                                                           			
                                                                                                        			
        // Index 1 holds the id; when it is null nothing is bound, so an insert leaves _id NULL and
        // SQLite picks the rowid.
        Long getId = entity.getId();                                                                // get field map to database column
        if (getId != null) {                                                                           			
            stmt.bindLong(1, getId);                                                 
        }
        
        Integer field_log_type = entity.getLogType();                                               // get field map to database column
        if (field_log_type != null) {
            // The Integer is widened with longValue because integers are bound as long; a log type
            // of 1 is stored as 1L.
            stmt.bindLong(2, field_log_type.longValue());
        }
        
        String field_log_message = entity.getLogMessage();                                          // get field map to database column
        if (field_log_message != null) {                                                                        
            stmt.bindString(3, field_log_message);                                                              
        }
        
        // Bundle and system version strings go to indexes 4 and 5, one above their ordinals 3 and
        // 4.
        String field_bundle_version = entity.getBundleVersion();                                    // get field map to database column
        if (field_bundle_version != null) {                                                                        
            stmt.bindString(4, field_bundle_version);                                                              
        }
        
        String field_system_version = entity.getSystemVersion();                                    // get field map to database column
        if (field_system_version != null) {                                                                        
            stmt.bindString(5, field_system_version);                                                              
        }
        
        String field_device_ip = entity.getDeviceIp();                                              // get field map to database column
        if (field_device_ip != null) {                                                                        
            stmt.bindString(6, field_device_ip);                                                              
        }
        
        // User id at ordinal 6 goes to index 7, following the same ordinal + 1 rule.
        Long field_user_id = entity.getUserId();                                                    // get field map to database column
        if (field_user_id != null) {                                                                        
            stmt.bindLong(7, field_user_id);                                                                
        }
        
        // Environment and user name take indexes 8 and 9.
        String field_environment = entity.getEnvironment();                                         // get field map to database column
        if (field_environment != null) {                                                                        
            stmt.bindString(8, field_environment);                                                              
        }
        
        String field_user_name = entity.getUserName();                                              // get field map to database column
        if (field_user_name != null) {                                                                        
            stmt.bindString(9, field_user_name);                                                              
        }
        
        // Create time is bound as a string, matching its TEXT column, in whatever format the
        // caller set.
        String field_create_time = entity.getCreateTime();                                          // get field map to database column
        if (field_create_time != null) {                                                                        
            stmt.bindString(10, field_create_time);                                                              
        }
        
        // Both token fields are bound as the strings they hold, at indexes 11 and 12.
        String field_access_token = entity.getAccessToken();                                        // get field map to database column
        if (field_access_token != null) {                                                                        
            stmt.bindString(11, field_access_token);                                                              
        }
        
        String field_refresh_token = entity.getRefreshToken();                                      // get field map to database column
        if (field_refresh_token != null) {                                                                        
            stmt.bindString(12, field_refresh_token);                                                              
        }
        
        // Expiry date is bound as a long, in whatever unit the caller stored.
        Long field_expiry_date = entity.getExpiryDate();                                            // get field map to database column
        if (field_expiry_date != null) {                                                                        
            stmt.bindLong(13, field_expiry_date);                                                                
        }
        
        // The last bind, at index 14, matches the fourteenth column in createTable.
        Long field_oauth_user_id = entity.getOauthUserId();                                         // get field map to database column
        if (field_oauth_user_id != null) {                                                                        
            stmt.bindLong(14, field_oauth_user_id);                                                                
        }
    }                                                                                                   			
    
    /** @inheritdoc */    
    @Override    
    protected final void a(SQLiteStatement stmt, IWLogMessage entity) {    
        // Same sequence as the DatabaseStatement overload, against the platform SQLiteStatement; a
        // change to one must be made to the other, or the two paths would store different rows.
        stmt.clearBindings();    
                                                                                                        
        Long getId = entity.getId();                                                                // get field map to database column
        if (getId != null) {    
            stmt.bindLong(1, getId);    
        }
        
        Integer field_log_type = entity.getLogType();                                               // get field map to database column
        if (field_log_type != null) {
            // Log type is widened to long here as well before binding.
            stmt.bindLong(2, field_log_type.longValue());
        }
        
        String field_log_message = entity.getLogMessage();                                          // get field map to database column
        if (field_log_message != null) {                                                                        
            stmt.bindString(3, field_log_message);                                                              
        }
        
        String field_bundle_version = entity.getBundleVersion();                                    // get field map to database column
        if (field_bundle_version != null) {                                                                        
            stmt.bindString(4, field_bundle_version);                                                              
        }
        
        String field_system_version = entity.getSystemVersion();                                    // get field map to database column
        if (field_system_version != null) {                                                                        
            stmt.bindString(5, field_system_version);                                                              
        }
        
        String field_device_ip = entity.getDeviceIp();                                              // get field map to database column
        if (field_device_ip != null) {                                                                        
            stmt.bindString(6, field_device_ip);                                                              
        }
        
        Long field_user_id = entity.getUserId();                                                    // get field map to database column
        if (field_user_id != null) {                                                                        
            stmt.bindLong(7, field_user_id);                                                                
        }
        
        String field_environment = entity.getEnvironment();                                         // get field map to database column
        if (field_environment != null) {                                                                        
            stmt.bindString(8, field_environment);                                                              
        }
        
        String field_user_name = entity.getUserName();                                              // get field map to database column
        if (field_user_name != null) {                                                                        
            stmt.bindString(9, field_user_name);                                                              
        }
        
        String field_create_time = entity.getCreateTime();                                          // get field map to database column
        if (field_create_time != null) {                                                                        
            stmt.bindString(10, field_create_time);                                                              
        }
        
        String field_access_token = entity.getAccessToken();                                        // get field map to database column
        if (field_access_token != null) {                                                                        
            stmt.bindString(11, field_access_token);                                                              
        }
        
        String field_refresh_token = entity.getRefreshToken();                                      // get field map to database column
        if (field_refresh_token != null) {                                                                        
            stmt.bindString(12, field_refresh_token);                                                              
        }
        
        Long field_expiry_date = entity.getExpiryDate();                                            // get field map to database column
        if (field_expiry_date != null) {                                                                        
            stmt.bindLong(13, field_expiry_date);                                                                
        }
        
        Long field_oauth_user_id = entity.getOauthUserId();                                         // get field map to database column
        if (field_oauth_user_id != null) {                                                                        
            stmt.bindLong(14, field_oauth_user_id);                                                                
        }
    }                                                                                                   
    
    /** @inheritdoc */    
    @Override    
    public IWLogMessage a(Cursor cursor, int offset) {
    	// position is set inside each argument, and Java evaluates arguments left to right, so
    	// every isNull check and the getter after it use the same column. With offset 0 the fields
    	// come from columns 0 to 13; with offset 5, from columns 5 to 18.
    	int position = -1; 
        // Arguments follow the constructor's parameter order, which is the ordinal order; log type
        // is read with getInt to fit its Integer parameter, and the other numbers are read with
        // getLong.
        IWLogMessage entity = new IWLogMessage( //
            cursor.isNull(position = offset + 0) ? null : cursor.getLong(position)								// 0: getId
            ,cursor.isNull(position = offset + 1) ? null : cursor.getInt(position)								// 1: log_type
            ,cursor.isNull(position = offset + 2) ? null : cursor.getString(position)							// 2: log_message
            ,cursor.isNull(position = offset + 3) ? null : cursor.getString(position)							// 3: bundle_version
            ,cursor.isNull(position = offset + 4) ? null : cursor.getString(position)							// 4: system_version
            ,cursor.isNull(position = offset + 5) ? null : cursor.getString(position)							// 5: device_ip
            ,cursor.isNull(position = offset + 6) ? null : cursor.getLong(position)								// 6: user_id
            ,cursor.isNull(position = offset + 7) ? null : cursor.getString(position)							// 7: environment
            ,cursor.isNull(position = offset + 8) ? null : cursor.getString(position)							// 8: user_name
            ,cursor.isNull(position = offset + 9) ? null : cursor.getString(position)							// 9: create_time
            ,cursor.isNull(position = offset + 10) ? null : cursor.getString(position)							// 10: access_token
            ,cursor.isNull(position = offset + 11) ? null : cursor.getString(position)							// 11: refresh_token
            ,cursor.isNull(position = offset + 12) ? null : cursor.getLong(position)							// 12: expiry_date
            ,cursor.isNull(position = offset + 13) ? null : cursor.getLong(position)							// 13: oauth_user_id
        );    
                                                                                                       
        return entity;    
    }     
    
    /** @inheritdoc */
    @Override
    protected final Long a(IWLogMessage entity, long rowId) {
        // Stores the row id on the entity and returns it, so the object carries its key after this
        // call.
        entity.setId(rowId);
        return rowId;
    }
    
	@Override
	public Long d(IWLogMessage entity) {
		// A null entity returns null rather than throwing; otherwise this returns the entity's id,
		// which may itself be null.
		if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
	}
    
    /** @inheritdoc */                                                                                                 
    @Override                                                                                           			
	public Long b(Cursor cursor, int offset) {
		// Reads just the key column at offset + 0, giving null for a NULL _id and the number
		// otherwise.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    
    
    /** @inheritdoc */ 
	@Override
	protected final boolean g() {
		// Fixed true for this DAO; the value does not depend on any entity.
		return true;
	}
	
	/** @inheritdoc */ 
	@Override
	public boolean f(IWLogMessage entity) {
		// An entity counts as having a key only when its id is non-null; an id of 0 still counts.
		return entity.getId() != null;
	}
}
