// Stands in for Badoo's WeakHandler (com.badoo.mobile.util.WeakHandler, obfuscated name d.d.a.a.a_2):
// a main-thread Handler whose queued messages only hold weak references to the posted Runnables;
// this object keeps them alive, so a handler owned by an activity does not leak it.
package d.d.a.a;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

public class a_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    // posted Runnable -> the weak wrapper that sits in the message queue
    private final Map<Runnable, Runnable> pending = new IdentityHashMap<>();

    /** postDelayed. */
    public boolean a(Runnable runnable, long delayMillis) {
        Runnable wrapper = wrap(runnable);
        return handler.postDelayed(wrapper, delayMillis);
    }

    /** removeCallbacks; with null every pending Runnable is removed. */
    public void a(Runnable runnable) {
        if (runnable == null) {
            handler.removeCallbacksAndMessages(null);
            pending.clear();
            return;
        }
        Runnable wrapper = pending.remove(runnable);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    private Runnable wrap(Runnable runnable) {
        // Posting a Runnable that is still pending reuses its wrapper, so one removal clears every
        // queued copy; Badoo's WeakHandler makes a new wrapper for each post.
        Runnable old = pending.get(runnable);
        if (old != null) {
            return old;
        }
        final WeakReference<Runnable> ref = new WeakReference<>(runnable);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                Runnable r = ref.get();
                if (r != null) {
                    pending.remove(r);
                    r.run();
                }
            }
        };
        pending.put(runnable, wrapper);
        return wrapper;
    }
}
