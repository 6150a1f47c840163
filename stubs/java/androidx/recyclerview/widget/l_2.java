// Stands in for androidx.recyclerview.widget.LinearSnapHelper (recyclerview 1.1.0) under its shrunk name:
// the real hooks call the app's overrides of the shrunk names.
package androidx.recyclerview.widget;

import android.view.View;

public class l_2 extends LinearSnapHelper implements p {

    /** findTargetSnapPosition */
    public int a(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return a(layoutManager, velocityX, velocityY);
    }

    /** findSnapView */
    public View c(RecyclerView.LayoutManager layoutManager) {
        return super.findSnapView(layoutManager);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return c(layoutManager);
    }

    /** attachToRecyclerView */
    @Override
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
