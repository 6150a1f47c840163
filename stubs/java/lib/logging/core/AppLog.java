// Logging facade under a made-up package, named by the app's code; hands each call on to
// com.orhanobut.logger.Logger (Orhanobut Logger 2.2.0).
package lib.logging.core;

import com.orhanobut.logger.Logger;

public final class AppLog {

    private AppLog() {
    }

    public static void error(String message) {
        Logger.e(message);
    }
}
