/*
 * Binds the eight views of VoteMeBecauseDialog into its fields, and also stores skip_btn and
 * next_btn, whose debounced listeners call skipVoteMe and voteMe. Every lookup is required and
 * typed, so an id missing from the layout, or a view of another type, fails during binding. The
 * dialog calls bind before building its reason options, because those options are added to
 * voteMeReasonLayout and the text watcher is attached to voteMeBecauseText.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class VoteMeBecauseDialog_ViewBinding implements Unbinder {
  public VoteMeBecauseDialog_ViewBinding(final VoteMeBecauseDialog target, View source) {
    View view;
    // Assigning the fields directly requires them to be non-private, which is why the dialog
    // declares them with package access.
    target.voteMeBecauseTitle = Utils.findRequiredViewAsType(source, R.id.vote_me_because_title, "field 'voteMeBecauseTitle'", LoraRegularTextView.class);
    target.voteMeBecauseInfo = Utils.findRequiredViewAsType(source, R.id.vote_me_because_info, "field 'voteMeBecauseInfo'", LatoRegularTextView.class);
    target.voteMeBecauseText = Utils.findRequiredViewAsType(source, R.id.vote_me_because_text, "field 'voteMeBecauseText'", LoraItalicEditTextView.class);
    target.voteMeReasonDeleteIcon = Utils.findRequiredViewAsType(source, R.id.vote_me_reason_delete_icon, "field 'voteMeReasonDeleteIcon'", ImageView.class);
    target.voteMeBecauseLayout = Utils.findRequiredViewAsType(source, R.id.vote_me_because_layout, "field 'voteMeBecauseLayout'", FrameLayout.class);
    target.orTv = Utils.findRequiredViewAsType(source, R.id.or_tv, "field 'orTv'", LoraItalicTextView.class);
    target.orTextLayout = Utils.findRequiredViewAsType(source, R.id.or_text_layout, "field 'orTextLayout'", RelativeLayout.class);
    target.voteMeReasonLayout = Utils.findRequiredViewAsType(source, R.id.vote_me_reason_layout, "field 'voteMeReasonLayout'", LinearLayout.class);
    // The skip and next views are both kept in fields and given click listeners.
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'skipVoteMe'");
    target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", LatoRegularTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipVoteMe();
      }
    });
    // The voteMe method runs on each debounced tap; it sends the reason but leaves the dialog
    // open.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'voteMe'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LatoRegularTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voteMe();
      }
    });
  }

  /**
   * Nothing is cleared here; the fields and listeners stay as bound.
   */
  @Override
  public void unbind() {
  }
}
