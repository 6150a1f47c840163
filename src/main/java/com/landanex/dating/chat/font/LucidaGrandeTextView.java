/*
 * AppCompatTextView that applies LucidaGrande, found at the root of the fonts folder, through
 * FontManager in all three constructors. With no edit-mode check, layout previews also call
 * FontManager.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LucidaGrandeTextView extends AppCompatTextView {

    public LucidaGrandeTextView(Context context) {
        super(context);
        initFont();
    }

    public LucidaGrandeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LucidaGrandeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLucidaGrande(this);
    }

}
