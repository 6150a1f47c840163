// Stands in for io.reactivex.functions.Consumer (RxJava 2.2.21) under its shrunk name: accept() calls the
// app's a().
package h.c.j;

import io.reactivex.functions.Consumer;

public interface d_2<T> extends Consumer<T> {

    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
