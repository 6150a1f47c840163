/*
 * Shows a single profile-editing fragment in fragment_container, chosen by the integer extra
 * EDIT_PROFILE_LAUNCH_SCREEN, and reports RESULT_OK when the user goes back.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.editprofile.EditDetailsFragment;
import com.landanex.dating.chat.fragments.editprofile.EditHashTagsFragment;
import com.landanex.dating.chat.fragments.editprofile.EditInterviewFragment;
import com.landanex.dating.chat.fragments.editprofile.EditUsernameFragment;
import com.landanex.dating.chat.fragments.editprofile.EditVoteFragment;

public class EditProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        isSplashScreen();
    }

    private void isSplashScreen() {
        // Extras must not be null. A missing screen id defaults to 1, the details editor; ids 1 to
        // 5 each map to one fragment and any other value shows nothing.
        int screenId = getIntent().getExtras().getInt("EDIT_PROFILE_LAUNCH_SCREEN", 1);
        switch (screenId) {
            case 2:
                // Screens 2, 3 and 4 also get EDIT_PROFILE_LAUNCH_SCREEN_VALUE, an empty string
                // when that extra is absent.
                showFragment(R.id.fragment_container, EditUsernameFragment.newInstance(getIntent().getExtras().getString("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", "")));
                break;
            case 1:
                showFragment(R.id.fragment_container, EditDetailsFragment.newInstance());
                break;
            case 3:
                showFragment(R.id.fragment_container, EditVoteFragment.newInstance(getIntent().getExtras().getString("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", "")));
                break;
            case 4:
                // The interview screen also reads EDIT_INTERVIEW_ID; getInt yields 0 if it is
                // missing.
                showFragment(R.id.fragment_container, EditInterviewFragment.newInstance(getIntent().getExtras().getInt("EDIT_INTERVIEW_ID"), getIntent().getExtras().getString("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", "")));
                break;
            case 5:
                showFragment(R.id.fragment_container, EditHashTagsFragment.newInstance());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the screen finishes, so the caller receives it.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
