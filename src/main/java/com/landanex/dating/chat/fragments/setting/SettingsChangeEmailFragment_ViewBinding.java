/*
 * Assigns the seven view fields of SettingsChangeEmailFragment from the inflated root by id, when
 * ButterKnife.bind runs in onCreateView. The required lookups throw when an id is missing or the
 * view has another type. submitMenuItem is not bound here; the fragment looks it up in the toolbar
 * after setting the menu. unbind does nothing, so the fields keep their views.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsChangeEmailFragment_ViewBinding implements Unbinder {
  public SettingsChangeEmailFragment_ViewBinding(SettingsChangeEmailFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.changeEmailEt = Utils.findRequiredViewAsType(source, R.id.change_email_et, "field 'changeEmailEt'", LoraItalicEditTextView.class);
    target.changeEmailErrorIv = Utils.findRequiredViewAsType(source, R.id.change_email_error_iv, "field 'changeEmailErrorIv'", ImageView.class);
    target.changeEmailIv = Utils.findRequiredViewAsType(source, R.id.change_email_iv, "field 'changeEmailIv'", ImageView.class);
    target.changeEmailShowRl = Utils.findRequiredViewAsType(source, R.id.change_email_show_rl, "field 'changeEmailShowRl'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.changeEmailPasswordEt = Utils.findRequiredViewAsType(source, R.id.change_email_password_et, "field 'changeEmailPasswordEt'", LoraItalicEditTextView.class);
  }

  @Override
  public void unbind() {
  }
}
