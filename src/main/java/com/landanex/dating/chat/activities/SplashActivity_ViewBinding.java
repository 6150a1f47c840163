/*
 * Wires the splash screen's login, password-reset and sign-up views into fields of a
 * SplashActivity and attaches its click handlers. ButterKnife finds this class by name and calls
 * the constructor when the activity binds, passing the view tree to search. Each lookup is
 * required: a missing id or a view of the wrong type throws IllegalStateException naming the
 * field, so every id here must exist in the layout the activity inflated before binding. Clicks go
 * through DebouncingOnClickListener, which drops further clicks until the main thread has run a
 * posted reset, so a quick double tap reaches the activity once.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWEmailText;
import com.landanex.dating.chat.views.IWLoginButton;
import com.landanex.dating.chat.views.IWTextFormCaption;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.IWUserNameText;
import com.landanex.dating.chat.views.IWUserPasswordText;
import com.landanex.dating.chat.views.button.FacebookRegisterButton;
import com.landanex.dating.chat.views.button.GoogleRegisterButton;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    View view;
    // The description string only feeds the exception message; it does not affect which view is
    // found.
    target.backgroundView = Utils.findRequiredView(source, R.id.splash_background, "field 'backgroundView'");
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", IWLoginButton.class);
    target.loginViewHolder = Utils.findRequiredView(source, R.id.login_view_holder, "field 'loginViewHolder'");
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", IWUserNameText.class);
    target.loginView = Utils.findRequiredView(source, R.id.login_view, "field 'loginView'");
    // One shared local holds each view that needs both a field and a listener: it is cast into the
    // field first, then the same object gets the click handler.
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'forgetPassword'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword(v);
      }
    });
    target.forgetPasswordTitleTv = Utils.findRequiredViewAsType(source, R.id.forget_password_title_tv, "field 'forgetPasswordTitleTv'", TextView.class);
    target.decoLandscapeIv = Utils.findRequiredViewAsType(source, R.id.deco_landscape_iv, "field 'decoLandscapeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.facebook_login_btn, "field 'mBtnFacebookLogin' and method 'facebookLogin'");
    target.mBtnFacebookLogin = Utils.castView(view, R.id.facebook_login_btn, "field 'mBtnFacebookLogin'", FacebookRegisterButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebookLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_splash_google_login, "field 'mBtnGoogleLogin' and method 'googleLogin'");
    target.mBtnGoogleLogin = Utils.castView(view, R.id.btn_activity_splash_google_login, "field 'mBtnGoogleLogin'", GoogleRegisterButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // googleLogin takes no argument, so the clicked view is dropped here, unlike the Facebook
        // and forgot-password handlers.
        target.googleLogin();
      }
    });
    target.userPasswordText = Utils.findRequiredViewAsType(source, R.id.user_password_tv, "field 'userPasswordText'", IWUserPasswordText.class);
    // orTextLayout is stored as a plain View, while orTextLayout2 below is cast to RelativeLayout;
    // findRequiredView skips the type check that findRequiredViewAsType performs.
    target.orTextLayout = Utils.findRequiredView(source, R.id.or_text_layout, "field 'orTextLayout'");
    target.forgetPasswordInfoTv = Utils.findRequiredViewAsType(source, R.id.forget_password_info_tv, "field 'forgetPasswordInfoTv'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.send_email_tv, "field 'emailText'", IWEmailText.class);
    target.forgetPasswordView = Utils.findRequiredViewAsType(source, R.id.forget_password_view, "field 'forgetPasswordView'", RelativeLayout.class);
    target.splashBottomLayout = Utils.findRequiredViewAsType(source, R.id.splash_bottom_layout, "field 'splashBottomLayout'", LinearLayout.class);
    target.splashBottomRegisterLayout = Utils.findRequiredViewAsType(source, R.id.splash_bottom_register_layout, "field 'splashBottomRegisterLayout'", LinearLayout.class);
    target.orTv = Utils.findRequiredViewAsType(source, R.id.or_tv, "field 'orTv'", TextView.class);
    target.logoTv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoTv'", ImageView.class);
    target.orTextLayout2 = Utils.findRequiredViewAsType(source, R.id.or_text_layout_2, "field 'orTextLayout2'", RelativeLayout.class);
    target.contactUsBtn = Utils.findRequiredViewAsType(source, R.id.contact_us_btn, "field 'contactUsBtn'", IWTextFormCaption.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    // The login text view, not loginBtn above, carries the login click; loginBtn is only stored as
    // a field.
    view = Utils.findRequiredView(source, R.id.login_btn_tv, "field 'loginBtnTv' and method 'login'");
    target.loginBtnTv = Utils.castView(view, R.id.login_btn_tv, "field 'loginBtnTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_btn_tv, "field 'signupBtnTv' and method 'createNewAccount'");
    target.signupBtnTv = Utils.castView(view, R.id.signup_btn_tv, "field 'signupBtnTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNewAccount();
      }
    });
    // subtitle is looked up between two listener bindings; the order of these lookups does not
    // matter because each searches the same source tree independently.
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.logo_subtitle, "field 'subtitle'", TextView.class);
    // Both this layout and signupBtnTv trigger createNewAccount, so either view starts account
    // creation; the debounce flag is static across all these listeners, so tapping both in one
    // frame still calls it once.
    view = Utils.findRequiredView(source, R.id.create_account_layout, "field 'createAccountLayout' and method 'createNewAccount'");
    target.createAccountLayout = Utils.castView(view, R.id.create_account_layout, "field 'createAccountLayout'", IWCommonButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNewAccount();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
