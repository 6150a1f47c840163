/*
 * A fragment whose addPicture method is the click handler its view binding wires.
 */
package com.landanex.dating.chat.fragments;

import androidx.fragment.app.Fragment;

public class MyProfileAddPhotoFragment extends Fragment {

  public void addPicture() {
    throw null;
  }
}
