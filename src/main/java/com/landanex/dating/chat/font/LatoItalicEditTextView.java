/*
 * EditText whose three constructors always apply Lato Italic through FontManager. The same face is
 * used for both hint and typed text unless code calls setTypeface later.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LatoItalicEditTextView extends EditText {

    public LatoItalicEditTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoItalicEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoItalicEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoItalic(this);
    }
}
