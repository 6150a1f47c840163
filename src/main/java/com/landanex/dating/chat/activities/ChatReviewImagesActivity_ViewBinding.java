/*
 * Fills the activity's toolbar and popWindowBase from the inflated layout by view id;
 * ButterKnife's findRequired helpers throw if either view is missing, and unbind leaves both
 * fields set.
 */
package com.landanex.dating.chat.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class ChatReviewImagesActivity_ViewBinding implements Unbinder {
  public ChatReviewImagesActivity_ViewBinding(ChatReviewImagesActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.popWindowBase = Utils.findRequiredView(source, R.id.pop_window_base, "field 'popWindowBase'");
  }

  @Override
  public void unbind() {
  }
}
