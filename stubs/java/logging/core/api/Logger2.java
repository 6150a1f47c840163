// Logging facade under a made-up package, named by the app's code; hands each call on to
// com.orhanobut.logger.Logger (Orhanobut Logger 2.2.0).
package logging.core.api;

import com.orhanobut.logger.Logger;

public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String message) {
        Logger.d(message);
    }

    public static void error(String message) {
        Logger.e(message);
    }

    public static void warning(String message) {
        Logger.w(message);
    }
}
