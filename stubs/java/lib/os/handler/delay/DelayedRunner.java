// Stands in for Badoo's WeakHandler under another name (lib.os.handler.delay.DelayedRunner):
// the same weak handler as d.d.a.a.a_2, with the postDelayed name its caller uses.
package lib.os.handler.delay;

public class DelayedRunner extends d.d.a.a.a_2 {

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return a(runnable, delayMillis);
    }
}
