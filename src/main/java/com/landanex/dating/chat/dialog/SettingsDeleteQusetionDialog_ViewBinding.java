/*
 * Binds the information dialog's title, content, cancel button and close container from the
 * inflated layout, and throws if any of the four ids is missing or has another type.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class SettingsDeleteQusetionDialog_ViewBinding implements Unbinder {
  public SettingsDeleteQusetionDialog_ViewBinding(final SettingsDeleteQusetionDialog target,
      View source) {
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", LoraRegularTextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", LatoRegularTextView.class);
    // cancelBtn gets no click listener here; only the close container dismisses the dialog.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_dialog_btn, "field 'closeDialogBtn' and method 'closeDialog'");
    target.closeDialogBtn = Utils.castView(view, R.id.close_dialog_btn, "field 'closeDialogBtn'", FrameLayout.class);
    // Debounced, so repeated taps in quick succession call closeDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  /**
   * Unbinding leaves the fields and the click listener in place.
   */
  @Override
  public void unbind() {
  }
}
