/*
 * Binds the title and content text views of NoButtonDialog subclasses by id and type. A missing id
 * throws while binding, so the shared layout must contain both ids.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class NoButtonDialog_ViewBinding implements Unbinder {

  public NoButtonDialog_ViewBinding(NoButtonDialog target, View source) {
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", LoraRegularTextView.class);
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", LatoRegularTextView.class);
  }

  @Override
  public void unbind() {
  }
}
