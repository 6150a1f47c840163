// Stands in for com.orhanobut.logger.Logger (Orhanobut Logger 2.2.0) under its shrunk name; hands each
// call on to it. a(b_2) registers a listener that gets the message of every error-level log.
package d.s.a;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f_2 {

    /** Receives the message of each error-level log. */
    public interface b_2 {
        void a(String message);
    }

    private static final List<b_2> ERROR_LISTENERS = new CopyOnWriteArrayList<>();

    private f_2() {
    }

    public static void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void a(final b_2 listener) {
        ERROR_LISTENERS.add(listener);
    }

    public static void a(String message) {
        Logger.d(message);
    }

    public static void a(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void b(String message) {
        Logger.e(message);
        errorLogged(message);
    }

    public static void b(String message, Object... args) {
        Logger.e(message, args);
        // Listeners, which Logger itself lacks, get the message run through String.format when
        // arguments are given; for example "%d left" with 3 gives "3 left".
        errorLogged(args == null || args.length == 0 ? message : String.format(message, args));
    }

    // Listeners hear of an error after the logger has printed it, outside the logger's lock: a
    // listener that takes another lock (the saved token's) can't then deadlock with a thread that
    // logs while holding that lock.
    private static void errorLogged(String message) {
        for (b_2 listener : ERROR_LISTENERS) {
            listener.a(message);
        }
    }

    public static void c(String message) {
        Logger.i(message);
    }
}
