/*
 * A password field with an eye icon that switches between masked and plain text. passwordHidden
 * holds the current mode. The eye's click handler toggles it, and the focus listener re-applies it
 * whenever the field gains focus. Both paths go through hidePassword or showPassword, which update
 * the icon, the transformation, the cursor and the flag together. Callers can also listen for
 * focus, add text watchers and test whether a touch fell outside the view.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.FontManager;

public class IWEyePasswordText extends FrameLayout {
	private EditText editText;
	private ImageView eyeIcon;
	/**
	 * Starts true, and the input type set in initView masks the text, so the field opens masked.
	 */
	private boolean passwordHidden = true;

	private OnFocusChangeCallback focusChangeListener;

	public IWEyePasswordText(Context context, AttributeSet attrs) {
        super(context, attrs);
		initView();
	}
	
	public IWEyePasswordText(Context context) {
        super(context);
		initView();
	}
	
	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_password_text, null);
		this.eyeIcon = (ImageView)view.findViewById(R.id.password_iv);
		this.editText = (EditText)view.findViewById(R.id.password_tv);

        addView(view);
        editText.setHint(getResources().getString(R.string.ls_reg_textfield_pw_give));
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The typed password is not kept in saved instance state, so it is not brought back after
		// the view is recreated.
		editText.setSaveEnabled(false);

        clearText();
		FontManager.setLoraItalic(editText);

		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Re-applies the current mode on focus, so the transformation and icon match
					// passwordHidden again after any change made elsewhere.
					if (passwordHidden) {
						hidePassword();
					} else {
						showPassword();
					}
				}
				// The optional callback runs after the internal handling, for both focus gain and
				// focus loss.
				if (focusChangeListener != null) {
					focusChangeListener.onFocusChange(v, hasFocus);
				}
			}
		});

		eyeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (passwordHidden) {
					showPassword();
				} else {
					hidePassword();
				}
			}
		});
	}
	
	public String getText() {
		return editText.getText().toString();
	}
	
	public void setCheckSuccess(boolean success) {
		// This reuses the eye icon to show a check result. The next toggle or focus gain sets an
		// eye image again.
		if (success) {
			eyeIcon.setImageResource(R.drawable.icon_check_purple);
		} else {
			eyeIcon.setImageResource(R.drawable.icon_thumb_red);
		}
	}
	
	public void setHintText(int resId) {
		editText.setHint(resId);
	}
	
	public void setOnFocusChangeCallback(OnFocusChangeCallback callback) {
		this.focusChangeListener = callback;
	}

	private void moveCursorToEnd() {
		// Changing the transformation method can move the cursor, so both modes put it back after
		// the last character.
		editText.setSelection(editText.getText().toString().length());
	}

	private void hidePassword() {
		eyeIcon.setImageResource(R.drawable.icon_eye);
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		moveCursorToEnd();
		passwordHidden = true;
	}

	private void showPassword() {
		eyeIcon.setImageResource(R.drawable.icon_eye_purple);
		editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		moveCursorToEnd();
		passwordHidden = false;
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		editText.addTextChangedListener(textWatcher);
	}

	public boolean isTouchOutside(MotionEvent event) {
		Rect rect = new Rect();
		getGlobalVisibleRect(rect);
		// Compares raw screen coordinates with this view's on-screen visible rectangle. A view
		// with no visible area yields an empty rectangle, so every touch counts as outside.
		return !rect.contains((int)event.getRawX(), (int)event.getRawY());
	}

	public interface OnFocusChangeCallback {
		void onFocusChange(View v, boolean hasFocus);
	}

	public void clearText() {
		editText.setText("");
	}

	public void setEyeVisible(boolean b) {
		if (b){
			eyeIcon.setVisibility(VISIBLE);
		}else {
			// INVISIBLE rather than GONE, so the icon keeps its space and the layout does not
			// shift.
			eyeIcon.setVisibility(INVISIBLE);
		}

	}
}
