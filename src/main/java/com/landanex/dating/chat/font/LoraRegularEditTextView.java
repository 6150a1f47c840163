/*
 * EditText whose three constructors apply Lora Regular through FontManager without an edit-mode
 * check. The face stays the same whether the field is empty or filled.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LoraRegularEditTextView extends EditText {

    public LoraRegularEditTextView(Context context) {
        super(context);
        initFont();
    }

    public LoraRegularEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LoraRegularEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        FontManager.setLoraRegular(this);
    }
}
