/*
 * Assigns SettingsShareFragment's toolbar and invite list from the inflated layout and throws if
 * either id is missing. It binds no clicks, and unbind does nothing.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsShareFragment_ViewBinding implements Unbinder {
  public SettingsShareFragment_ViewBinding(SettingsShareFragment fragment, View view) {
    fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    fragment.invitesLv = Utils.findRequiredViewAsType(view, R.id.invites_lv, "field 'invitesLv'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
