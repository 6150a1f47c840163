/*
 * AppCompatTextView that sets Lato Black Italic through FontManager from both constructors. There
 * is no edit-mode check, so layout previews also load the asset.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LatoBlackItalicTextView extends AppCompatTextView {

    public LatoBlackItalicTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoBlackItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    private void initFont() {
        FontManager.setLatoBlackItalic(this);
    }
}
