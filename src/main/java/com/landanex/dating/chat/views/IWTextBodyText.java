/*
 * A TextView that gets the text_form_body text appearance and the Lato regular font on every
 * constructor.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.FontManager;

public class IWTextBodyText extends TextView {
    public IWTextBodyText(Context context) {
        super(context);
        applyStyle();
    }

    public IWTextBodyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public IWTextBodyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Runs after the super constructor, so the style overrides the same attributes set in XML; the
     * font comes last so the style cannot replace it.
     */
    private void applyStyle() {
        setTextAppearance(IWApplication.getInstance(), R.style
                .text_form_body);
        FontManager.setLatoRegular(this);
    }
}
