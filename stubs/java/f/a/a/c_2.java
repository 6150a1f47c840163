// Stands in for de.greenrobot.event.EventBus (EventBus 2.4.0) under its shrunk name; hands each call on to it.
package f.a.a;

import de.greenrobot.event.EventBus;

public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    public static c_2 b() {
        return DEFAULT;
    }

    public void a(Object event) {
        EventBus.getDefault().post(event);
    }

    public <T> T a(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    public void b(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public void c(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void d(Object subscriber) {
        EventBus.getDefault().registerSticky(subscriber);
    }

    public boolean e(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }

    public void f(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
