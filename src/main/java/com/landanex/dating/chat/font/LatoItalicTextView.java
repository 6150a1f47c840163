/*
 * TextView that applies Lato Italic from each of its three constructors, but only outside edit
 * mode. In a layout preview FontManager is never called and the default typeface remains.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoItalicTextView extends TextView {

    public LatoItalicTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setLatoItalic(this);
        }
    }
}
