/*
 * TextView given Lora Bold in all three constructors through FontManager. The call comes after
 * super, so the font replaces any typeface set from XML attributes.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoraBoldTextView extends TextView {

    public LoraBoldTextView(Context context) {
        super(context);
        initFont();
    }

    public LoraBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LoraBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLoraBold(this);
    }
}
