/*
 * Connects both the close button and the cancel button of the invite success layout to
 * closeDialog, so either one closes the dialog. The debouncing listeners ignore rapid repeated
 * clicks, and a missing id throws during binding.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class InviteSuccessDialog_ViewBinding implements Unbinder {

  public InviteSuccessDialog_ViewBinding(final InviteSuccessDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.close_dialog_btn, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
