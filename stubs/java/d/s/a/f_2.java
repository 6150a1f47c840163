// Stands in for com.orhanobut.logger.Logger (Orhanobut Logger 2.2.0) under its shrunk name; hands each
// call on to it. a(b_2) registers a listener that gets the message of every error-level log.
package d.s.a;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

public final class f_2 {

    /** Receives the message of each error-level log. */
    public interface b_2 {
        void a(String message);
    }

    private f_2() {
    }

    public static void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void a(final b_2 listener) {
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority == Logger.ERROR;
            }

            @Override
            public void log(int priority, String tag, String message) {
                listener.a(message);
            }
        });
    }

    public static void a(String message) {
        Logger.d(message);
    }

    public static void a(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void b(String message) {
        Logger.e(message);
    }

    public static void b(String message, Object... args) {
        Logger.e(message, args);
    }

    public static void c(String message) {
        Logger.i(message);
    }
}
