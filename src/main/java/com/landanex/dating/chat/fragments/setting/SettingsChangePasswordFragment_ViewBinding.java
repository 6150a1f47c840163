/*
 * Wires SettingsChangePasswordFragment's views. ButterKnife.bind finds this class by its name and
 * constructs it with the fragment and its inflated view. Each required lookup fails with the
 * quoted description if the id is missing from the layout or the view has another type. All three
 * eye icons call canSeePassword with the clicked view, and the forgot-password button calls
 * forgetPassword; every one of these uses a debouncing click listener.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Runs once per bind. The target is final so that the click listeners created here can call back
   * into it.
   */
  public SettingsChangePasswordFragment_ViewBinding(final SettingsChangePasswordFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    View view;
    // findRequiredView followed by castView is used where the view also needs a listener, so the
    // untyped view is kept for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.eye_icon_current_iv, "field 'eyeIconCurrentIv' and method 'canSeePassword'");
    target.eyeIconCurrentIv = Utils.castView(view, R.id.eye_icon_current_iv, "field 'eyeIconCurrentIv'", ImageView.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap toggles
    // visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.canSeePassword(clicked);
      }
    });
    target.currentPasswordEt = Utils.findRequiredViewAsType(source, R.id.current_password_et, "field 'currentPasswordEt'", LoraItalicEditTextView.class);
    target.currentInputErrorIv = Utils.findRequiredViewAsType(source, R.id.current_input_error_iv, "field 'currentInputErrorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eye_icon_new_iv, "field 'eyeIconNewIv' and method 'canSeePassword'");
    target.eyeIconNewIv = Utils.castView(view, R.id.eye_icon_new_iv, "field 'eyeIconNewIv'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.canSeePassword(clicked);
      }
    });
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", LoraItalicEditTextView.class);
    target.newInputErrorIv = Utils.findRequiredViewAsType(source, R.id.new_input_error_iv, "field 'newInputErrorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eye_icon_repeat_iv, "field 'eyeIconRepeatIv' and method 'canSeePassword'");
    target.eyeIconRepeatIv = Utils.castView(view, R.id.eye_icon_repeat_iv, "field 'eyeIconRepeatIv'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.canSeePassword(clicked);
      }
    });
    target.repeatPasswordEt = Utils.findRequiredViewAsType(source, R.id.repeat_password_et, "field 'repeatPasswordEt'", LoraItalicEditTextView.class);
    target.repeatInputErrorIv = Utils.findRequiredViewAsType(source, R.id.repeat_input_error_iv, "field 'repeatInputErrorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "field 'forgetPasswordBtn' and method 'forgetPassword'");
    target.forgetPasswordBtn = Utils.castView(view, R.id.forget_password_btn, "field 'forgetPasswordBtn'", LatoRegularTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgetPassword();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
  }

  /**
   * Clears nothing: the fragment's fields and the listeners set above stay in place after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
