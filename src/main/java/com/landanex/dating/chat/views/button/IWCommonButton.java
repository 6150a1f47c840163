/*
 * Ties the button's opacity to its enabled state: full when enabled, half when disabled. init runs
 * after the superclass constructor has applied the layout attributes, so a button disabled in XML
 * starts out dimmed.
 */
package com.landanex.dating.chat.views.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's main call-to-action button. A disabled button is drawn half transparent.
 */
public class IWCommonButton extends AppCompatButton {

    public IWCommonButton(Context context) {
        super(context);
        init();
    }

    public IWCommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IWCommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAllCaps(false);
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
