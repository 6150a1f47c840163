// Stands in for androidx.lifecycle.ViewModel (lifecycle 2.2.0) under its shrunk name: onCleared calls
// the app's b().
package androidx.lifecycle;

public abstract class w extends ViewModel {

    /** onCleared */
    protected void b() {
        super.onCleared();
    }

    @Override
    protected final void onCleared() {
        b();
    }
}
