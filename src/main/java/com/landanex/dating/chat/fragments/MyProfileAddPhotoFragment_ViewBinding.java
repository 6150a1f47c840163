/*
 * Wires the add_picture_btn view to MyProfileAddPhotoFragment.addPicture through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until the main thread has handled the
 * first; unbind leaves the listener in place.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class MyProfileAddPhotoFragment_ViewBinding implements Unbinder {
  public MyProfileAddPhotoFragment_ViewBinding(final MyProfileAddPhotoFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.add_picture_btn, "method 'addPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicture();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
