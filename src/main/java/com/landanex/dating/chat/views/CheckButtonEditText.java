/*
 * Wraps a check-style text field and a button in one frame. It takes both from a single inflated
 * layout, relying on their order within it. Most public methods forward to the inner
 * IWCheckEditText, and several are alternative names for the same forwarded calls. The button's
 * enabled state is tied to its background, and setCheckSuccess drives the button and the field
 * together.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class CheckButtonEditText extends FrameLayout {
    private TextView checkBtn;
    private Context context;
    private IWCheckEditText checkEditText;

    public CheckButtonEditText(Context context) {
        super(context);
        this.setupViews(context);
    }

    public CheckButtonEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setupViews(context);
    }

    private void setupViews(Context context) {
        this.context = context;
        // The layout is inflated without a parent and added below. Child 0 must be the
        // IWCheckEditText and child 1 a TextView, or the casts fail.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.layout_check_button_edit_text, null);
        this.checkEditText = (IWCheckEditText) viewGroup.getChildAt(0);
        this.checkBtn = (TextView) viewGroup.getChildAt(1);
        // The button starts disabled, with the disabled color, before the layout is attached.
        this.setBtnEnabled(false);
        this.addView(viewGroup);
        // This runs from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        this.onViewsInflated(this.checkEditText.getEditText(), this.checkBtn);
    }

    // Hook for subclasses once the edit text and button are inflated
    protected void onViewsInflated(EditText editText, TextView textView) {
    }

    /**
     * Only toggles the inner field's reveal visibility.
     */
    public void setInputEnabled(boolean enabled) {
        this.checkEditText.setRevealVisible(enabled);
    }

    public void hideCheckStatus() {
        this.checkEditText.hideCheckIcon();
    }

    /**
     * Only shows the keyboard through the inner field. No failure state is set here.
     */
    public void showCheckFailure() {
        this.checkEditText.showKeyboard();
    }

    public void hideCheckStatusKeyboard() {
        this.checkEditText.hideKeyboard();
    }

    /**
     * Only schedules a delayed keyboard show on the inner field.
     */
    public void showCheckSuccessIcon() {
        this.checkEditText.showKeyboardDelayed();
    }

    public TextView getCheckBtn() {
        return this.checkBtn;
    }

    public EditText getEditText() {
        return this.checkEditText.getEditText();
    }

    public String getText() {
        return this.checkEditText.getText();
    }

    /**
     * Enabled uses the selector drawable, and disabled replaces it with a flat disabled color. The
     * two states must always be set through this method to stay paired.
     */
    public void setBtnEnabled(boolean enabled) {
        this.checkBtn.setEnabled(enabled);
        if (enabled) {
            this.checkBtn.setBackgroundResource(R.drawable.text_form_btn_bg_selector);
        } else {
            this.checkBtn.setBackgroundColor(this.getResources().getColor(R.color.disabled_color));
        }
    }

    public void setBtnOnClickListener(View.OnClickListener onClickListener) {
        this.checkBtn.setOnClickListener(onClickListener);
    }

    /**
     * A passed check enables the button, and a failed one disables it.
     */
    public void setCheckSuccess(boolean success) {
        this.setBtnEnabled(success);
        this.checkEditText.setCheckSuccess(success);
    }

    public void setHintText(int resId) {
        // Uses the context saved during setup.
        this.checkEditText.getEditText().setHint(this.context.getString(resId));
    }

    public void setMaxLength(int maxLength) {
        // setFilters replaces every existing filter on the field, so this leaves only the length
        // limit.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        this.getEditText().setFilters(filters);
    }

    protected void setRevealClickListener(View.OnClickListener onClickListener) {
        this.checkEditText.setRevealClickListener(onClickListener);
    }

    public void setText(CharSequence charSequence) {
        this.checkEditText.setText(charSequence);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        this.checkEditText.addTextWatcher(textWatcher);
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        this.checkEditText.removeTextWatcher(textWatcher);
    }

    public void resetCheckState() {
        // Clears the inner field's text only.
        this.checkEditText.clearText();
    }

    // Other names callers use for the helpers above.

    public void hideCheckIcon() {
        // hideCheckIcon and resetState both end in the inner hideCheckIcon call.
        hideCheckStatus();
    }

    public void resetState() {
        hideCheckStatus();
    }

    public void clearText() {
        resetCheckState();
    }

    public void showKeyboard() {
        this.checkEditText.showKeyboard();
    }

    public void hideKeyboard() {
        this.checkEditText.hideKeyboard();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        addTextChangedListener(textWatcher);
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        removeTextChangedListener(textWatcher);
    }

    public void setClearVisible(boolean visible) {
        this.checkEditText.setClearVisible(visible);
    }

    public void showStatusIcon(boolean visible) {
        // Goes through setInputEnabled, so it toggles reveal visibility.
        setInputEnabled(visible);
    }

}
