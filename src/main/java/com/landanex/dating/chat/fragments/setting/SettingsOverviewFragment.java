/*
 * Declares fields for a settings list screen with a toolbar, a list and a root layout, all
 * assigned by its view binding; it inflates no layout of its own.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.views.IWToolbar;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
@Deprecated
public class SettingsOverviewFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    IWToolbar toolbar;

    ListView settingsOverviewLv;

    FrameLayout rootLayout;

    // Item clicks are ignored.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
