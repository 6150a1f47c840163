// Stands in for org.greenrobot.greendao.query.QueryBuilder (greenDAO 3.3.0) as the app names it in a
// made-up package; the same class as h_2.
package n.c.a.j;

import org.greenrobot.greendao.AbstractDao;

public class QueryBuilder<T> extends h_2<T> {

    public QueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }
}
