// Stands in for androidx.recyclerview.widget.SnapHelper (recyclerview 1.1.0) under its shrunk name, as
// the app declares it: a(RecyclerView) = attachToRecyclerView. l_2 (LinearSnapHelper) is one.
package androidx.recyclerview.widget;

public interface p {

    void a(RecyclerView recyclerView);
}
