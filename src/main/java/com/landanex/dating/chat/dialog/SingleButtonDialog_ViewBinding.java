/*
 * Binds SingleButtonDialog's title and content text views and wires three views to closeDialog:
 * the cancel text, the cancel image button and the close_dialog_btn view. All lookups are
 * required, so the layout must contain every one of these ids.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class SingleButtonDialog_ViewBinding implements Unbinder {
  public SingleButtonDialog_ViewBinding(final SingleButtonDialog target, View source) {
    View view;
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", LoraRegularTextView.class);
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", LatoRegularTextView.class);
    // The cancel text is stored in a field, so setCancelText and showCancelButton can reach it,
    // and it is also given a click listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn_tv, "field 'cancelBtnTv' and method 'closeDialog'");
    target.cancelBtnTv = Utils.castView(view, R.id.cancel_btn_tv, "field 'cancelBtnTv'", LatoRegularTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'closeDialog'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    // Only a listener is attached here; no field holds this view.
    view = Utils.findRequiredView(source, R.id.close_dialog_btn, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  /**
   * Nothing is released; the fields and listeners stay as bound.
   */
  @Override
  public void unbind() {
  }
}
