/*
 * Button that switches to Lato Bold from every constructor. It skips FontManager when
 * isInEditMode() is true, so layout previews keep the default typeface.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LatoBoldButton extends Button {

    public LatoBoldButton(Context context) {
        super(context);
        initFont();
    }

    public LatoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setLatoBold(this);
        }
    }
}
