// Stands in for org.greenrobot.greendao.AbstractDaoSession (greenDAO 3.3.0) under its shrunk name.
package n.c.a;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class c_2 extends AbstractDaoSession {

    public c_2(Database db) {
        super(db);
    }

    protected <T> void a(Class<T> entityClass, AbstractDao<T, ?> dao) {
        registerDao(entityClass, dao);
    }
}
