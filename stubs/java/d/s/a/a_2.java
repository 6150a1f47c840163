// Stands in for com.orhanobut.logger.AndroidLogAdapter (Orhanobut Logger 2.2.0) under its shrunk name;
// a(priority, tag) is isLoggable under its shrunk name.
package d.s.a;

import com.orhanobut.logger.AndroidLogAdapter;

public class a_2 extends AndroidLogAdapter {

    public boolean a(int priority, String tag) {
        return super.isLoggable(priority, tag);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return a(priority, tag);
    }
}
