/*
 * TextView that applies Lato Regular from each of its three constructors, guarded by
 * isInEditMode(). Layout previews skip FontManager and show the default face, while at runtime the
 * font overrides any XML typeface.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoRegularTextView extends TextView {

    public LatoRegularTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setLatoRegular(this);
        }
    }
}
