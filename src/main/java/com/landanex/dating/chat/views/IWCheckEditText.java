/*
 * Wraps an inflated layout of an EditText and three icons: check, reveal and clear. It exposes
 * text, hint, keyboard and icon-visibility controls. Children are found by position in the
 * inflated layout, so the layout's child order must stay edit text, check, reveal, clear.
 * Subclasses can customise the EditText through onEditTextInit, which runs after the font is
 * applied.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.utils.KeyboardUtils;

public class IWCheckEditText extends FrameLayout {

	private EditText editText;
	private ImageView checkIcon;
    private ImageView revealIcon;
	private ImageView clearIcon;

	public IWCheckEditText(Context context, AttributeSet attrs) {
	    super(context, attrs);
		initView();
	}
	
	public IWCheckEditText(Context context) {
	    super(context);
		initView();
	}
	
	private void initView() {
		// Inflated without a parent and then added as the single child, so the layout's root is
		// the only direct child of this frame.
		ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_check_edit_text, null);

		// Child index 3. All three icons start hidden until callers show them.
		this.clearIcon = (ImageView) view.getChildAt(3);
		clearIcon.setVisibility(View.GONE);
		clearIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text also hides the clear icon, since there is nothing left to
				// clear.
				IWCheckEditText.this.editText.setText("");
				setClearVisible(false);
			}
		});

        this.revealIcon = (ImageView) view.getChildAt(2);
        this.revealIcon.setVisibility(View.GONE);

		this.checkIcon = (ImageView) view.getChildAt(1);
		this.checkIcon.setVisibility(View.GONE);
		
		this.editText = (EditText)view.getChildAt(0);

        addView(view);

		FontManager.setLoraItalic(editText);
		// Runs from the constructor, so overrides see subclass fields before those fields'
		// initializers have run.
		onEditTextInit(editText);
	}

	protected void onEditTextInit(EditText editText) {
	}

    public EditText getEditText() {
		return editText;
	}
	
	public String getText() {
		// Leading and trailing whitespace is removed, so "  ann " is returned as "ann".
		return editText.getText().toString().trim();
	}
	
	public void setCheckSuccess(boolean success) {
		checkIcon.setVisibility(View.VISIBLE);
		// A check result replaces the clear icon, so the two are not visible together after this
		// call.
		setClearVisible(false);
		if (success) {
			checkIcon.setImageResource(R.drawable.icon_check_purple);
		} else {
			checkIcon.setImageResource(R.drawable.icon_thumb_red);
		}
	}
	
	public void setHintText(int resId) {
		editText.setHint(resId);
	}

    public void setRevealVisible(boolean visible) {
        revealIcon.setVisibility(visible? View.VISIBLE : GONE);
    }

    public void setRevealClickListener(OnClickListener listener) {
        revealIcon.setOnClickListener(listener);
    }

	public void setText(CharSequence chars) {
		editText.setText(chars);
		// Puts the cursor after the new text. For example, setting "abc" puts the cursor at 3.
		editText.setSelection(chars.length());
	}

	protected void setClearVisible(boolean visible) {
		clearIcon.setVisibility(visible? VISIBLE : GONE);
	}

	public void hideCheckIcon() {
		checkIcon.setVisibility(View.GONE);
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		editText.addTextChangedListener(textWatcher);
	}

	public void removeTextWatcher(TextWatcher textWatcher) {
		editText.removeTextChangedListener(textWatcher);
	}

	public void clearText() {
		editText.setText("");
	}

	public void showKeyboard(){
		KeyboardUtils.showKeyboard(editText);
	}

	public void hideKeyboard() {
		KeyboardUtils.hideKeyboardForView(editText);
	}

	public void showKeyboardDelayed() {
		// Passes 500 as the delay to KeyboardUtils.
		KeyboardUtils.showKeyboardDelayed(editText, 500);
	}
}
