/*
 * Binds each view field of a quiz-overview holder to its view in the inflated row, found by
 * resource id. ButterKnife.bind in the holder's constructor locates and runs this class by its
 * name. All fields are therefore set before onBindViewHolder reads them.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.DiamondImageRoundCornerView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraBoldTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;

public class QuizMatchOverviewAdapter$QuizOverViewHolder_ViewBinding implements Unbinder {

    /**
     * Each findRequiredViewAsType call throws an exception naming the field when the id is absent
     * from the row or the view has another class. The row inflated from item_quiz_match_overview
     * must therefore contain every id below, with these view classes.
     */
    public QuizMatchOverviewAdapter$QuizOverViewHolder_ViewBinding(QuizMatchOverviewAdapter.QuizOverViewHolder target, View source) {

        target.quizCategoryTv = Utils.findRequiredViewAsType(source, R.id.quiz_category_tv, "field 'quizCategoryTv'", LatoBlackTextView.class);
        // The next five fields cover the current user's side: the avatar, the overview text, the
        // no-answers text, and the answer count with its suffix.
        target.myAvatarIv = Utils.findRequiredViewAsType(source, R.id.my_avatar_iv, "field 'myAvatarIv'", DiamondImageRoundCornerView.class);
        target.myOverviewTv = Utils.findRequiredViewAsType(source, R.id.my_overview_tv, "field 'myOverviewTv'", LoraItalicTextView.class);
        target.myNoQuestionAnsweredTv = Utils.findRequiredViewAsType(source, R.id.my_no_question_answered_tv, "field 'myNoQuestionAnsweredTv'", LatoRegularTextView.class);
        target.myAnsweredQuestionTv = Utils.findRequiredViewAsType(source, R.id.my_answered_question_tv, "field 'myAnsweredQuestionTv'", LatoBoldTextView.class);
        target.myAnsweredQuestionInfoTv = Utils.findRequiredViewAsType(source, R.id.my_answered_question_info_tv, "field 'myAnsweredQuestionInfoTv'", LatoRegularTextView.class);
        // The next five fields mirror the current user's side for the other user, using the same
        // view classes.
        target.targetUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.target_user_avatar_iv, "field 'targetUserAvatarIv'", DiamondImageRoundCornerView.class);
        target.targetOverviewTv = Utils.findRequiredViewAsType(source, R.id.target_overview_tv, "field 'targetOverviewTv'", LoraItalicTextView.class);
        target.targetNoQuestionAnsweredTv = Utils.findRequiredViewAsType(source, R.id.target_no_question_answered_tv, "field 'targetNoQuestionAnsweredTv'", LatoRegularTextView.class);
        target.targetAnsweredQuestionTv = Utils.findRequiredViewAsType(source, R.id.target_answered_question_tv, "field 'targetAnsweredQuestionTv'", LatoBoldTextView.class);
        target.targetAnsweredQuestionInfoTv = Utils.findRequiredViewAsType(source, R.id.target_answered_question_info_tv, "field 'targetAnsweredQuestionInfoTv'", LatoRegularTextView.class);
        // The percentage text and its container; the adapter toggles the container's visibility,
        // not the text's.
        target.matchPercentageTv = Utils.findRequiredViewAsType(source, R.id.match_percentage_tv, "field 'matchPercentageTv'", LoraBoldTextView.class);
        target.matchPercentageLayout = Utils.findRequiredViewAsType(source, R.id.match_percentage_layout, "field 'matchPercentageLayout'", FrameLayout.class);
    }

  @Override
  public void unbind() {
  }
}
