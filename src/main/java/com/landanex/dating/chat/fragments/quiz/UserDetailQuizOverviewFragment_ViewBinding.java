/*
 * Fills the quiz overview fragment's seven widget fields from an inflated root view, using Butter
 * Knife's Utils lookups. Those lookups throw an IllegalStateException when an id is missing or the
 * view has the wrong type, and the quoted description names the field in that error. The
 * constructor must therefore run after the layout containing these ids has been inflated.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class UserDetailQuizOverviewFragment_ViewBinding implements Unbinder {
    /**
     * Fields are assigned in the order written, so the first failing lookup throws and leaves
     * every later field unset.
     */
    public UserDetailQuizOverviewFragment_ViewBinding(UserDetailQuizOverviewFragment target, View source) {
        target.quizCategoryTv = Utils.findRequiredViewAsType(source, R.id.quiz_category_tv, "field 'quizCategoryTv'", LatoBlackTextView.class);
        target.matchPercentageTv = Utils.findRequiredViewAsType(source, R.id.match_percentage_tv, "field 'matchPercentageTv'", LoraRegularTextView.class);
        target.quizAnsweredQuestionsTv = Utils.findRequiredViewAsType(source, R.id.quiz_answered_questions_tv, "field 'quizAnsweredQuestionsTv'", LatoBoldTextView.class);
        target.quizCategoryIv = Utils.findRequiredViewAsType(source, R.id.quiz_category_iv, "field 'quizCategoryIv'", ImageView.class);
        target.quizPersonalityTv = Utils.findRequiredViewAsType(source, R.id.quiz_personality_tv, "field 'quizPersonalityTv'", LoraItalicTextView.class);
        target.quizStatusTv = Utils.findRequiredViewAsType(source, R.id.quiz_status_tv, "field 'quizStatusTv'", LatoRegularTextView.class);
        target.matchPercentageLayout = Utils.findRequiredViewAsType(source, R.id.match_percentage_layout, "field 'matchPercentageLayout'", LinearLayout.class);
    }

    /**
     * Nothing is released here, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
