/*
 * Dialog fragment that only declares views for a text input layout: an edit field, a counter,
 * clear and confirm controls, and two containers. No view is inflated or bound in this class
 * itself.
 */
package com.landanex.dating.chat.dialog;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;

public class EditTextInputDialog extends DialogFragment {

	LoraItalicEditTextView contentTv;

	LatoItalicTextView textCount;

	FrameLayout clearTextBtn;

	LatoRegularTextView confirmTextBtn;

	LinearLayout editLayout;

	LinearLayout contentLayout;

}
