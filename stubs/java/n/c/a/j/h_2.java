// Stands in for org.greenrobot.greendao.query.QueryBuilder (greenDAO 3.3.0) under its shrunk name; each
// shrunk member hands on to the real one. build()/buildDelete() results are wrapped so that their
// shrunk b() can be called.
package n.c.a.j;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class h_2<T> extends org.greenrobot.greendao.query.QueryBuilder<T> {

    protected h_2(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** org.greenrobot.greendao.query.Query as called here: b() = list(). */
    public static final class ListQuery<T> {
        private final org.greenrobot.greendao.query.Query<T> query;

        ListQuery(org.greenrobot.greendao.query.Query<T> query) {
            this.query = query;
        }

        public List<T> b() {
            return query.list();
        }
    }

    /** org.greenrobot.greendao.query.DeleteQuery as called here: b() = executeDeleteWithoutDetachingEntities(). */
    public static final class DeleteQuery<T> {
        private final org.greenrobot.greendao.query.DeleteQuery<T> query;

        DeleteQuery(org.greenrobot.greendao.query.DeleteQuery<T> query) {
            this.query = query;
        }

        public void b() {
            query.executeDeleteWithoutDetachingEntities();
        }
    }

    public h_2<T> a(WhereCondition cond, WhereCondition... more) {
        where(cond, more);
        return this;
    }

    public h_2<T> a(Property... properties) {
        orderAsc(properties);
        return this;
    }

    public h_2<T> b(Property... properties) {
        orderDesc(properties);
        return this;
    }

    public h_2<T> a(int limit) {
        limit(limit);
        return this;
    }

    public h_2<T> b(int offset) {
        offset(offset);
        return this;
    }

    public ListQuery<T> a() {
        return new ListQuery<>(build());
    }

    public DeleteQuery<T> c() {
        return new DeleteQuery<>(buildDelete());
    }

    public List<T> e() {
        return list();
    }

    public T f() {
        return unique();
    }
}
