/*
 * Hosts one location-editing fragment chosen from intent extras: ChangeCurrentLocationFragment
 * when update_location_type_from_user_info is true, otherwise ChangeHometownFragment with
 * UPDATE_LOCATION_TYPE, which defaults to 2.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.location.ChangeCurrentLocationFragment;
import com.landanex.dating.chat.fragments.location.ChangeHometownFragment;

public class ChangeHometownActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_hometown);

    // With no intent the activity finishes before adding any fragment.
    if (getIntent() == null) {
      finish();
      return;
    }

    int updateLocationType = getIntent().getIntExtra("UPDATE_LOCATION_TYPE", 2);
    boolean isUserInfoScreen = getIntent().getBooleanExtra("update_location_type_from_user_info", false);

    a(R.id.fragment_container,
        isUserInfoScreen? ChangeCurrentLocationFragment.newInstance() : ChangeHometownFragment.newInstance(updateLocationType));

  }
}
