// Replacement for ksoichiro Android-ObservableScrollView: the served 1.6.0 is built on the old
// com.android.support RecyclerView and cannot work with androidx views.
package com.github.ksoichiro.android.observablescrollview;

/** Direction of the last scroll: UP when the content moved up (the user scrolled down the list). */
public enum ScrollState {
    STOP, UP, DOWN
}
