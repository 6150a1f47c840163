// Stands in for io.reactivex.disposables.CompositeDisposable (RxJava 2.2.21) under its shrunk name;
// holds the real one.
package h.c.h;

import io.reactivex.disposables.CompositeDisposable;

public final class a_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** clear */
    public void a() {
        disposables.clear();
    }
}
