/*
 * AppCompatEditText that applies Lora Italic from each of its three constructors, but only outside
 * edit mode. The face stays the same for hint and entered text, unlike LatoRegularEditTextView,
 * which switches with the content.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LoraItalicEditTextView extends AppCompatEditText {

    public LoraItalicEditTextView(Context context) {
        super(context);
        initFont();
    }

    public LoraItalicEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LoraItalicEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setLoraItalic(this);
        }
    }
}
