// Stands in for androidx.recyclerview.widget.OrientationHelper (recyclerview 1.1.0) under its shrunk
// name; holds the real helper.
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Offers only a horizontal helper and eight of its measures, each passed to a real
 * OrientationHelper, which also makes vertical helpers.
 */
public final class k_2 {

    private final OrientationHelper helper;

    private k_2(OrientationHelper helper) {
        this.helper = helper;
    }

    /** createHorizontalHelper */
    public static k_2 a(RecyclerView.LayoutManager layoutManager) {
        return new k_2(OrientationHelper.createHorizontalHelper(layoutManager));
    }

    /** getLayoutManager */
    public RecyclerView.LayoutManager d() {
        return helper.getLayoutManager();
    }

    /** getStartAfterPadding */
    public int g() {
        return helper.getStartAfterPadding();
    }

    /** getTotalSpace */
    public int h() {
        return helper.getTotalSpace();
    }

    /** getEnd */
    public int a() {
        return helper.getEnd();
    }

    /** getEndAfterPadding */
    public int b() {
        return helper.getEndAfterPadding();
    }

    /** getDecoratedStart */
    public int d(View view) {
        return helper.getDecoratedStart(view);
    }

    /** getDecoratedMeasurement */
    public int b(View view) {
        return helper.getDecoratedMeasurement(view);
    }

    /** getDecoratedEnd */
    public int a(View view) {
        return helper.getDecoratedEnd(view);
    }
}
