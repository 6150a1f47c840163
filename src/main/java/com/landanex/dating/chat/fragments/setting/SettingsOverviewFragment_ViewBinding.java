/*
 * Assigns SettingsOverviewFragment's toolbar, list view and root layout from the given view. Each
 * lookup fails with its quoted description when the id is missing or the view has another type. No
 * click listeners are attached, and unbind clears nothing.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

@SuppressWarnings("ALL")
public class SettingsOverviewFragment_ViewBinding implements Unbinder {
  public SettingsOverviewFragment_ViewBinding(SettingsOverviewFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.settingsOverviewLv = Utils.findRequiredViewAsType(source, R.id.settings_overview_lv, "field 'settingsOverviewLv'", ListView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
