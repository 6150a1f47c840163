// Stands in for com.birbit.android.jobqueue.log.CustomLogger (android-priority-jobqueue 2.0.1) under its
// shrunk name: the real methods call the app's implementations of the shrunk ones.
package d.f.a.a.y;

import com.birbit.android.jobqueue.log.CustomLogger;

public interface a_2 extends CustomLogger {

    boolean a();

    void a(String text, Object... args);

    void a(Throwable t, String text, Object... args);

    void b(String text, Object... args);

    void c(String text, Object... args);

    @Override
    default boolean isDebugEnabled() {
        return a();
    }

    @Override
    default void d(String text, Object... args) {
        a(text, args);
    }

    @Override
    default void e(Throwable t, String text, Object... args) {
        a(t, text, args);
    }

    @Override
    default void e(String text, Object... args) {
        b(text, args);
    }

    @Override
    default void v(String text, Object... args) {
        c(text, args);
    }
}
