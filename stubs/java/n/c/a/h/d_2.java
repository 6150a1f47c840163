// Stands in for org.greenrobot.greendao.identityscope.IdentityScopeType (greenDAO 3.3.0) under its shrunk name.
package n.c.a.h;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public enum d_2 {
    Session(IdentityScopeType.Session),
    None(IdentityScopeType.None);

    public final IdentityScopeType type;

    d_2(IdentityScopeType type) {
        this.type = type;
    }
}
