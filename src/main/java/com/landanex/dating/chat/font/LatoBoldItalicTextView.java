/*
 * TextView whose two constructors apply Lato Bold Italic through FontManager. It has no
 * style-attribute constructor and no edit-mode check.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoBoldItalicTextView extends TextView {

    public LatoBoldItalicTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoBoldItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoBoldItalic(this);
    }
}
