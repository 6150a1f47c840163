/*
 * Configures the edit text of a checked input field for a login user name: it sets the id and
 * hint, then adds focus and text listeners that keep the clear control and the check icon in step
 * with the user. Losing focus hides the clear control. Gaining focus or typing shows it only for
 * non-empty text and hides the check icon.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.landanex.dating.chat.R;

public class IWUserNameText extends IWCheckEditText
{
    
    public IWUserNameText(Context context)
    {
        super(context);
    }
    
    public IWUserNameText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public void onEditTextInit(EditText editText)
    {
        editText.setId(R.id.user_name_for_login);
        editText.setHint(getResources().getString(R.string.ls_reg_textfield_login_name));
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                // The check icon is hidden on focus and on every edit but not when focus is lost,
                // so a result shown after the user leaves the field stays visible.
                if (!hasFocus)
                {
                    IWUserNameText.this.setClearVisible(false);
                    return;
                }
                IWUserNameText.this.setClearVisible(((EditText)view).getText().length() > 0);
                IWUserNameText.this.hideCheckIcon();
            }
        });
        editText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                super.onTextChanged(s, start, before, count);
                boolean bool = false;
                if (s.length() > 0)
                    bool = true;
                IWUserNameText.this.setClearVisible(bool);
                IWUserNameText.this.hideCheckIcon();
            }
        });
    }
}
