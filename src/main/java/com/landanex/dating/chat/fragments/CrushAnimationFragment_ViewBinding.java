/*
 * Binds the fragment's layout views into its public fields, looking up each required view by id
 * and failing if it is missing or of the wrong type. It wires three click targets: the crush
 * avatar to crushProfileOnClick, the start-chatting button to startChattingOnClick, and the
 * continue button to continueVotingOnClick. It is created through ButterKnife.bind in
 * onCreateView, so every field is set before setUpViews uses it.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.animatingview.DiamondAnimatingImageView;
import com.landanex.dating.chat.views.animatingview.SlidingImage;

public class CrushAnimationFragment_ViewBinding implements Unbinder {
  public CrushAnimationFragment_ViewBinding(final CrushAnimationFragment target, View source) {
    target.myAvatarImageView = Utils.findRequiredViewAsType(source, R.id.user_1_avatar, "field 'myAvatarImageView'", DiamondAnimatingImageView.class);
    View view;
    // The crush avatar view is both stored in a field and given a click handler, so it is looked
    // up once and then cast to the animating image type.
    view = Utils.findRequiredView(source, R.id.user_2_avatar, "field 'crushAvatarImageView' and method 'crushProfileOnClick'");
    target.crushAvatarImageView = Utils.castView(view, R.id.user_2_avatar, "field 'crushAvatarImageView'", DiamondAnimatingImageView.class);
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not post the crush id twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crushProfileOnClick();
      }
    });
    target.myVoteIcon = Utils.findRequiredViewAsType(source, R.id.user_1_crush_symbol, "field 'myVoteIcon'", SlidingImage.class);
    target.crushVoteIcon = Utils.findRequiredViewAsType(source, R.id.user_2_crush_symbol, "field 'crushVoteIcon'", SlidingImage.class);
    target.myVoteIconIcon = Utils.findRequiredViewAsType(source, R.id.user_1_crush_symbol_icon, "field 'myVoteIconIcon'", SlidingImage.class);
    target.crushIconIcon = Utils.findRequiredViewAsType(source, R.id.user_2_crush_icon, "field 'crushIconIcon'", SlidingImage.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.crushTextView = Utils.findRequiredView(source, R.id.crush_text, "field 'crushTextView'");
    target.userOneView = Utils.findRequiredView(source, R.id.user_1, "field 'userOneView'");
    target.userTwoView = Utils.findRequiredView(source, R.id.user_2, "field 'userTwoView'");
    view = Utils.findRequiredView(source, R.id.crush_start_chatting, "field 'startChattingButton' and method 'startChattingOnClick'");
    target.startChattingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startChattingOnClick();
      }
    });
    target.chattingOr = Utils.findRequiredView(source, R.id.crush_or, "field 'chattingOr'");
    view = Utils.findRequiredView(source, R.id.crush_continue, "field 'continueVoting' and method 'continueVotingOnClick'");
    target.continueVoting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueVotingOnClick();
      }
    });
  }

  /**
   * Does nothing, so the fields and click listeners stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
