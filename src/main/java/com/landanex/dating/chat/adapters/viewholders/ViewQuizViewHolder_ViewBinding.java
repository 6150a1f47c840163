/*
 * Assigns ViewQuizViewHolder's five view fields from the row's layout by id when ButterKnife binds
 * that holder; unbind clears nothing, so the fields keep their views.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.views.DisableScrollGestureRecyclerView;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class ViewQuizViewHolder_ViewBinding implements Unbinder {
  public ViewQuizViewHolder_ViewBinding(ViewQuizViewHolder viewHolder, View view) {
    // Each lookup throws if its id is absent or the view has a different type; the quoted string
    // names the field in that error.
    viewHolder.titleTv = Utils.findRequiredViewAsType(view, R.id.quiz_title_tv, "field 'titleTv'", LoraRegularTextView.class);
    viewHolder.quizEmptyIv = Utils.findRequiredViewAsType(view, R.id.quiz_empty_iv, "field 'quizEmptyIv'", PorterShapeImageView.class);
    viewHolder.quizEmptyLayout = Utils.findRequiredViewAsType(view, R.id.quiz_empty_layout, "field 'quizEmptyLayout'", FrameLayout.class);
    viewHolder.quizOverviewLayout = Utils.findRequiredViewAsType(view, R.id.quiz_overview_layout, "field 'quizOverviewLayout'", IWCommonButton.class);
    // Typed to DisableScrollGestureRecyclerView, so a plain RecyclerView under this id fails the
    // type check.
    viewHolder.quizMatchPercentageRv = Utils.findRequiredViewAsType(view, R.id.quiz_match_percentage_rv, "field 'quizMatchPercentageRv'", DisableScrollGestureRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
