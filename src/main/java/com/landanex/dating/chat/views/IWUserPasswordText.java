/*
 * Sets up a login password field with an id, hint, masked input, a maximum length from resources
 * and an italic font. It also adds a reveal control that toggles between masked and visible text.
 * The toggle state lives in passwordVisible and picks both the input type and the eye icon.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.FontManager;

public class IWUserPasswordText extends CheckButtonEditText
{
    boolean passwordVisible = false;
    
    public IWUserPasswordText(Context context)
    {
        super(context);
    }
    
    public IWUserPasswordText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public void onViewsInflated(final EditText editText, TextView passwordTipsView)
    {
        editText.setId(R.id.user_password_for_login);
        editText.setHint(getResources().getString(R.string.ls_reg_textfield_pw));
        // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so the characters are
        // masked.
        editText.setInputType(129);
        setMaxLength(getResources().getInteger(R.integer.max_password_length));

        FontManager.setLoraItalic(editText);
        setRevealClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    // 145 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
                    // Changing the input type can replace the typeface and move the cursor, so
                    // both branches set the font and the selection again.
                    editText.setInputType(145);
                    FontManager.setLoraItalic(editText);
                    editText.setSelection(editText.length());
                    v.setBackgroundResource(R.drawable.icon_eye_purple);
                } else {
                    editText.setInputType(129);
                    FontManager.setLoraItalic(editText);
                    editText.setSelection(editText.length());
                    v.setBackgroundResource(R.drawable.icon_eye);
                }
            }
        });
    }
}
