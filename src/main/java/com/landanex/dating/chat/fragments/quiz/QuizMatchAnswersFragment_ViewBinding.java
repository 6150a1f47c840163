/*
 * Finds the eight views of the match-answers layout by id and stores them in the fragment's
 * package-visible fields. Each lookup throws if the layout lacks the id or the view has another
 * type, and the quoted field name is used in that message. The cover image view and the percentage
 * image view together give the crop area for the blur. The diamond-shaped view shows the blurred
 * patch.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.DiamondShapeImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class QuizMatchAnswersFragment_ViewBinding implements Unbinder {

    @Override
    @CallSuper
    public void unbind()
    {

    }

  /**
   * Runs from ButterKnife.bind in onCreateView, so every field is set before the toolbar is
   * configured, the list gets its adapter and the blur setup in onViewCreated reads the image
   * views.
   */
  public QuizMatchAnswersFragment_ViewBinding(QuizMatchAnswersFragment target, View source) {
    target.quizSubCategoryCoverIv = Utils.findRequiredViewAsType(source, R.id.quiz_sub_category_cover_iv, "field 'quizSubCategoryCoverIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.quizMatchPercentageIv = Utils.findRequiredViewAsType(source, R.id.quiz_match_percentage_iv, "field 'quizMatchPercentageIv'", ImageView.class);
    target.quizMatchPercentageTv = Utils.findRequiredViewAsType(source, R.id.quiz_match_percentage_tv, "field 'quizMatchPercentageTv'", LatoBlackTextView.class);
    target.quizMatchPercentageLayout = Utils.findRequiredViewAsType(source, R.id.quiz_match_percentage_layout, "field 'quizMatchPercentageLayout'", FrameLayout.class);
    target.quizOverviewListview = Utils.findRequiredViewAsType(source, R.id.quiz_overview_listview, "field 'quizOverviewListview'", ListView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.quizMatchPercentageBlurBg = Utils.findRequiredViewAsType(source, R.id.quiz_match_percentage_blur_bg, "field 'quizMatchPercentageBlurBg'", DiamondShapeImageView.class);
  }
}
