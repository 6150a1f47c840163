/*
 * Wires the two age range dialog views to the dialog's methods: the settings view calls mySettings
 * and the cancel view calls cancelDialog. Both use debouncing click listeners. findRequiredView
 * throws if either id is missing from the inflated layout.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class AgeRangeDialog_ViewBinding implements Unbinder {

  public AgeRangeDialog_ViewBinding(final AgeRangeDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_age_range_settings, "method 'mySettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mySettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_age_range_cancel, "method 'cancelDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelDialog();
      }
    });
  }

  /**
   * Nothing is released here, so the click listeners stay attached to the views.
   */
  @Override
  public void unbind() {
  }
}
