// Stands in for org.greenrobot.greendao.AbstractDao (greenDAO 3.3.0) under its shrunk name. Each shrunk
// member hands on to the real one. The DAOs of this app override either the real or the shrunk
// name of each hook (some mix both), so each pair defaults to the other.
package n.c.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;

public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(n.c.a.i.DaoConfig config) {
        super(config.config);
    }

    public a_2(n.c.a.i.DaoConfig config, AbstractDaoSession daoSession) {
        super(config.config, daoSession);
    }

    // calls

    @Override
    public n.c.a.j.QueryBuilder<T> queryBuilder() {
        return new n.c.a.j.QueryBuilder<>(this);
    }

    public n.c.a.j.QueryBuilder<T> h() {
        return queryBuilder();
    }

    public long i(T entity) {
        return insert(entity);
    }

    public long a(T entity) {
        return insertOrReplace(entity);
    }

    public long h(T entity) {
        return insertOrReplace(entity);
    }

    @SuppressWarnings("unchecked")
    public void a(T... entities) {
        insertOrReplaceInTx(entities);
    }

    public void a(Iterable<T> entities) {
        insertOrReplaceInTx(entities);
    }

    public void b(T entity) {
        delete(entity);
    }

    public void b() {
        deleteAll();
    }

    // hooks: real name <-> shrunk name

    protected void a(DatabaseStatement stmt, T entity) {
        // Each hook pair only calls its twin, so a DAO must override one name of each pair. If it
        // overrides neither, the two call each other until the stack overflows, where the real
        // abstract hooks must be implemented.
        bindValues(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        a(stmt, entity);
    }

    protected void a(SQLiteStatement stmt, T entity) {
        bindValues(stmt, entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    protected T a(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        return a(cursor, offset);
    }

    protected K b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    protected K readKey(Cursor cursor, int offset) {
        return b(cursor, offset);
    }

    protected K a(T entity, long rowId) {
        return updateKeyAfterInsert(entity, rowId);
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return a(entity, rowId);
    }

    protected K d(T entity) {
        return getKey(entity);
    }

    @Override
    protected K getKey(T entity) {
        return d(entity);
    }

    protected boolean f(T entity) {
        return hasKey(entity);
    }

    @Override
    protected boolean hasKey(T entity) {
        return f(entity);
    }

    protected boolean g() {
        return isEntityUpdateable();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return g();
    }

    /** No DAO of this app reads into an existing entity. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        // This stub always throws here, where a generated DAO fills the given entity from the
        // cursor. AbstractDao.refresh reads through this method, so refresh throws with this stub.
        throw new UnsupportedOperationException("readEntity into an existing entity");
    }
}
