/*
 * Binds the PhotoView with id my_profile_photo to MyPhotoFragment.myProfilePhoto, failing if it is
 * missing; unbind leaves the field set.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.landanex.dating.chat.R;

public class MyPhotoFragment_ViewBinding implements Unbinder {
  public MyPhotoFragment_ViewBinding(MyPhotoFragment target, View source) {
    target.myProfilePhoto = Utils.findRequiredViewAsType(source, R.id.my_profile_photo, "field 'myProfilePhoto'", PhotoView.class);
  }

  @Override
  public void unbind() {
  }
}
