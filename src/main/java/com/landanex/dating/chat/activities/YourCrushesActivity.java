/*
 * Shows YourCrushesFragment inside the empty frame layout; setContentView comes first so
 * fragment_container exists when the fragment is added.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.likes.YourCrushesFragment;

public class YourCrushesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty_frame);

        addFragment(R.id.fragment_container, YourCrushesFragment.newInstance());
    }
}
