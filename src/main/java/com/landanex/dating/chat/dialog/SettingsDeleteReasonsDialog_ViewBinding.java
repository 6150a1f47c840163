/*
 * Binds the reasons dialog's ListView and overlay view from the inflated layout and throws if
 * either id is missing; no click listeners are attached here, since the dialog sets its own.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class SettingsDeleteReasonsDialog_ViewBinding implements Unbinder {
  public SettingsDeleteReasonsDialog_ViewBinding(final SettingsDeleteReasonsDialog target,
      View source) {
    target.reasonRadioLv = Utils.findRequiredViewAsType(source, R.id.reason_radio_lv, "field 'reasonRadioLv'", ListView.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
  }
}
