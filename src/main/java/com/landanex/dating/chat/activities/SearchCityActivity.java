/*
 * Hosts a single city search fragment with a back icon and a fixed title. Its location hint text
 * depends on whether the device runs Android 6.0 (API 23) or newer, where runtime permissions
 * exist. The messaging connection is enabled only when the user already has a profile.
 */
package com.landanex.dating.chat.activities;

import android.os.Build;
import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.location.SearchCityFragment;

public class SearchCityActivity extends BaseActivity {

    /**
     * Computed once per instance from the running SDK level.
     */
    private boolean isRuntimePermissionSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        String locationHintMessage;
        if (isRuntimePermissionSupported) {
            locationHintMessage = getString(R.string.ls_reg_textfield_reg_location_optional);
        } else {
            locationHintMessage = getString(R.string.ls_reg_textfield_reg_location_ios);
        }

        addFragment(R.id.fragment_container,
                SearchCityFragment.newInstance(getString(R.string.ls_reg_actionbar_city_android),
                        R.drawable.back, locationHintMessage, true));
    }

    @Override
    protected boolean isXmppEnabled() {
        return hasProfile();
    }

}
