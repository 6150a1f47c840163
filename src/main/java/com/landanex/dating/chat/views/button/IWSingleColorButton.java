/*
 * Only turns off the all-caps text that a theme may apply to buttons, in all three constructors,
 * so the label shows exactly as given. It adds no other behaviour.
 */
package com.landanex.dating.chat.views.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Plain one-colour button; colour and text come from the layout.
 */
public class IWSingleColorButton extends AppCompatButton {

    public IWSingleColorButton(Context context) {
        super(context);
        setAllCaps(false);
    }

    public IWSingleColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public IWSingleColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }
}
