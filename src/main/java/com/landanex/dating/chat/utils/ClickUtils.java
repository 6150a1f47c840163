package com.landanex.dating.chat.utils;

import android.annotation.SuppressLint;
import android.view.View;

import d.p.b.b.a_2;

import h.c.j.d_2;

import java.util.concurrent.TimeUnit;

public final class ClickUtils {

    /**
     * Taps within one second of an accepted tap are ignored.
     */
    public static void setDebouncedClick(final View view, View.OnClickListener onClickListener) {
        setThrottledClick(view, 1L, TimeUnit.SECONDS, onClickListener);
    }

    /**
     * The returned value is dropped, hence the CheckResult suppression. The listener always
     * receives the original view.
     */
    @SuppressLint("CheckResult")
    public static void setThrottledClick(final View view, long delay, TimeUnit timeUnit, final View.OnClickListener onClickListener) {
        a_2.a(view).a(delay, timeUnit).a((d_2<Object>) o -> {
            onClickListener.onClick(view);
        });
    }

}
