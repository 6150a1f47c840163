/*
 * TextView whose three constructors each apply Lato Black through FontManager after super has
 * applied its attributes. The font therefore replaces any typeface set in XML.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoBlackTextView extends TextView {

    public LatoBlackTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoBlack(this);
    }
}
