/*
 * Assigns the title, content and two button views of the delete photo dialog by id, each checked
 * against its font text view class. A missing id or wrong type throws during binding, before
 * onCreateView attaches the button listeners.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class DeleteProfilePhotoDialog_ViewBinding implements Unbinder {

  public DeleteProfilePhotoDialog_ViewBinding(DeleteProfilePhotoDialog target, View source) {
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", LoraRegularTextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", LatoRegularTextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", LatoRegularTextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", LatoRegularTextView.class);
  }

  @Override
  public void unbind() {
  }
}
