// Stands in for org.greenrobot.greendao.Property (greenDAO 3.3.0) under its shrunk name; hands each call on.
package n.c.a;

import org.greenrobot.greendao.Property;
import n.c.a.j.j_2;

public class g_2 extends Property {

    /** columnName */
    public final String e;

    public g_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        this.e = columnName;
    }

    public j_2 a(Object value) {
        return new j_2(eq(value));
    }

    public j_2 b(Object value) {
        return new j_2(gt(value));
    }

    public j_2 c(Object value) {
        return new j_2(notEq(value));
    }
}
