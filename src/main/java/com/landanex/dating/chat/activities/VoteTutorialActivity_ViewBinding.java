/*
 * Binds the tutorial's vote button, button label, header, animation group and both arrows into
 * VoteTutorialActivity fields. Each id must be present in whichever of the two layouts the
 * activity chose, or binding throws IllegalStateException.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.VoteButton;

public class VoteTutorialActivity_ViewBinding implements Unbinder {
  public VoteTutorialActivity_ViewBinding(final VoteTutorialActivity target, View source) {
    target.voteButton = Utils.findRequiredViewAsType(source, R.id.vote_button, "field 'voteButton'", VoteButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'nextButton'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    // The whole animation group, not the nextButton label, receives the click that advances the
    // tutorial, debounced so a double tap advances only one step.
    View view = Utils.findRequiredView(source, R.id.animation_group, "field 'animationGroup' and method 'onNextClicked'");
    target.animationGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.leftArrow = Utils.findRequiredView(source, R.id.left_arrow, "field 'leftArrow'");
    target.rightArrow = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow'");
  }

  @Override
  public void unbind() {
  }
}
