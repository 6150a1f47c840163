/*
 * An email entry field built on CheckButtonEditText. Its only addition is to set an email input
 * type without suggestions and a 60-character limit when the views are inflated.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class IWEmailText extends CheckButtonEditText {

    public IWEmailText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWEmailText(Context context) {
        super(context);
    }

    @Override
    public void onViewsInflated(EditText editText, TextView btnCheckAvailability) {
        // Suggestions are turned off and the email variation is set, so the keyboard offers an
        // email layout.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Caps the field at 60 characters.
        setMaxLength(60);
    }


}
