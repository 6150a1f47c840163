/*
 * Connects TakePhotoDialog's take_photo_btn to takePhoto and choose_photo_btn to choosePhoto
 * through debounced listeners. No view is stored in a field, and unbind has nothing to release.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class TakePhotoDialog_ViewBinding implements Unbinder {
  public TakePhotoDialog_ViewBinding(final TakePhotoDialog target, View source) {
    View view;
    // Both ids are required, so a layout without one of them fails at this point.
    view = Utils.findRequiredView(source, R.id.take_photo_btn, "method 'takePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_photo_btn, "method 'choosePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
