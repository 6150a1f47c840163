/*
 * Binds the four QuizPersonalityFragment view fields to views in a given layout by resource id.
 * Every lookup is required, so a missing id or a view of the wrong type throws with the field
 * named in the message. The fields are package-private, so this class in the same package can
 * assign them directly.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LoraBoldItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class QuizPersonalityFragment_ViewBinding implements Unbinder {

    public QuizPersonalityFragment_ViewBinding(QuizPersonalityFragment target, View view) {
        target.quizMyQuestionFooterIv = Utils.findRequiredViewAsType(view, R.id.quiz_my_question_footer_iv, "field 'quizMyQuestionFooterIv'", ImageView.class);
        target.iwToolbar = Utils.findRequiredViewAsType(view, R.id.iw_toolbar, "field 'iwToolbar'", IWToolbar.class);
        target.quizMyQuestionPersonalityTv = Utils.findRequiredViewAsType(view, R.id.quiz_my_question_personality_tv, "field 'quizMyQuestionPersonalityTv'", LoraBoldItalicTextView.class);
        target.quizMyQuestionPersonalityDescTv = Utils.findRequiredViewAsType(view, R.id.quiz_my_question_personality_desc_tv, "field 'quizMyQuestionPersonalityDescTv'", LoraRegularTextView.class);
    }

    @Override
    public void unbind() {
    }

}
