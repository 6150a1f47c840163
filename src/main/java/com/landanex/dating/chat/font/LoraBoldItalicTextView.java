/*
 * TextView that sets Lora Bold Italic through FontManager in all three constructors, with no
 * edit-mode check. After the first load, every instance reuses the same cached Typeface.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoraBoldItalicTextView extends TextView {

    public LoraBoldItalicTextView(Context context) {
        super(context);
        initFont();
    }

    public LoraBoldItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LoraBoldItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLoraBoldItalic(this);
    }
}
