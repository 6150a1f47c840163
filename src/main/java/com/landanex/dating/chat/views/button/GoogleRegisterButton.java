/*
 * Sign-in button whose clickEnable flag affects only its opacity, half when off. Because isEnabled
 * is never changed, clicks and pressed states still happen, and the handler has to consult
 * isClickEnable. Every constructor disables all caps.
 */
package com.landanex.dating.chat.views.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Sign-in-with-Google button. While click is not enabled it is dimmed; click handlers check isClickEnable.
 */
public class GoogleRegisterButton extends AppCompatButton {

    private boolean clickEnable = true;

    public GoogleRegisterButton(Context context) {
        super(context);
        setAllCaps(false);
    }

    public GoogleRegisterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public GoogleRegisterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
        setAlpha(clickEnable ? 1f : 0.5f);
    }
}
