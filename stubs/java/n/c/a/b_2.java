// Stands in for org.greenrobot.greendao.AbstractDaoMaster (greenDAO 3.3.0) under its shrunk name:
// a(Class) registers a DAO class, a() opens a session.
package n.c.a;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {

    /** db */
    protected final Database a;
    /** daoConfigMap */
    protected final Map<Class<? extends a_2<?, ?>>, n.c.a.i.a_2> b;
    protected final int schemaVersion;

    public b_2(Database db, int schemaVersion) {
        this.a = db;
        this.schemaVersion = schemaVersion;
        this.b = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    protected void a(Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> daoClass) {
        n.c.a.i.a_2 daoConfig = new n.c.a.i.a_2(new org.greenrobot.greendao.internal.DaoConfig(a, daoClass));
        b.put((Class<? extends a_2<?, ?>>) (Class<?>) daoClass, daoConfig);
    }

    public abstract c_2 a();
}
