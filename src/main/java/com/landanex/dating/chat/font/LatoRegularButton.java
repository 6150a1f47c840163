/*
 * Button given Lato Regular from every constructor. In edit mode FontManager is skipped and
 * previews keep the default typeface. At runtime the font is set after super, so it overrides any
 * XML typeface.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LatoRegularButton extends Button {

    public LatoRegularButton(Context context) {
        super(context);
        initFont();
    }

    public LatoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoRegularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setLatoRegular(this);
        }
    }
}
