// Stands in for org.greenrobot.greendao.Property (greenDAO 3.3.0) as the app names it in a made-up
// package; the same class as g_2.
package n.c.a;

public class Property extends g_2 {

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
