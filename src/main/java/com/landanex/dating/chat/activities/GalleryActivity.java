/*
 * Hosts a GalleryRecycleFragment in the fragment container of the chat layout; the activity holds
 * no state of its own.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.GalleryRecycleFragment;

public class GalleryActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);

    replaceFragment(R.id.fragment_container, GalleryRecycleFragment.newInstance());
  }
}
