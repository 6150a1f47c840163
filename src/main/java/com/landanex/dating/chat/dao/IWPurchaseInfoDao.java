/*
 * Maps stored purchase records to the IWPURCHASE_INFO table. createTable defines nine columns, the
 * two binding methods copy an IWPurchaseInfo's fields into a prepared statement, and the cursor
 * method builds an IWPurchaseInfo back from a row. All of them share one column order. The
 * Properties first argument, the createTable position, the offset added to each cursor read, and
 * the statement index minus one all agree, so id is 0 and record_on_server_state is 8. Adding or
 * moving a column means changing every one of these places in step.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Keyed by a Long id held in the _id column. The constructor passes its configuration and session
 * straight to the superclass.
 */
public class IWPurchaseInfoDao extends a_2<IWPurchaseInfo, Long> {

    /**
     * Matches the table name written into createTable's SQL, so changing one without the other
     * would make them point at different tables.
     */
    public static final String TABLENAME = "IWPURCHASE_INFO";

    /**
     * Properties of entity IWPurchaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property with true as its fourth argument and maps to _id, the INTEGER
         * PRIMARY KEY column. Each property's first argument equals its column position in
         * createTable.
         */
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 Product_id = new g_2(1, String.class, "product_id", false, "PRODUCT_ID");
        public final static g_2 Developer_payload = new g_2(2, String.class, "developer_payload", false, "DEVELOPER_PAYLOAD");
        public final static g_2 Purchase_token = new g_2(3, String.class, "purchase_token", false, "PURCHASE_TOKEN");
        public final static g_2 Order_id = new g_2(4, String.class, "order_id", false, "ORDER_ID");
        public final static g_2 Purchase_time = new g_2(5, String.class, "purchase_time", false, "PURCHASE_TIME");
        public final static g_2 Purchase_state = new g_2(6, Integer.class, "purchase_state", false, "PURCHASE_STATE");
        public final static g_2 Auto_renewing = new g_2(7, Integer.class, "auto_renewing", false, "AUTO_RENEWING");
        public final static g_2 Record_on_server_state = new g_2(8, Integer.class, "record_on_server_state", false, "RECORD_ON_SERVER_STATE");
    }


    public IWPurchaseInfoDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; without it, CREATE TABLE fails
        // on an existing table. PURCHASE_TIME is stored as TEXT, not as a number.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IWPURCHASE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: product_id
                "\"DEVELOPER_PAYLOAD\" TEXT," + // 2: developer_payload
                "\"PURCHASE_TOKEN\" TEXT," + // 3: purchase_token
                "\"ORDER_ID\" TEXT," + // 4: order_id
                "\"PURCHASE_TIME\" TEXT," + // 5: purchase_time
                "\"PURCHASE_STATE\" INTEGER," + // 6: purchase_state
                "\"AUTO_RENEWING\" INTEGER," + // 7: auto_renewing
                "\"RECORD_ON_SERVER_STATE\" INTEGER);"); // 8: record_on_server_state
    }

    @Override
    protected final void a(DatabaseStatement stmt, IWPurchaseInfo entity) {
        // Clearing first matters if a statement is reused. A null field skips its bind, so without
        // this the previous entity's value would stay at that index instead of the column becoming
        // NULL.
        stmt.clearBindings();

        // A null id leaves index 1 unbound, so SQLite assigns the INTEGER PRIMARY KEY itself.
        // Statement indices are 1-based, so column position n binds at n plus 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String product_id = entity.getProductId();
        if (product_id != null) {
            stmt.bindString(2, product_id);
        }

        String developer_payload = entity.getDeveloperPayload();
        if (developer_payload != null) {
            stmt.bindString(3, developer_payload);
        }

        String purchase_token = entity.getPurchaseToken();
        if (purchase_token != null) {
            stmt.bindString(4, purchase_token);
        }

        String order_id = entity.getOrderId();
        if (order_id != null) {
            stmt.bindString(5, order_id);
        }

        String purchase_time = entity.getPurchaseTime();
        if (purchase_time != null) {
            stmt.bindString(6, purchase_time);
        }

        // The Integer fields are widened to long through bindLong, and the cursor reader narrows
        // them back with getInt.
        Integer purchase_state = entity.getPurchaseState();
        if (purchase_state != null) {
            stmt.bindLong(7, purchase_state);
        }

        Integer auto_renewing = entity.getAutoRenewing();
        if (auto_renewing != null) {
            stmt.bindLong(8, auto_renewing);
        }

        Integer record_on_server_state = entity.getRecordOnServerState();
        if (record_on_server_state != null) {
            stmt.bindLong(9, record_on_server_state);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but on the platform SQLiteStatement. The two
     * must keep the same index order and null handling.
     */
    @Override
    protected final void a(SQLiteStatement stmt, IWPurchaseInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String product_id = entity.getProductId();
        if (product_id != null) {
            stmt.bindString(2, product_id);
        }

        String developer_payload = entity.getDeveloperPayload();
        if (developer_payload != null) {
            stmt.bindString(3, developer_payload);
        }

        String purchase_token = entity.getPurchaseToken();
        if (purchase_token != null) {
            stmt.bindString(4, purchase_token);
        }

        String order_id = entity.getOrderId();
        if (order_id != null) {
            stmt.bindString(5, order_id);
        }

        String purchase_time = entity.getPurchaseTime();
        if (purchase_time != null) {
            stmt.bindString(6, purchase_time);
        }

        Integer purchase_state = entity.getPurchaseState();
        if (purchase_state != null) {
            stmt.bindLong(7, purchase_state);
        }

        Integer auto_renewing = entity.getAutoRenewing();
        if (auto_renewing != null) {
            stmt.bindLong(8, auto_renewing);
        }

        Integer record_on_server_state = entity.getRecordOnServerState();
        if (record_on_server_state != null) {
            stmt.bindLong(9, record_on_server_state);
        }
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when it holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IWPurchaseInfo a(Cursor cursor, int offset) {
        // offset shifts every read, so with offset 3, purchase_token (position 3) is read from
        // cursor column 6. The isNull checks keep SQL NULL as a null boxed field rather than 0 for
        // the numeric columns.
        IWPurchaseInfo entity = new IWPurchaseInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // product_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // developer_payload
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // purchase_token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // order_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // purchase_time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // purchase_state
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // auto_renewing
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // record_on_server_state
        );
        return entity;
    }

    @Override
    protected final Long a(IWPurchaseInfo entity, long rowId) {
        // Writes the row id back onto the entity so later key checks see it as stored, then
        // returns that same id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long d(IWPurchaseInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean f(IWPurchaseInfo entity) {
        // True once the entity has an id. Unlike the key getter above, this dereferences entity
        // without a null check, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean g() {
        return true;
    }

}
