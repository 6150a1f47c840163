/*
 * An AppCompatTextView that gets the text_form_buttons text appearance and the Lato regular font
 * on every constructor.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.FontManager;

public class IWTextFormButtons extends AppCompatTextView {
    public IWTextFormButtons(Context context) {
        super(context);
        applyStyle();
    }

    public IWTextFormButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public IWTextFormButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * The style is applied after construction, so it replaces matching XML attributes, and the
     * font is set afterwards so the style's typeface does not win.
     */
    private void applyStyle() {
        setTextAppearance(IWApplication.getInstance(), R.style
                .text_form_buttons);
        FontManager.setLatoRegular(this);
    }
}
