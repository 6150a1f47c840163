/*
 * TextView set to Lato Bold from all three constructors. The font is applied after super, so it
 * overrides any XML typeface, and it is applied in edit mode too.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatoBoldTextView extends TextView {

    public LatoBoldTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoBold(this);
    }
}
