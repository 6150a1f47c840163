// Stands in for org.greenrobot.greendao.AbstractDao (greenDAO 3.3.0) as the app names it in a made-up
// package; the same class as a_2.
package n.c.a;

import org.greenrobot.greendao.AbstractDaoSession;

public abstract class AbstractDao<T, K> extends a_2<T, K> {

    public AbstractDao(n.c.a.i.DaoConfig config) {
        super(config);
    }

    public AbstractDao(n.c.a.i.DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }
}
