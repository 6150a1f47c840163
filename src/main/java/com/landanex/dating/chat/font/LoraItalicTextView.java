/*
 * TextView that applies Lora Italic from each constructor when not in edit mode. Layout previews
 * keep the default typeface, while runtime instances share one cached Lora Italic face.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoraItalicTextView extends TextView {

    public LoraItalicTextView(Context context) {
        super(context);
        initFont();
    }

    public LoraItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LoraItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setLoraItalic(this);
        }
    }
}
