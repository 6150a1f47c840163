/*
 * Maps IWQuizQuestion to the IWQUIZ_QUESTION table, which has five columns. createTable defines
 * them, the binding methods write an entity's fields into a statement, and the cursor method reads
 * a row back. QUIZ_ID is declared UNIQUE, so the table holds at most one row per non-null quizId.
 * Column positions 0 to 4 are shared by Properties, createTable, the cursor offsets and the
 * 1-based statement indices.
 */
package com.landanex.dating.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import n.c.a.a_2;
import n.c.a.g_2;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Keyed by the Long id in _id. The entity's checked flag has no column, so it is lost on a round
 * trip through the table.
 */
public class IWQuizQuestionDao extends a_2<IWQuizQuestion, Long> {

    public static final String TABLENAME = "IWQUIZ_QUESTION";

    /**
     * Properties of entity IWQuizQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        /**
         * Its column carries the UNIQUE constraint declared in createTable.
         */
        public final static g_2 Quiz_id = new g_2(1, String.class, "quiz_id", false, "QUIZ_ID");
        public final static g_2 Answer_id = new g_2(2, Integer.class, "answer_id", false, "ANSWER_ID");
        public final static g_2 Sub_category = new g_2(3, Integer.class, "sub_category", false, "SUB_CATEGORY");
        public final static g_2 Category = new g_2(4, Integer.class, "category", false, "CATEGORY");
    }


    public IWQuizQuestionDao(n.c.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated call a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IWQUIZ_QUESTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUIZ_ID\" TEXT UNIQUE ," + // 1: quiz_id
                "\"ANSWER_ID\" INTEGER," + // 2: answer_id
                "\"SUB_CATEGORY\" INTEGER," + // 3: sub_category
                "\"CATEGORY\" INTEGER);"); // 4: category
    }

    @Override
    protected final void a(DatabaseStatement stmt, IWQuizQuestion entity) {
        // Clears earlier values so a null field ends up NULL rather than keeping the last entity's
        // value.
        stmt.clearBindings();

        // A null id leaves index 1 unbound, so SQLite picks the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String quiz_id = entity.getQuizId();
        if (quiz_id != null) {
            stmt.bindString(2, quiz_id);
        }

        Integer answer_id = entity.getAnswerId();
        if (answer_id != null) {
            stmt.bindLong(3, answer_id);
        }

        Integer sub_category = entity.getSubCategory();
        if (sub_category != null) {
            stmt.bindLong(4, sub_category);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(5, category);
        }
    }

    /**
     * Must mirror the DatabaseStatement version exactly, in index order and in null checks.
     */
    @Override
    protected final void a(SQLiteStatement stmt, IWQuizQuestion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String quiz_id = entity.getQuizId();
        if (quiz_id != null) {
            stmt.bindString(2, quiz_id);
        }

        Integer answer_id = entity.getAnswerId();
        if (answer_id != null) {
            stmt.bindLong(3, answer_id);
        }

        Integer sub_category = entity.getSubCategory();
        if (sub_category != null) {
            stmt.bindLong(4, sub_category);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(5, category);
        }
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IWQuizQuestion a(Cursor cursor, int offset) {
        // offset is added to every column, so with offset 0 this reads columns 0 to 4. The null
        // checks keep NULL integers as null rather than 0. This matters because allAnswered and
        // copyAnswerIds unbox answerId.
        IWQuizQuestion entity = new IWQuizQuestion(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // quiz_id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // answer_id
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sub_category
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // category
        );
        return entity;
    }

    @Override
    protected final Long a(IWQuizQuestion entity, long rowId) {
        // Stores the generated row id on the entity and returns it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long d(IWQuizQuestion entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean f(IWQuizQuestion entity) {
        // Dereferences entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean g() {
        return true;
    }

}
