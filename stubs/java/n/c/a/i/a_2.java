// Stands in for org.greenrobot.greendao.internal.DaoConfig (greenDAO 3.3.0) under its shrunk name;
// hands each call on to the real config it holds.
package n.c.a.i;

import n.c.a.h.d_2;

public class a_2 extends DaoConfig implements Cloneable {

    public a_2(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    @Override
    public a_2 clone() {
        return new a_2(config.clone());
    }

    /** initIdentityScope */
    public void a(d_2 type) {
        config.initIdentityScope(type.type);
    }
}
