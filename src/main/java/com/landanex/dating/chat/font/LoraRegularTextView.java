/*
 * AppCompatTextView that applies Lora Regular in each constructor. initFont returns early in edit
 * mode, so previews skip FontManager, while runtime views get the font after super and override
 * any XML typeface.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoraRegularTextView extends AppCompatTextView {

    public LoraRegularTextView(Context context) {
        super(context);
        initFont();
    }

    public LoraRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LoraRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (isInEditMode()) {
            return;
        }
        FontManager.setLoraRegular(this);
    }
}
