// Logging facade under a made-up package, named by the app's code; hands each call on to
// com.orhanobut.logger.Logger (Orhanobut Logger 2.2.0).
package app.debug.log;


public final class Logger {

    private Logger() {
    }

    public static void error(String message) {
        com.orhanobut.logger.Logger.e(message);
    }
}
