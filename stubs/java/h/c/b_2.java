// Stands in for io.reactivex.Observable (RxJava 2.2.21) under its shrunk name: an Observable that
// subscribes through to the real one it was made from; each shrunk member hands on to the real one.
package h.c;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class b_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public b_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** timer */
    public static b_2<Long> b(long delay, TimeUnit unit) {
        return new b_2<>(Observable.timer(delay, unit));
    }

    /** intervalRange */
    public static b_2<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new b_2<>(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    /** observeOn */
    public b_2<T> a(Scheduler scheduler) {
        return new b_2<>(observeOn(scheduler));
    }

    /** throttleFirst */
    public b_2<T> a(long windowDuration, TimeUnit unit) {
        return new b_2<>(throttleFirst(windowDuration, unit));
    }

    /** subscribe */
    public Disposable a(h.c.j.d_2<? super T> onNext) {
        return subscribe(onNext);
    }
}
