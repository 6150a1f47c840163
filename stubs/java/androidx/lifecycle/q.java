// Stands in for androidx.lifecycle.MutableLiveData (lifecycle 2.2.0) under its shrunk name.
package androidx.lifecycle;

public class q<T> extends MutableLiveData<T> {

    /** setValue */
    public void b(T value) {
        setValue(value);
    }
}
