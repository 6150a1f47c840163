/*
 * TextView that applies Lato Light Italic through FontManager in both constructors. After the
 * first load, every instance shares the same cached Typeface.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoLightItalicTextView extends TextView {

    public LatoLightItalicTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoLightItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoLightItalic(this);
    }
}
