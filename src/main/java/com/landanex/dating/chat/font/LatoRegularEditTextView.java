/*
 * EditText whose font follows its content. It starts in Lato Italic, and a TextWatcher switches
 * between italic and regular as text appears or is cleared.
 */
package com.landanex.dating.chat.font;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class LatoRegularEditTextView extends EditText {

    public LatoRegularEditTextView(Context context) {
        super(context);
        initFont();
    }

    public LatoRegularEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public LatoRegularEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Goes through FontManager's cache, so switching on each keystroke costs a map lookup rather
     * than a font load.
     */
    private void setItalic(boolean italic) {
        if (italic) {
            FontManager.setLatoItalic(this);
        } else {
            FontManager.setLatoRegular(this);
        }
    }

    // Italic while empty, regular once text has been entered.
    private void initFont() {
        // In edit mode neither the font nor the watcher is installed.
        if (!isInEditMode()) {
            // Set before the watcher exists, so the field starts italic even though no text change
            // has happened yet.
            FontManager.setLatoItalic(this);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit. For example, typing the first letter gives length 1 and
                    // switches to regular, and deleting the last letter gives 0 and switches back
                    // to italic.
                    setItalic(s.length() == 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
