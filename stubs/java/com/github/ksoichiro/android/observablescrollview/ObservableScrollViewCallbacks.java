// Replacement for ksoichiro Android-ObservableScrollView: the served 1.6.0 is built on the old
// com.android.support RecyclerView and cannot work with androidx views.
package com.github.ksoichiro.android.observablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
