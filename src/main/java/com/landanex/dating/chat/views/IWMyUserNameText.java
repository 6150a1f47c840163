/*
 * A user-name field built on CheckButtonEditText. Editing the text clears the check status and
 * enables the check button only when the text is not empty. slideInName moves the name toward the
 * centre and slides the check button off to the right. It stores both animators, so slideOutName
 * can reverse them. slideOutName must come after slideInName, because the animator fields are set
 * only there.
 */
package com.landanex.dating.chat.views;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;

public class IWMyUserNameText extends CheckButtonEditText {
    float textStartOffset;
    float paddingLeft;
    ViewAnimationBuilder nameAnimator;
    ViewAnimationBuilder checkBtnAnimator;

    public IWMyUserNameText(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public IWMyUserNameText(Context context) {
        super(context);
    }

    @Override
    public void onViewsInflated(EditText editText, TextView btnCheckAvailability) {

        // The parameter is overwritten with the view's own EditText, and only that one gets the
        // hint.
        editText = getEditText();
        editText.setHint(R.string.ls_reg_textfield_reg_name);
        this.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showCheckPending();
                // The check button is enabled only for non-empty text, so clearing the field
                // disables it.
                if(!TextUtils.isEmpty(s))
                    setBtnEnabled(true);
                else
                    setBtnEnabled(false);
            }
        });
    }


    public void slideInName(AnimatorListenerAdapter l){
        EditText editText = getEditText();
        Paint textPaint = editText.getPaint();
        String text = editText.getText().toString();
        Rect bnds = new Rect();
        textPaint.getTextBounds(text,0,text.length(),bnds);
        int textWidth = bnds.width();
        Context context = getContext();
        Resources resources = context.getResources();
        paddingLeft = resources.getDimension(R.dimen.check_edit_text_padding_left);
        // Centres the text within the view, less the left padding. Halves use integer division
        // before the float result. For example, width 400, padding 20 and text width 100 give 200
        // - 20 - 50 = 130.
        textStartOffset = getWidth()/2 - paddingLeft - textWidth/2;
        // Text wider than the space would give a negative shift, so it is held at 0 and the text
        // never moves left.
        if(textStartOffset < 0){
            textStartOffset = 0.0f;
        }
        setBackgroundResource(R.color.my_user_name_holder_bg_color);
        showCheckPending();
        ViewAnimationBuilder ab1 = new ViewAnimationBuilder(editText);
        ab1.translationX(0,textStartOffset);
        ab1.setDuration(300);
        ab1.setListener(l);
        nameAnimator = ab1;
        ab1.start2();
        TextView checkBtn = getCheckBtn();
        ViewAnimationBuilder ab2 = new ViewAnimationBuilder(checkBtn);
        // The check button slides right by its own width over half the name's duration.
        ab2.translationX(0,checkBtn.getWidth());
        ab2.setDuration(150);
        checkBtnAnimator = ab2;
        ab2.start2();

    }

    /**
     * Back to the unchecked state: no success or failure mark.
     */
    public void showCheckPending() {
        hideCheckStatus();
    }

    public void refresh() {
        showCheckPending();
    }

    public void slideOutName(AnimatorListenerAdapter l){
        // Duration 0 makes the check button snap back at once, while the name reverses with its
        // original timing and reports to the new listener.
        checkBtnAnimator.setDuration(0);
        checkBtnAnimator.reverse();
        nameAnimator.setListener(l);
        nameAnimator.reverse();

    }

}
