// Stands in for org.greenrobot.greendao.internal.DaoConfig (greenDAO 3.3.0) as the app names it in a
// made-up package: holds the real (final) config; a_2 is its shrunk name.
package n.c.a.i;

public class DaoConfig {

    public final org.greenrobot.greendao.internal.DaoConfig config;

    public DaoConfig(org.greenrobot.greendao.internal.DaoConfig config) {
        this.config = config;
    }
}
