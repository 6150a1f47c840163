/*
 * Sends view clicks through an RxJava stream throttled with throttleFirst. The first click in each
 * time window reaches the listener, and later clicks inside that window are dropped;
 * setDebouncedClick uses a one-second window.
 */
package com.landanex.dating.chat.utils;

import android.annotation.SuppressLint;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public final class ClickUtils {

    public static void setDebouncedClick(final View view, View.OnClickListener onClickListener) {
        setThrottledClick(view, 1L, TimeUnit.SECONDS, onClickListener);
    }

    @SuppressLint("CheckResult")
    public static void setThrottledClick(final View view, long delay, TimeUnit timeUnit, final View.OnClickListener onClickListener) {
        RxView.clicks(view).throttleFirst(delay, timeUnit).subscribe(o -> {
            onClickListener.onClick(view);
        });
    }

}
