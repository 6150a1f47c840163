/*
 * Runs the app's entry screen: a logo splash with a login link, which animates into a
 * username/password form, a forgot-password form, and Facebook and Google sign-in buttons.
 * Password, Facebook and Google logins each send a job through forwardEvent. On success the
 * returned profile is stored, and createStatusBarView sends a LoginRequest and opens HomeActivity.
 * The isTransitioning flag keeps animations from overlapping, keyboardVisible drives form shifting
 * and tap-to-dismiss, and the toolbar's tag records which form is showing so back navigation can
 * unwind it. Deep-link and notification extras are checked on resume and on new intents before a
 * logged-in user is sent home, and saved credentials are requested through SmartLockManager when
 * the login form opens.
 */
package com.landanex.dating.chat.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ResolvableApiException;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.animation.ViewAnimationUtils;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.events.ClientTokenEvent;
import com.landanex.dating.chat.events.FinalBlockMarker;
import com.landanex.dating.chat.facebook.FacebookLoginSuccessCallback;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.LogoutAction;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.LoginRequest;
import com.landanex.dating.chat.app.requests.PasswordLoginJob;
import com.landanex.dating.chat.app.requests.UserProfileLoadJob;
import com.landanex.dating.chat.app.requests.UserProfileRefreshJob;
import com.landanex.dating.chat.r.notification.FetchUserDetailJob;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;
import com.landanex.dating.chat.job.system.GetSystemConfigJob;
import com.landanex.dating.chat.googlesignin.GoogleLoginManager;
import com.landanex.dating.chat.smartlock.SmartLockManager;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.NetUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.Validator;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.IWEmailText;
import com.landanex.dating.chat.views.IWLoginButton;
import com.landanex.dating.chat.views.IWTextFormCaption;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.IWUserNameText;
import com.landanex.dating.chat.views.IWUserPasswordText;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import com.landanex.dating.chat.views.button.FacebookRegisterButton;
import com.landanex.dating.chat.views.button.GoogleRegisterButton;
import com.landanex.dating.chat.views.button.IWCommonButton;

import dev.support.log.AppLogger;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Limit for consecutive failures with error code 21813. failedLoginAttempts starts at 1 and is
     * compared against this limit, so the first four such failures only clear the password, and
     * the fifth in a row switches to the forgot-password form.
     */
    private static int maxLoginAttempts = 5;
    /**
     * Distances read from dimension resources in onCreate. The keyboard listener shifts the login
     * form or the forgot-password form up by these amounts while the soft keyboard is open, and
     * back to 0 when it closes.
     */
    float loginOffset;
    float forgetPasswordOffset;
    /**
     * Set while a form animation runs and cleared in that animation's end listener or a delayed
     * runnable. Back navigation, login, showForgetPassword and hideForgetPassword all check it, so
     * a second transition cannot start on top of the first.
     */
    boolean isTransitioning = false;
    /**
     * Written only by the keyboard visibility listener. Back handling, the touch listeners and
     * showForgetPassword read it to decide whether to hide the keyboard first.
     */
    boolean keyboardVisible;
    /**
     * Filled once in onCreate. The order matters: showViews walks the list forward and hideViews
     * walks it backward.
     */
    List<View> loginViews = new ArrayList<>();
    List<View> forgetPasswordViews = new ArrayList<>();
    /**
     * Starts at 1 rather than 0, and attemptLogin resets it to 1 after the limit is reached; see
     * maxLoginAttempts for the trace.
     */
    int failedLoginAttempts = 1;
    /**
     * Assigned only by showForgetPassword. hideForgetPassword reverses whatever animator is stored
     * here, so it expects the forgot-password form to have been shown at least once.
     */
    private ViewAnimationBuilder formAnimator;
    @BindView(R.id.v_lc_toolbar)
    IWToolbar toolbar;
    @BindView(R.id.login_or_text)
    View orTextLayout;
    @BindView(R.id.login_or_text_2)
    RelativeLayout orTextLayout2;
    @BindView(R.id.tv_splash_bottom)
    LinearLayout splashBottomLayout;
    @BindView(R.id.tv_splash_bottom_register)
    LinearLayout splashBottomRegisterLayout;
    @BindView(R.id.tv_splash_login)
    TextView loginBtnTv;
    @BindView(R.id.tv_splash_sign_up)
    TextView signupBtnTv;
    /**
     * Profile from the latest successful login of any kind. createStatusBarView returns without
     * navigating while it is null.
     */
    private IWMyProfile profile;
    /**
     * Set by fillCredentials only when a stored credential gave both a username and a usable
     * password. attemptLogin clears it when the user logs in under a different name or the login
     * fails, so the new credential is offered for saving instead of skipped.
     */
    private boolean hasSavedCredentials;
    private String savedUsername;
    @BindView(R.id.et_user_name)
    IWUserNameText userNameTv;
    @BindView(R.id.et_user_password)
    IWUserPasswordText userPasswordText;
    @BindView(R.id.et_forget_password_email)
    IWEmailText emailText;
    @BindView(R.id.view_background)
    View backgroundView;
    @BindView(R.id.layout_login)
    View loginView;
    @BindView(R.id.btn_login)
    IWLoginButton loginBtn;
    @BindView(R.id.layout_forget_password)
    RelativeLayout forgetPasswordView;
    /**
     * Enables the password field's action button only when both fields hold text. The password
     * watcher repeats the same check, so typing in either field updates the button.
     */
    private TextWatcher userNameWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(userNameTv.getText()) && !TextUtils.isEmpty(userPasswordText.getText())) {
                userPasswordText.setBtnEnabled(true);
            } else {
                userPasswordText.setBtnEnabled(false);
            }
        }
    };
    /**
     * Besides the shared enable check, it hides any earlier validation icon and shows the clear
     * control as soon as the password has at least one character.
     */
    private TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            userPasswordText.hideCheckIcon();
            userPasswordText.setClearVisible(s.length() > 0);
            if (!TextUtils.isEmpty(userNameTv.getText()) && !TextUtils.isEmpty(userPasswordText.getText())) {
                userPasswordText.setBtnEnabled(true);
            } else {
                userPasswordText.setBtnEnabled(false);
            }
        }
    };
    /**
     * The email button is enabled for any non-empty text; the format check happens only on click,
     * in bindInputListeners.
     */
    private TextWatcher emailWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            emailText.hideCheckIcon();
            if (!TextUtils.isEmpty(s)) {
                emailText.setBtnEnabled(true);
            } else {
                emailText.setBtnEnabled(false);
            }
        }
    };
    @BindView(R.id.layout_login_view_holder)
    View loginViewHolder;
    @BindView(R.id.or_text)
    TextView orTv;
    @BindView(R.id.tv_forget_password_btn)
    TextView forgetPasswordTv;
    @BindView(R.id.tv_forget_password_title)
    TextView forgetPasswordTitleTv;
    @BindView(R.id.tv_forget_password_info)
    TextView forgetPasswordInfoTv;
    @BindView(R.id.btn_forget_password_contact_us)
    IWTextFormCaption contactUsBtn;
    @BindView(R.id.btn_facebook_login)
    FacebookRegisterButton mBtnFacebookLogin;
    @BindView(R.id.btn_google_login)
    GoogleRegisterButton mBtnGoogleLogin;
    @BindView(R.id.tv_splash_logo)
    ImageView logoTv;
    @BindView(R.id.layout_sub_title)
    TextView subtitle;
    @BindView(R.id.iv_decoration_landscape)
    ImageView decoLandscapeIv;
    @BindView(R.id.btn_registration)
    IWCommonButton createAccountLayout;

    /**
     * Created in initFacebookCallback at the end of onCreate. onActivityResult hands every result
     * to it before looking at request codes.
     */
    CallbackManager callbackManager;

    /**
     * Returns the activity itself, so code inside anonymous classes can pass the outer instance as
     * a context without writing SplashActivity.this.
     */
    private SplashActivity getActivityContext() {
        return this;
    }

    /**
     * Unwinds one level per call. The forgot-password form goes back to the login form, the login
     * form goes back to the splash, and on the splash (toolbar hidden) the activity finishes.
     * Nothing happens while a transition is running. Check icons are hidden and the keyboard is
     * closed before any branch runs.
     */
    private void handleBackNavigation() {
        clearInputs();
        if (keyboardVisible) {
            userNameTv.hideKeyboard();
        }

        // The toolbar tag holds one of two localized header strings, set by setupToolbar,
        // showForgetPassword and hideForgetPassword. The branch is chosen by comparing against
        // those same strings.
        if (toolbar.isShown() && toolbar.getTag(R.string.toolbar_state).equals(getString(R
                .string.ls_reg_header_pw_forgot)) && !isTransitioning) {
            hideForgetPassword();
        } else if (toolbar.isShown() && toolbar.getTag(R.string.toolbar_state).equals(getString(R.string.ls_reg_header_login_android))
                && !isTransitioning) {
            // Reverses login(): the register strip fades, the form views fade out in reverse
            // order, the decoration shrinks, and the login button animates back in after 200 ms.
            isTransitioning = true;
            splashBottomRegisterLayout.animate().alpha(0).setDuration(200);
            hideViews(loginViews);
            isSplashScreen();
            loginBtn.animateInWithDelay(200, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    toolbar.setVisibility(View.GONE);
                    loginBtn.setVisibility(View.VISIBLE);
                    // A 1 ms fade makes the form holder disappear almost at once while the login
                    // button animates in over it.
                    loginViewHolder.animate().alpha(0).setDuration(1);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The holder is removed from layout only at the end. This leaves the toolbar
                    // hidden, which is the state the next back press reads as the splash, so that
                    // press finishes the activity.
                    loginViewHolder.setVisibility(View.GONE);
                    loginBtn.setVisibility(View.VISIBLE);
                    isTransitioning = false;
                    splashBottomRegisterLayout.setVisibility(View.GONE);
                    splashBottomLayout.animate().alpha(1).setDuration(200);
                    subtitle.animate().alpha(1).setDuration(200);
                }
            });
        } else if (!toolbar.isShown() && !isTransitioning) {
            finish();
        }
    }

    @Override
    protected boolean isXmppEnabled() {
        return false;
    }

    /**
     * Navigates only when hasProfile reports a logged-in user. CLEAR_TOP plus finish keeps this
     * screen out of the back stack behind HomeActivity.
     */
    private void openHomeIfLoggedIn() {
        if (hasProfile()) {
            Intent intent = new Intent(getActivityContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called from onCreate and again when a ClientTokenEvent arrives. The isFinishing check stops
     * it from touching views of an activity that is already leaving, for example after
     * openHomeIfLoggedIn.
     */
    private void showSplashContent() {
        if (isFinishing()) return;

        logoTv.setVisibility(View.VISIBLE);
        splashBottomLayout.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.VISIBLE);
        // add underline for link textView.
        loginBtnTv.setPaintFlags(loginBtnTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signupBtnTv.setPaintFlags(loginBtnTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Sends the trimmed email in a FetchUserDetailJob and supplies only an error callback here. A
     * progress dialog is shown until that callback or the FinalBlockMarker handler dismisses it.
     */
    private void requestPasswordReset() {
        showProgress();
        forwardEvent(new FetchUserDetailJob(emailText.getText().trim(), getActivityContext(), new BaseApiJob.JobErrorCallback() {
            @Override
            public void onError(IWError IWError) {
                dismissProgress();
                // Error code 20004 is answered with the mail-sent notice, while the field's check
                // state is set to false. Every other code shows the message the error object
                // derives from its code.
                if (IWError.getError_code() == 20004) {
                    emailText.setCheckSuccess(false);
                    showSuccessMessage(getString(R.string.ls_reg_notification_pw_mail_sent));
                } else {
                    showErrorMessage(IWError.getMessageByErrorCode());
                }
            }
        }));
    }

    /**
     * Wires the watchers and button clicks for both forms and gives the username field focus
     * first. The email button checks the address format locally and sends a request only when that
     * check passes.
     */
    private void bindInputListeners() {
        userNameTv.addTextWatcher(userNameWatcher);
        userNameTv.requestFocus();

        userPasswordText.addTextWatcher(passwordWatcher);
        userPasswordText.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        emailText.addTextWatcher(emailWatcher);
        emailText.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validator.isInvalidEmail(emailText.getText())) {
                    showErrorMessage(getString(R.string.ls_reg_notification_mail_wrong_format));
                    emailText.setCheckSuccess(false);
                } else {
                    requestPasswordReset();
                }
            }
        });

        observeKeyboardVisibility();
        setupTouchListeners();
    }

    /**
     * Has three outcomes. A credential returned directly fills the form. A resolution opens a
     * system chooser with request code 2, whose result comes back through onActivityResult. No
     * stored credential opens the hint picker instead.
     */
    private void requestSavedCredentials() {
        SmartLockManager sm = SmartLockManager.getInstance(this);
        sm.requestCredentials(new SmartLockManager.RequestCallback() {
            @Override
            public void onCredentialRetrieved(Credential credential) {
                fillCredentials(credential);
            }

            @Override
            public void onResolutionRequired(ResolvableApiException e) {
                try {
                    // Request code 2 is matched in onActivityResult, where a RESULT_OK result
                    // carries the chosen credential.
                    e.startResolutionForResult(SplashActivity.this, 2);
                } catch (IntentSender.SendIntentException ex) {
                    AppLogger.error("SplashActivityFailed to send resolution." + ex);
                }
            }

            @Override
            public void onCredentialsUnavailable() {
                showCredentialHintPicker();
            }
        });
    }

    /**
     * The toolbar starts hidden and tagged as the login header. The first back press on the splash
     * therefore finishes the activity, and login() reveals the toolbar along with the form.
     */
    private void setupToolbar() {
        toolbar.setBackNavigationIcon()
                .setTransparentBackground()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBackNavigation();
                    }
                });
        toolbar.setTag(R.string.toolbar_state, getString(R
                .string.ls_reg_header_login_android));
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Launches the account hint picker from SmartLockManager with request code 4. onActivityResult
     * handles code 4 the same way as code 2.
     */
    private void showCredentialHintPicker() {
        SmartLockManager sm = SmartLockManager.getInstance(this);
        PendingIntent intent = sm.getHintIntent();
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    4, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            AppLogger.error("Could not start hint picker Intent");
        }
    }


    private void initFacebookCallback() {
        // Only a success callback is given. The access token from the login result goes straight
        // to loginWithFacebookToken.
        callbackManager = registerFacebookLoginCallback(new FacebookLoginSuccessCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String fbToken = loginResult.getAccessToken().getToken();
                loginWithFacebookToken(fbToken);
            }
        });
    }


    /**
     * An empty token returns before any progress is shown. On success the profile is stored and
     * login continues with type 2. Errors go through showLoginError, which also dismisses the
     * progress.
     */
    private void loginWithFacebookToken(String fbToken) {
        if (TextUtils.isEmpty(fbToken)) {
            return;
        }

        showProgress();

        forwardEvent(new UserProfileLoadJob(fbToken, new SuccessCallback<IWMyProfile>() {
            @Override
            public void onSuccess(IWMyProfile profile) {
                SplashActivity.this.profile = profile;
                createStatusBarView(2);
            }
        }, new ResultCallback<IWError>() {
            @Override
            public void accept(IWError e) {
                showLoginError(e);
            }
        }, getActivityContext()));
    }

    /**
     * Hides only the check icons; text typed into either field is kept.
     */
    private void clearInputs() {
        userNameTv.hideCheckIcon();
        userPasswordText.hideCheckIcon();
    }

    /**
     * Same flow as the Facebook path but with a UserProfileRefreshJob and type 1. On failure the
     * Google client is signed out before the error is shown.
     */
    private void loginWithGoogleToken(final String googleToken) {
        if (TextUtils.isEmpty(googleToken)) {
            return;
        }

        showProgress();

        forwardEvent(new UserProfileRefreshJob(googleToken,
                new SuccessCallback<IWMyProfile>() {
                    @Override
                    public void onSuccess(IWMyProfile profile) {
                        SplashActivity.this.profile = profile;
                        createStatusBarView(1);
                    }
                }, new ResultCallback<IWError>() {
            @Override
            public void accept(IWError iwError) {
                GoogleLoginManager.getInstance(getApplicationContext()).signOut2();
                showLoginError(iwError);
            }
        }, getActivityContext()));
    }

    /**
     * The local class consumes a touch only while the keyboard is open. The first tap on the form
     * or background just hides the keyboard, and later taps pass through to the views normally.
     */
    private void setupTouchListeners() {
        class KeyboardDismissTouchListener implements View.OnTouchListener {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardVisible) {
                    userNameTv.hideKeyboard();
                    return true;
                }
                return false;
            }
        }
        loginView.setOnTouchListener(new KeyboardDismissTouchListener());
        backgroundView.setOnTouchListener(new KeyboardDismissTouchListener());
    }

    /**
     * While the keyboard is open, the forgot-password form or the login form is moved up by its
     * offset, and moved back to 0 when the keyboard closes. The forgot form is checked first
     * because loginViewHolder stays visible (only scaled) beneath it.
     */
    private void observeKeyboardVisibility() {
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    keyboardVisible = true;
                    if (forgetPasswordView.isShown()) {
                        ViewAnimationUtils.translateYInstant(forgetPasswordView, -forgetPasswordOffset);
                        ViewAnimationUtils.translateYInstant(loginViewHolder, -forgetPasswordOffset);
                    } else if (loginViewHolder.isShown()) {
                        ViewAnimationUtils.translateYInstant(loginView, -loginOffset);
                        ViewAnimationUtils.translateYInstant(loginViewHolder, -loginOffset);
                    }
                } else {
                    keyboardVisible = false;
                    if (forgetPasswordView.isShown()) {
                        ViewAnimationUtils.translateYInstant(forgetPasswordView, 0);
                        ViewAnimationUtils.translateYInstant(loginViewHolder, 0);
                    } else if (loginViewHolder.isShown()) {
                        ViewAnimationUtils.translateYInstant(loginView, 0);
                        ViewAnimationUtils.translateYInstant(loginViewHolder, 0);
                    }
                }
            }
        });
    }

    /**
     * Validation runs in a fixed order. A username containing "@" must pass the email check. A
     * username without "@" must pass the alphanumeric check. Then the password format is checked.
     * For example, "ann@" fails as an email and is never tried against the alphanumeric rule. The
     * PasswordLoginJob is sent only when all checks pass.
     */
    private void attemptLogin() {
        final String password = userPasswordText.getText();
        final String userName = userNameTv.getText();


        if (userName.contains("@") && Validator.isInvalidEmail(userName)) {
            showErrorMessage(getString(R.string.ls_reg_notification_mail_wrong_format));
            userNameTv.setCheckSuccess(false);
        } else if (!userName.contains("@") && Validator.isNotAlphanumeric(userName)) {
            showErrorMessage(getString(R.string.ls_reg_notification_username_wrong));
            userNameTv.setCheckSuccess(false);
        } else if (Validator.isInvalidPassword(password, getActivityContext())) {
            userNameTv.hideCheckIcon();
            showErrorMessage(getString(R.string.ls_reg_notification_pw_wrong_format_android));
            // A password with the wrong format is cleared, so the user retypes it instead of
            // editing it.
            userPasswordText.clearText();
            userPasswordText.setCheckSuccess(false);
        } else {
            userNameTv.hideCheckIcon();
            showProgress();
            forwardEvent(new PasswordLoginJob(userName, password, new SuccessCallback<IWMyProfile>() {
                @Override
                public void onSuccess(IWMyProfile profile) {
                    SplashActivity.this.profile = profile;

                    // If the user edited the name after a stored credential filled the form, the
                    // stored entry no longer matches, so it is treated as new.
                    if (!TextUtils.equals(userName, savedUsername)) {
                        hasSavedCredentials = false;
                    }
                    // An unchanged stored credential logs in at once as type 3. Otherwise the
                    // credential is first saved through SmartLockManager, and that path also ends
                    // in createStatusBarView(3).
                    if (hasSavedCredentials) {
                        createStatusBarView(3);
                    } else {
                        loginWithCredentials(userName, password);
                    }
                }
            }, new ResultCallback<IWError>() {

                @Override
                public void accept(IWError error) {
                    hasSavedCredentials = false;
                    userPasswordText.setEnabled(true);

                    // Only error code 21813 is handled here. Trace: the counter goes 1→2, 2→3,
                    // 3→4, 4→5 on the first four failures, each clearing the password and
                    // dismissing the progress. On the fifth, 5 < 5 is false, so the counter resets
                    // and the forgot-password form opens.
                    if (error.getError_code() == 21813) {
                        if (failedLoginAttempts < maxLoginAttempts) {
                            failedLoginAttempts++;
                            userPasswordText.clearText();
                            userPasswordText.setCheckSuccess(false);
                            dismissProgress();
                        } else {
                            // Resetting to 1 gives the next round the same four retries before the
                            // forgot-password form opens again.
                            failedLoginAttempts = 1;
                            userPasswordText.clearText();
                            userPasswordText.hideCheckIcon();
                            showForgetPassword();
                        }
                    }
                }
            }, getActivityContext()));
        }
    }

    /**
     * Collapses the landscape decoration over 200 ms after a 75 ms delay: alpha 1→0, scaleY 1→0,
     * and scaleX from a length-based value down to 0.
     */
    public void isSplashScreen() {
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1.f, 0);
        // The starting X scale is whatever ViewUtils.getScaleForLength returns for the divider
        // text. showDecoration ends at that same value, so the two animations mirror each other.
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_X, ViewUtils.getScaleForLength(orTv.getText().toString()), 0);
        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(decoLandscapeIv, pvh1, pvh2, pvh3);
        oa.setDuration(200);
        oa.setStartDelay(75);
        oa.start();
    }

    /**
     * Mirror of isSplashScreen. Alpha is set to 0 before starting, so the decoration stays
     * invisible during the 75 ms start delay.
     */
    public void showDecoration() {
        decoLandscapeIv.setAlpha(0);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, ViewUtils.getScaleForLength(orTv.getText().toString()));
        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1);
        ObjectAnimator oa2 = ObjectAnimator.ofPropertyValuesHolder(decoLandscapeIv, pvh1, pvh2, pvh3);
        oa2.setDuration(200);
        oa2.setStartDelay(75);
        oa2.start();
    }

    /**
     * Reverses the vertical squeeze from showForgetPassword over 450 ms. The forgot-password views
     * fade out first, and only when the reverse ends is the forgot view removed and the login
     * views faded back in.
     */
    public void hideForgetPassword() {
        if (isTransitioning) {
            return;
        }
        isTransitioning = true;
        // The tag goes back to the login header right away, so the next back press leaves the
        // login form.
        toolbar.setTag(R.string.toolbar_state, getString(R
                .string.ls_reg_header_login_android));
        hideViews(forgetPasswordViews);
        formAnimator.setDuration(450);
        formAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                forgetPasswordView.setVisibility(View.GONE);
                showViews(loginViews);
                splashBottomRegisterLayout.animate().alpha(1).setDuration(200);
                isTransitioning = false;
            }
        });
        // Reversing plays the holder's Y scale from 0.752809 back to 1, using the builder stored
        // by showForgetPassword.
        formAnimator.reverse();

    }

    /**
     * If the keyboard is open, this call only hides it and returns. Opening the form takes a
     * second call, for example a second tap on the link, or the next login failure that reaches
     * the limit.
     */
    public void showForgetPassword() {
        if (isTransitioning) {
            return;
        }

        if (keyboardVisible) {
            userNameTv.hideKeyboard();
            return;
        }

        isTransitioning = true;
        emailText.clearText();
        // The forgot-password link stays unclickable until the end listener runs, so the link
        // cannot start the form twice.
        forgetPasswordTv.setClickable(false);
        toolbar.setTag(R.string.toolbar_state, getString(R
                .string.ls_reg_header_pw_forgot));
        hideViews(loginViews);
        splashBottomRegisterLayout.animate().alpha(0).setDuration(200);

        // The login holder is squeezed vertically from full height to 0.752809 after a 150 ms
        // delay. When the squeeze ends, the forgot-password views fade in and the email keyboard
        // opens.
        final ViewAnimationBuilder formAnimatorBuilder = new ViewAnimationBuilder(loginViewHolder);
        formAnimatorBuilder.scaleY(1, 0.752809f);
        formAnimatorBuilder.setStartDelay(150);
        formAnimatorBuilder.setDuration(450);
        formAnimatorBuilder.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                forgetPasswordView.setVisibility(View.VISIBLE);
                showViews(forgetPasswordViews);
                isTransitioning = false;
                forgetPasswordTv.setClickable(true);
                emailText.showKeyboard();
            }
        });
        // Kept in a field so hideForgetPassword can reverse exactly this animation later.
        formAnimator = formAnimatorBuilder;
        formAnimator.start2();
    }

    @OnClick(R.id.btn_registration)
    public void createNewAccount() {
        // Passes false, which plays the slide-up transition, finishes this screen and records the
        // registration click event.
        openRegistration(false);
    }

    @OnClick(R.id.btn_facebook_login)
    public void facebookLogin(View view) {
        FacebookUtils.facebookLogin(this);
    }

    @OnClick(R.id.tv_forget_password_btn)
    public void forgetPassword(View view) {
        showForgetPassword();
    }

    /**
     * Launches the Google sign-in screen with request code 1. The returned account's ID token goes
     * to loginWithGoogleToken from onActivityResult.
     */
    @OnClick(R.id.btn_google_login)
    public void googleLogin() {
        Intent loginIntent = GoogleLoginManager.getInstance(getApplicationContext()).getClient().getSignInIntent();
        startActivityForResult(loginIntent, 1);
    }

    @OnClick(R.id.btn_login)
    public void login(View v) {
        // Acts only from the splash state (toolbar hidden) and only when no transition is running.
        // The bottom strip and subtitle fade out, then the login button animates out before the
        // form appears.
        if (!toolbar.isShown() && !isTransitioning) {
            loginBtn.setVisibility(View.VISIBLE);
            splashBottomRegisterLayout.setVisibility(View.VISIBLE);
            splashBottomRegisterLayout.setAlpha(0);
            splashBottomLayout.animate().alpha(0).setDuration(200);
            subtitle.animate().alpha(0).setDuration(200);
            isTransitioning = true;

            loginBtn.animateOut(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loginViewHolder.setVisibility(View.VISIBLE);
                    loginViewHolder.setAlpha(1);
                    toolbar.setVisibility(View.VISIBLE);
                    loginBtn.setVisibility(View.GONE);
                    loginView.setVisibility(View.VISIBLE);
                    splashBottomRegisterLayout.animate().alpha(1).setDuration(200);
                    showViews(loginViews);
                    showDecoration();
                    // isTransitioning is cleared after calculateStaggerDelay(loginViews): 6 views
                    // × 75 ms = 450 ms. The no-argument Handler posts to the looper of the current
                    // thread, which is the main thread here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isTransitioning = false;
                        }
                    }, calculateStaggerDelay(loginViews));
                    // request saved credentials
                    requestSavedCredentials();
                }
            });
        }
    }

    /**
     * Request codes: 1 is Google sign-in, 2 and 4 return a stored or hinted credential, and 3 is
     * the save-credential prompt. Every result is first given to the Facebook callbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

        // The Google branch needs a result intent. A null account from GoogleLoginManager skips
        // login without showing anything.
        if ((requestCode == 1) && (data != null)) {
            GoogleSignInAccount googleSignInAccount = GoogleLoginManager.getInstance(getApplicationContext()).getSignInAccountFromIntent(data);
            if (googleSignInAccount != null) {
                loginWithGoogleToken(googleSignInAccount.getIdToken());
            }
        } else if (requestCode == 2
                || requestCode == 4) {
            // The credential is read only on RESULT_OK. A cancelled chooser or picker leaves the
            // form as the user left it.
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                fillCredentials(credential);
            }
        } else if (requestCode == 3) {
            // Code 3 goes to the home screen whatever resultCode is, so the user is logged in even
            // when they decline to save the credential.
            createStatusBarView(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // A missing extra defaults to the ordinal of SHOW_NOTHING, which falls through to the
        // default branch and shows no dialog.
        LogoutAction action = LogoutAction.fromInt(getIntent().getIntExtra("LOGOUT_ACTION", LogoutAction.SHOW_NOTHING.ordinal()));
        switch (action) {
            case SHOW_RED_CARD:
                getDialogHelper().showRedCardDialog(getActivityContext());
                break;
            case SHOW_FULL_EXPULSION:
                getDialogHelper().showFullExpulsionDialog(getActivityContext());
                break;
            case SHOW_FRIENDLY_WORDS_FOR_LOGOUT:
                getDialogHelper().showFriendlyWordsForLogoutDialog(getActivityContext());
                break;
            case SHOW_XMPP_LOGOUT:
                sendCommand(EventTrackCode.XMPP_LOGOUT_POPUP);
                getDialogHelper().showFriendlyWordsForLogoutDialog(getActivityContext());
                break;
            default:
                break;
        }

        setDefaultStatusBarColor();
        // ButterKnife.bind must run before any @BindView field is used. The dialog calls above
        // take only the activity as context, and everything after this line touches bound views.
        ButterKnife.bind(this);

        setupToolbar();
        // Offset of the inputs.
        loginOffset = getResources().getDimension(2131165556);
        forgetPasswordOffset = getResources().getDimension(2131165496);
        // When this animation ends, isTransitioning is cleared and both the form holder and
        // loginBtn are set to GONE. The toolbar is hidden as soon as the animation starts.
        loginBtn.animateIn(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                toolbar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isTransitioning = false;
                loginViewHolder.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
            }
        });
        // Form fields list to be animated.
        loginViews.add(userNameTv);
        loginViews.add(userPasswordText);
        loginViews.add(forgetPasswordTv);
        loginViews.add(orTextLayout);
        loginViews.add(mBtnFacebookLogin);
        loginViews.add(mBtnGoogleLogin);
        forgetPasswordViews.add(forgetPasswordTitleTv);
        forgetPasswordViews.add(forgetPasswordInfoTv);
        forgetPasswordViews.add(emailText);
        forgetPasswordViews.add(orTextLayout2);
        forgetPasswordViews.add(contactUsBtn);

        // The username field accepts either a user name or an email, so it uses the email
        // keyboard.
        KeyboardUtils.setEmailInputType(userNameTv.getEditText());

        // Prefills the last stored email address. A later credential from fillCredentials
        // overwrites it.
        String username = SharedPrefs.getString(getBaseContext(), "USER_EMAIL_ADDRESS");
        if (!TextUtils.isEmpty(username)) {
            userNameTv.setText(username);
        }

        bindInputListeners();
        showSplashContent();

        initFacebookCallback();
    }

    @Override
    protected void onDestroy() {
        // Removes the watchers added in bindInputListeners and drops the view backgrounds before
        // the base class tears down.
        userNameTv.removeTextWatcher(userNameWatcher);
        userPasswordText.removeTextWatcher(passwordWatcher);
        emailText.removeTextWatcher(emailWatcher);

        splashBottomLayout.setBackground(null);
        loginBtn.setBackground(null);
        loginViewHolder.setBackground(null);

        super.onDestroy();
    }

    /**
     * Shows the splash content again once a ClientTokenEvent is delivered; showSplashContent skips
     * this if the activity is finishing.
     */
    public void onEvent(ClientTokenEvent event) {
        AppLogger.debug("success get client token!");
        showSplashContent();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Replacing the stored intent lets the onResume that follows see these extras through
        // getIntent(). Routing order is deep link, then notification, then the logged-in check.
        setIntent(newIntent);
        if (handleDeepLinkIntent(newIntent)) {
            return;
        }

        if (handleNotificationIntent(newIntent)) {
            return;
        }
        openHomeIfLoggedIn();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // handle deeplinks
        if (handleDeepLinkIntent(getIntent())) {
            return;
        }

        if (handleNotificationIntent(getIntent())) {
            return;
        }

        openHomeIfLoggedIn();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Load the system config when the network is available and no profile is loaded yet.
        if (NetUtils.isNetworkAvailable() && !hasProfile()) {
            forwardEvent(new GetSystemConfigJob(this));
        }
    }

    // Deep link handling
    private boolean handleDeepLinkIntent(Intent newIntent) {
        Bundle data = newIntent.getExtras();
        // A deep link needs the flag set to true, non-null extras and an "arg" key. getExtras
        // returns a copy of the extras, which is why both the copy and the intent are cleaned
        // afterwards.
        boolean isDeeplinkIntent = newIntent.getBooleanExtra("is_deep_link_flag", false) && data != null && data.containsKey("arg");
        if (isDeeplinkIntent) {
            Screen screen = Screen.fromPath(data.getString("arg"));

            // A logged-in user with a recognized screen goes to HomeActivity with that screen.
            // REGISTER_GENDER with no login opens registration. Any other case does nothing except
            // consume the link.
            if (hasProfile() && screen != Screen.UNKNOWN) {
                Intent intent = new Intent(this.getActivityContext(), HomeActivity.class);
                // The parameter is attached only for screens with a header that either have a back
                // button or came with a "parameter" extra. A back-button screen without one gets
                // "" as its parameter.
                if (screen.hasHeader() && (screen.hasBackButton() || data.containsKey("parameter"))) {
                    intent.putExtra("DEEPLINK_PARAMETER_KEY", data.getString("parameter", ""));
                }
                intent.putExtra("DEEPLINK_INTENT_KEY", screen);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (screen == Screen.REGISTER_GENDER) {
                openRegistration(true);
            }

            // Dont forget to remove deep link from newIntent
            data.remove("arg");
            // Removing "arg" from the intent itself is what stops the link from being handled
            // again. Removing it from the copied bundle affects only that copy.
            newIntent.removeExtra("arg");
        }

        // Returns true whenever the intent was a deep link, even if no navigation happened, so the
        // caller skips openHomeIfLoggedIn for that pass.
        return isDeeplinkIntent;
    }

    // Opens the screen that belongs to a tapped notification.
    private boolean handleNotificationIntent(Intent newIntent) {
        Bundle data = newIntent.getExtras();
        // Returns true whenever the NOTIFICATION_TYPE key is present, even with a null value, in
        // which case nothing else happens.
        boolean isNotificationIntent = data != null && data.containsKey("NOTIFICATION_TYPE");
        if (isNotificationIntent) {
            String type = data.getString("NOTIFICATION_TYPE");
            if (type != null) {
                // Records that the notification was opened, using its id and type, before routing.
                IWApplication.getInstance()
                        .getHttpClientFactory()
                        .trackPushNotificationOpen(data.getString("NOTIFICATION_ID"), type);

                Intent intent = new Intent(this.getActivityContext(), HomeActivity.class);
                // These local constants only connect type strings to target screens; the values
                // never leave this method.
                final int TYPE_USER_PROFILE_NOTIFY_1 = 0;
                final int TYPE_USER_PROFILE_NOTIFY_2 = 1;
                final int TYPE_USER_PROFILE_NOTIFY_3 = 2;
                final int TYPE_MY_INFO = 3;
                final int TYPE_VOTE_NOTIFY = 4;
                final int TYPE_VISITOR_NOTIFY_1 = 5;
                final int TYPE_VISITOR_NOTIFY_2 = 6;
                final int TYPE_VISITOR_NOTIFY_3 = 7;
                final int TYPE_INTIMATE_NOTIFY = 8;
                final int TYPE_CHAT_NOTIFY = 9;
                final int TYPE_DIAMOND_NOTIFY = 10;
                final int TYPE_DATE_CREATED_NOTIFY_1 = 11;
                final int TYPE_DATE_CREATED_NOTIFY_2 = 12;
                final int TYPE_DATE_UPCOMING_NOTIFY_1 = 13;
                final int TYPE_DATE_UPCOMING_NOTIFY_2 = 14;
                final int TYPE_SUBSCRIPTION_EXPIRE_NOTIFY = 15;

                // A type string not listed here keeps -1, which matches no case in the second
                // switch, so HomeActivity opens with no deep-link extras. For example, "n012"
                // becomes 9, which opens MESSAGE_THREAD with NOTIFICATION_USER_ID as its
                // parameter.
                int typeId = -1;
                switch (type) {
                    case "n008":
                        typeId = TYPE_INTIMATE_NOTIFY;
                        break;
                    case "n011":
                        typeId = TYPE_VOTE_NOTIFY;
                        break;
                    case "n012":
                        typeId = TYPE_CHAT_NOTIFY;
                        break;
                    case "n018":
                        typeId = TYPE_DIAMOND_NOTIFY;
                        break;
                    case "n019":
                        typeId = TYPE_MY_INFO;
                        break;
                    case "n059":
                        typeId = TYPE_DATE_UPCOMING_NOTIFY_1;
                        break;
                    case "n062":
                        typeId = TYPE_DATE_CREATED_NOTIFY_2;
                        break;
                    case "n063":
                        typeId = TYPE_DATE_CREATED_NOTIFY_1;
                        break;
                    case "n064":
                        typeId = TYPE_DATE_UPCOMING_NOTIFY_2;
                        break;
                    case "n068":
                        typeId = TYPE_VISITOR_NOTIFY_1;
                        break;
                    case "n069":
                        typeId = TYPE_VISITOR_NOTIFY_2;
                        break;
                    case "n070":
                        typeId = TYPE_VISITOR_NOTIFY_3;
                        break;
                    case "n071":
                        typeId = TYPE_USER_PROFILE_NOTIFY_1;
                        break;
                    case "n073":
                        typeId = TYPE_USER_PROFILE_NOTIFY_2;
                        break;
                    case "n074":
                        typeId = TYPE_USER_PROFILE_NOTIFY_3;
                        break;
                    case "n075":
                        typeId = TYPE_SUBSCRIPTION_EXPIRE_NOTIFY;
                        break;
                }

                // Screens that show one person receive NOTIFICATION_USER_ID as the parameter. The
                // two date groups pass a fixed tab key instead.
                switch (typeId) {
                    case TYPE_USER_PROFILE_NOTIFY_1:
                    case TYPE_USER_PROFILE_NOTIFY_2:
                    case TYPE_USER_PROFILE_NOTIFY_3:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.USER_PROFILE);
                        intent.putExtra("DEEPLINK_PARAMETER_KEY", data.getString("NOTIFICATION_USER_ID"));
                        break;
                    case TYPE_MY_INFO:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.MY_USER);
                        break;
                    case TYPE_VOTE_NOTIFY:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.MY_VOTES_RECEIVED);
                        break;
                    case TYPE_VISITOR_NOTIFY_1:
                    case TYPE_VISITOR_NOTIFY_2:
                    case TYPE_VISITOR_NOTIFY_3:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.MY_VISITOR);
                        break;
                    case TYPE_INTIMATE_NOTIFY:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.MY_CRUSH);
                        break;
                    case TYPE_CHAT_NOTIFY:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.MESSAGE_THREAD);
                        intent.putExtra("DEEPLINK_PARAMETER_KEY", data.getString("NOTIFICATION_USER_ID"));
                        break;
                    case TYPE_DIAMOND_NOTIFY:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.DIAMONDS_EARNS);
                        break;
                    case TYPE_DATE_CREATED_NOTIFY_1:
                    case TYPE_DATE_CREATED_NOTIFY_2:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.DATE_MANAGER);
                        intent.putExtra("DEEPLINK_PARAMETER_KEY", "CREATED_TAB_KEY");
                        break;
                    case TYPE_DATE_UPCOMING_NOTIFY_1:
                    case TYPE_DATE_UPCOMING_NOTIFY_2:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.DATE_MANAGER);
                        intent.putExtra("DEEPLINK_PARAMETER_KEY", "UPCOMING_TAB_KEY");
                        break;
                    case TYPE_SUBSCRIPTION_EXPIRE_NOTIFY:
                        intent.putExtra("DEEPLINK_INTENT_KEY", Screen.SUBSCRIPTION_HOLD);
                        break;
                }

                // This path opens HomeActivity without checking hasProfile, unlike the deep-link
                // path.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

        return isNotificationIntent;
    }

    /**
     * Closes the forgot-password form, dismisses the progress, shows the mail-sent notice and
     * clears and hides the email input.
     */
    public void onEvent(FinalBlockMarker event) {
        dismissProgress();
        hideForgetPassword();
        showSuccessMessage(getString(R.string.ls_reg_notification_pw_mail_sent));
        emailText.clearText();
        emailText.hideKeyboard();
    }

    // type: 1 Google, 2 Facebook, 3 user name and password
    private void createStatusBarView(int type) {
        // Does nothing until a profile is stored. The username field is sent with every login
        // type, including the social ones. ACCOUNT_DEACTIVATE is true only when the account's
        // deactivate value is exactly 1.
        if (profile == null) return;
        final String userName = userNameTv.getText();
        forwardEvent(new LoginRequest(type, getAccessToken(), getMyUserId(), userName, getActivityContext()));
        Intent intent = new Intent(getActivityContext(), HomeActivity.class);
        final boolean isDeactivate = profile.getAccount().getDeactivate() == 1;
        intent.putExtra("ACCOUNT_DEACTIVATE", isDeactivate);
        startActivity(intent);
        finish();
    }

    /**
     * Saves the typed credential. If a prompt is needed it opens with request code 3, and
     * onActivityResult then proceeds to home. If that prompt cannot be launched, the app goes
     * straight to home.
     */
    private void loginWithCredentials(final String userName, final String password) {
        SmartLockManager sm = SmartLockManager.getInstance(this);
        sm.saveCredential(userName, password,
                new SmartLockManager.SaveCallback() {
                    @Override
                    public void onResolutionRequired(ResolvableApiException e) {
                        try {
                            e.startResolutionForResult(SplashActivity.this, 3);
                        } catch (IntentSender.SendIntentException ex) {
                            createStatusBarView(3);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        createStatusBarView(3);
                    }
                });
    }

    /**
     * The credential is first handed to SmartLockManager. Its fields are used only when the
     * account type is null. A password equal to the text "null" in any case counts as missing.
     */
    private void fillCredentials(Credential credential) {
        AppLogger.info("SplashActivityCredentialRetrieved: ");
        if (credential == null) return;
        SmartLockManager.getInstance(this).setCredential(credential);
        if (credential.getAccountType() == null) {
            // Social API-based credentials aren't supported
            String userName = credential.getId();
            String password = credential.getPassword();
            AppLogger.info("SplashActivityRetrieved id : " + userName);
            AppLogger.info("SplashActivityRetrieved pwd : " + (TextUtils.isEmpty(password) ? password : "***"));

            if (!TextUtils.isEmpty(userName)) {
                userNameTv.setText(userName);
            }

            if (!TextUtils.isEmpty(password) && !"null".equalsIgnoreCase(password)) {
                userPasswordText.setText(password);
            }

            // Both username and password are required to attempt auto logon
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) &&
                    !"null".equalsIgnoreCase(password)) {
                // Remembering the name lets attemptLogin tell whether the user changed it before
                // submitting.
                hasSavedCredentials = true;
                savedUsername = userName;
            }
        }
    }

    /**
     * The progress dialog is dismissed before the null check, so it closes even when there is no
     * error to show. Code 20004 maps to the generic login-error text here, unlike in the
     * password-reset flow.
     */
    private void showLoginError(IWError error) {
        dismissProgress();
        if (error == null) return;
        if (error.getError_code() == 20004) {
            showErrorMessage(getString(R.string.ls_reg_notification_login_error_android));
        } else {
            showErrorMessage(error.getMessageByErrorCode());
        }
    }

    /**
     * Allows 75 ms per view; for example, the six login views give 450 ms.
     */
    public long calculateStaggerDelay(List<View> viewList) {
        long staggerDelay = 75L * viewList.size();
        return staggerDelay;
    }

    /**
     * With animate true (the deep-link case), registration starts normally and this screen stays
     * in the stack. With false, a custom slide-up transition plays, this activity finishes after
     * the transition, and a tracking event is sent.
     */
    private void openRegistration(boolean animate) {
        Intent intent = new Intent(getActivityContext(), RegistrationActivity.class);
        if (!animate) {
            // play special animation
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_up, R.anim.slide_up_bg).toBundle());
            ActivityCompat.finishAfterTransition(this);

            sendCommand(EventTrackCode.REGISTRATION_STEP_ONE_REGISTER_BUTTON_CLICK);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Each view is made visible at alpha 0 and then fades in while sliding down from -20 px. Every
     * view gets the same 75 ms start delay, so they all animate together rather than one after
     * another.
     */
    public void showViews(List<View> viewList) {
        if (viewList == null) {
            return;
        }
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setVisibility(View.VISIBLE);
            viewList.get(i).setAlpha(0);
            ObjectAnimator oa = createFadeInAnimator(viewList.get(i));
            oa.setStartDelay(75);
            oa.start();
        }

    }

    /**
     * Walks the list from last to first. Each view becomes GONE only when its own fade-out ends,
     * so the layout does not jump mid-fade.
     */
    public void hideViews(final List<View> viewList) {
        if (viewList == null) {
            return;
        }
        for (int j = viewList.size() - 1; j >= 0; j--) {
            final View view = viewList.get(j);
            ObjectAnimator oa = createFadeOutAnimator(view);
            oa.setStartDelay(75);
            oa.start();
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Translation values are in pixels. The view starts 20 px above its resting place and settles
     * at 0 while its alpha rises from 0 to 1 over 200 ms.
     */
    private ObjectAnimator createFadeInAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -20, 0),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
        animator.setDuration(200);
        return animator;
    }

    /**
     * The exact inverse of the fade-in: the view rises 20 px while fading from 1 to 0 over 200 ms.
     */
    private ObjectAnimator createFadeOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -20),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0));
        animator.setDuration(200);
        return animator;
    }
}
