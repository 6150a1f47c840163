/*
 * Maps IWCommunityList objects to the IWCOMMUNITY_LIST table, which has three columns: _id,
 * JSON_STRING and UPDATE_TIME. Properties gives each column an ordinal, and the rest of the class
 * uses that ordinal. createTable lists the columns in that order, and both bind methods write a
 * field to statement index ordinal + 1. The cursor reader takes each field from offset + ordinal.
 * Changing a column means changing all four places together.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO class for entity "CommunityList". 																	
 */                                                                                                         
public class IWCommunityListDao extends a_2<IWCommunityList, Long>{                    
	
    /**
     * Must stay equal to the quoted table name in createTable.
     */
    public static final String TABLENAME = "IWCOMMUNITY_LIST";

    //static instance to refer to database result column index
    public static class Properties {
    
        /** for column getId  **/
    	public final static g_2 Id                                  = new g_2(0	, Long.class	, "id"                               , true  , "_id");
    	/**
    	 * These ordinals are the offsets the cursor reader adds; only Id passes true as its fourth
    	 * argument.
    	 */
    	public final static g_2 Json_string                         = new g_2(1	, String.class	, "json_string"                      , false , "JSON_STRING");
    	public final static g_2 Update_time                         = new g_2(2	, Long.class	, "update_time"                      , false , "UPDATE_TIME");
    }

    /** used by daoSession reference table property **/
    public IWCommunityListDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. **/
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name; with false,
        // SQLite rejects the statement when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the table's rowid, so an insert with no _id
        // bound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"IWCOMMUNITY_LIST\" (" +   // table name
            		//database column, type, [PRIMARY KEY[asc/desc] AUTOINCREMENT]
                	"\"_id\" INTEGER PRIMARY KEY ," +                                                   // 0: getId
                	"\"JSON_STRING\" TEXT," +                  					   						// 1: json_string
                	"\"UPDATE_TIME\" INTEGER);");                   					   				// 2: update_time
        	}
                                                                                                        	
    /** @inheritdoc */                                                                                                 
    @Override                                                                                           			
    protected final void a(DatabaseStatement stmt, IWCommunityList entity) {    
        // Clearing first matters because null fields are skipped below; without it, a value bound
        // for the previous entity would stay on that index instead of becoming NULL.
        stmt.clearBindings();                                                                           			
                                                                                                        			
        // Bind indexes start at 1, so ordinal 0 goes to index 1; a null id is left unbound and
        // inserted as NULL.
        Long getId = entity.getId();                                                                             // get field map to database column
        if (getId != null) {                                                                           			
            stmt.bindLong(1, getId);                                                                   			
        }
        
        String field_json_string = entity.getJsonString();                                                       // get field map to database column
        if (field_json_string != null) {                                                                        
            stmt.bindString(2, field_json_string);                                                              
        }
        
        Long field_update_time = entity.getUpdateTime();                                                         // get field map to database column
        if (field_update_time != null) {                                                                        
            stmt.bindLong(3, field_update_time);                                                                
        }
        
    }                                                                                                   			
    
    /** @inheritdoc */    
    @Override    
    protected final void a(SQLiteStatement stmt, IWCommunityList entity) {    
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must be edited together or the two paths would store different rows.
        stmt.clearBindings();    
                                                                                                        
        Long getId = entity.getId();                                                                             // get field map to database column
        if (getId != null) {    
            stmt.bindLong(1, getId);    
        }
        
        String field_json_string = entity.getJsonString();                                                       // get field map to database column
        if (field_json_string != null) {                                                                        
            stmt.bindString(2, field_json_string);                                                              
        }
        
        Long field_update_time = entity.getUpdateTime();                                                         // get field map to database column
        if (field_update_time != null) {                                                                        
            stmt.bindLong(3, field_update_time);                                                                
        }
        
    }                                                                                                   
    
    /** @inheritdoc */    
    @Override    
    public IWCommunityList a(Cursor cursor, int offset) {
    	// position is reassigned inside each argument, and Java evaluates arguments left to right,
    	// so each isNull test and its getter read the same column. With offset 3, the id, JSON and
    	// update time come from columns 3, 4 and 5.
    	int position = -1; 
        IWCommunityList entity = new IWCommunityList( //
            cursor.isNull(position = offset + 0) ? null : cursor.getLong(position)						    			                                                            // 0: getId
            ,cursor.isNull(position = offset + 1) ? null : cursor.getString(position)						    			                                                        // 1: json_string
            ,cursor.isNull(position = offset + 2) ? null : cursor.getLong(position)						    			                                                            // 2: update_time
        );    
                                                                                                       
        return entity;    
    }     
    
    /** @inheritdoc */
    @Override
    protected final Long a(IWCommunityList entity, long rowId) {
        // Writes the new row id back onto the entity and returns the same value, so the object now
        // holds its key.
        entity.setId(rowId);
        return rowId;
    }
    
	@Override
	public Long d(IWCommunityList entity) {
		// A null entity gives a null key instead of throwing.
		if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
	}
    
    /** @inheritdoc */                                                                                                 
    @Override                                                                                           			
	public Long b(Cursor cursor, int offset) {
		// Reads only the key column at the given offset, giving null when that column is NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    
    
    /** @inheritdoc */ 
	@Override
	protected final boolean g() {
		// Fixed true for this DAO; it does not depend on any entity.
		return true;
	}
	
	/** @inheritdoc */ 
	@Override
	public boolean f(IWCommunityList entity) {
		// True once the entity has an id, whether it was set by the row id step above or by the
		// caller; an id of 0 still counts.
		return entity.getId() != null;
	}
}
