/*
 * Binds the nine view fields of a quiz-category row holder to views found by resource id in the
 * row inflated from item_user_detail_quiz_overview. ButterKnife.bind in the holder's constructor
 * runs this binding.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class QuizMatchPercentageRecyclerAdapter$QuizMatchPercentageViewHolder_ViewBinding implements Unbinder {

    /**
     * Every lookup is required: a missing id or a view of another class throws an exception naming
     * the field, rather than leaving the field null.
     */
    public QuizMatchPercentageRecyclerAdapter$QuizMatchPercentageViewHolder_ViewBinding(QuizMatchPercentageRecyclerAdapter.QuizMatchPercentageViewHolder target, View source) {

        target.quizCategoryIv = Utils.findRequiredViewAsType(source, R.id.quiz_category_iv, "field 'quizCategoryIv'", PorterShapeImageView.class);
        target.quizCategoryTv = Utils.findRequiredViewAsType(source, R.id.quiz_category_tv, "field 'quizCategoryTv'", LatoBlackTextView.class);
        target.matchPercentageTv = Utils.findRequiredViewAsType(source, R.id.match_percentage_tv, "field 'matchPercentageTv'", LoraRegularTextView.class);
        target.matchPercentageLayout = Utils.findRequiredViewAsType(source, R.id.match_percentage_layout, "field 'matchPercentageLayout'", LinearLayout.class);
        target.quizPersonalityTv = Utils.findRequiredViewAsType(source, R.id.quiz_personality_tv, "field 'quizPersonalityTv'", LoraItalicTextView.class);
        target.quizAnsweredQuestionsTv = Utils.findRequiredViewAsType(source, R.id.quiz_answered_questions_tv, "field 'quizAnsweredQuestionsTv'", LatoBoldTextView.class);
        target.quizStatusTv = Utils.findRequiredViewAsType(source, R.id.quiz_status_tv, "field 'quizStatusTv'", LatoRegularTextView.class);
        // rootView is the row container that the adapter gives its click handler.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        // matchButton uses findRequiredView without a type check because the field is declared as
        // a plain View.
        target.matchButton = Utils.findRequiredView(source, R.id.match_button, "field 'matchButton'");
    }

  @Override
  public void unbind() {
  }
}
