/*
 * TextView that sets Lato Light through FontManager in all three constructors, with no edit-mode
 * guard. After the first instance, the cached typeface is shared by all.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoLightTextView extends TextView {

    public LatoLightTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoLight(this);
    }
}
