/*
 * Binds the content text view of UnblockUserConfirmDialog and sends cancel_btn taps to closeDialog
 * and confirm_btn taps to confirm. The content view must be bound before onCreateView sets the
 * message, which is why bind is called first there.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class UnblockUserConfirmDialog_ViewBinding implements Unbinder {
  public UnblockUserConfirmDialog_ViewBinding(final UnblockUserConfirmDialog target, View source) {
    View view;
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", LatoRegularTextView.class);
    // The buttons are not kept in fields; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
