/*
 * Asks an existing user to accept the terms and the privacy policy, or else to delete the account.
 * Step one holds two policy views whose flags gate the continue button, and continuing queues
 * UpdatePolicyAcceptedJob. onEvent(RateMeFlag) opens HomeActivity or shows a saving error. Denying
 * switches to step two, where deletion is confirmed with either the typed password or a Facebook
 * token, and both go through submitFacebookToken. onEvent(DeleteAccountEvent) then logs the user
 * out. The package-private view fields are filled by the binding class during ButterKnife.bind in
 * onCreate, so nothing may touch them before that call.
 */
package com.landanex.dating.chat.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.events.DeleteAccountEvent;
import com.landanex.dating.chat.events.FinalBlockMarker;
import com.landanex.dating.chat.o.ratemedialog.RateMeFlag;
import com.landanex.dating.chat.facebook.FacebookLoginSuccessCallback;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.r.notification.ConfirmActionJob;
import com.landanex.dating.chat.r.notification.FetchUserDetailJob;
import com.landanex.dating.chat.job.system.UpdatePolicyAcceptedJob;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.smartlock.SmartLockManager;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.views.IWUserPasswordText;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import com.landanex.dating.chat.views.policy.IWPolicyView;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class PolicyAgreementActivity extends BaseActivity {

    View rootView;
    View stepOne;
    View stepTwo;
    IWPolicyView termsPolicyView;
    IWPolicyView ppPolicyView;
    View continueButton;
    View denyButton;
    View alackViewText;
    IWUserPasswordText userPasswordText;
    View passwordGroup;
    TextView forgotPassword;
    View fbDeleteBtn;

    /**
     * Created in onCreate by setupFacebookLogin and fed every activity result, so the Facebook
     * login started by onFBDeleteClicked reaches its callback.
     */
    private CallbackManager callbackManager;

    /**
     * Both acceptance flags start false and are changed only by the two policy listeners, so
     * continue is enabled only while both are true.
     */
    private boolean termsAccepted = false;
    private boolean privacyPolicyAccepted = false;
    private boolean forgotPasswordRequested = false;

    @Override
    protected boolean isXmppEnabled() {
        return false;
    }

    private void updateContinueButton() {
        continueButton.setEnabled(termsAccepted && privacyPolicyAccepted);
    }

    private void setupFacebookLogin() {
        callbackManager = registerFacebookLoginCallback(new FacebookLoginSuccessCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final String token = loginResult.getAccessToken().getToken();

                // Only a non-empty access token is submitted; an empty one queues no job and
                // leaves the screen as it is.
                if (!TextUtils.isEmpty(token)) {
                    submitFacebookToken(token);
                }
            }
        });
    }

    private void setupKeyboardShift() {
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    // Lifts the step-two text by a quarter of its height while the keyboard is
                    // shown, so a 200 px tall view moves to -50 px. It returns to 0 when the
                    // keyboard hides.
                    alackViewText.setTranslationY(-alackViewText.getHeight() / 4);
                } else {
                    alackViewText.setTranslationY(0);
                }
            }
        });
    }

    // True when the account has no password set, so deletion is confirmed through Facebook.
    public boolean isSplashScreen() {
        IWMyProfile iwMyProfile = (IWMyProfile) new IWMyProfile().getObject();
        // A missing profile or account yields false, so the password field is used. Any
        // have_password value other than 1 counts as no password.
        return iwMyProfile != null && iwMyProfile.getAccount() != null && iwMyProfile.getAccount().getHave_password() != 1;
    }

    @Override
    public void onBackPressed() {
        // On step two the back key returns to step one instead of leaving; only on step one does
        // it fall through to the default handling.
        if (stepTwo.getVisibility() == View.VISIBLE) {
            onBackButtonClicked();
        } else {
            super.onBackPressed();
        }
    }

    public void submitFacebookToken(final String fbToken) {
        setProgressCancelable(false);
        // Both confirmation paths use this job. The password button passes an empty token with the
        // typed password, while the Facebook callback passes its token together with the current
        // password field text.
        addJob(new ConfirmActionJob(this.getLoginType(), 1, String.valueOf(userPasswordText.getText()),
                10, "", fbToken, getBaseContext(),
                new BaseApiJob.JobErrorCallback() {
                    @Override
                    public void onError(IWError error) {
                        dismissProgress();

                        showErrorMessage(error.getMessageByErrorCode());
                        // Marks the password field as failed after a rejected attempt so the user
                        // can correct it and retry.
                        userPasswordText.showStatusIcon(false);
                        userPasswordText.setCheckSuccess(false);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook SDK would never deliver the login result to the
        // callback registered in setupFacebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackButtonClicked() {
        stepOne.setVisibility(View.VISIBLE);
        stepTwo.setVisibility(View.GONE);
    }

    public void onContinueButtonClicked() {
        // Repeats the gate from updateContinueButton, so a click reaching here while either policy
        // is unaccepted does nothing.
        if (continueButton.isEnabled()) {
            sendCommand(EventTrackCode.GDPR_EXISTING_CONFIRM);
            addJob(new UpdatePolicyAcceptedJob(getBaseContext()));
            setProgressCancelable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_agreement);
        ButterKnife.bind(this);

        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        stepOne.setVisibility(View.VISIBLE);
        stepTwo.setVisibility(View.GONE);

        continueButton.setEnabled(false);

        // Each policy view writes its checkbox state into its own flag and opens its document with
        // its own htmlId value.
        termsPolicyView.setIwPolicyViewInterface(new IWPolicyView.PolicyViewListener() {
            @Override
            public void onPolicyLinkClicked() {
                createStatusBarView(1);
            }

            @Override
            public void onAcceptedChanged(boolean accepted) {
                termsAccepted = accepted;
                updateContinueButton();
            }
        });
        ppPolicyView.setIwPolicyViewInterface(new IWPolicyView.PolicyViewListener() {
            @Override
            public void onPolicyLinkClicked() {
                createStatusBarView(3);
            }

            @Override
            public void onAcceptedChanged(boolean accepted) {
                privacyPolicyAccepted = accepted;
                updateContinueButton();
            }
        });

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit clears the previous check result and enables the submit button only
                // while the field holds text, so an empty password cannot be sent from the button.
                userPasswordText.showStatusIcon(charSequence.length() > 0);
                userPasswordText.resetState();
                if (!TextUtils.isEmpty(userPasswordText.getText())) {
                    userPasswordText.setBtnEnabled(true);
                } else {
                    userPasswordText.setBtnEnabled(false);
                }
            }
        };

        userPasswordText.addTextWatcher(textWatcher);
        userPasswordText.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFacebookToken("");
            }
        });

        setupKeyboardShift();
        setupFacebookLogin();
    }

    public void onDenyButtonClicked() {
        stepOne.setVisibility(View.GONE);
        stepTwo.setVisibility(View.VISIBLE);

        // Accounts without a password get the Facebook delete button and the rest get the password
        // field; exactly one of the two is visible afterwards.
        if (isSplashScreen()) {
            passwordGroup.setVisibility(View.GONE);
            fbDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            passwordGroup.setVisibility(View.VISIBLE);
            fbDeleteBtn.setVisibility(View.GONE);
        }
    }

    public void onEvent(DeleteAccountEvent deleteAccountEvent) {
        // Whichever step-two control is visible shows which confirmation path was offered, and
        // that chooses the tracking code.
        if (fbDeleteBtn.getVisibility() == View.VISIBLE) {
            sendCommand(EventTrackCode.GDPR_EXISTING_DENY_FB);
        } else {
            sendCommand(EventTrackCode.GDPR_EXISTING_DENY);
        }

        // Only type 3 also deletes the saved SmartLock credential; every type ends by dismissing
        // progress and logging out.
        if (3 == deleteAccountEvent.getType()) {
            SmartLockManager.getInstance(this).deleteCredential();
        }
        dismissProgress();
        logoutWithoutScreen();
    }

    public void onFBDeleteClicked() {
        FacebookUtils.facebookLogin(this);
    }

    public void onForgotPasswordClicked() {
        // The flag is set before the profile check and is never cleared. Only the first tap per
        // activity instance can queue a request, even when no profile was loaded and nothing was
        // sent.
        if (!forgotPasswordRequested) {
            forgotPasswordRequested = true;
            setProgressCancelable(false);

            if (getMyProfile() != null && getMyProfile().getAccount() != null) {
                addJob(new FetchUserDetailJob(getMyProfile().getAccount().getEmail(), getBaseContext(), new BaseApiJob.JobErrorCallback() {
                    @Override
                    public void onError(IWError error) {
                        dismissProgress();
                    }
                }));
            }
        }
    }

    /**
     * Opens SettingsLegalShowHtmlActivity with the value under the htmlId extra: 1 from the terms
     * view, 3 from the privacy view.
     */
    private void createStatusBarView(int htmlId) {
        Intent htmlViewIntent = new Intent(this, SettingsLegalShowHtmlActivity.class);
        htmlViewIntent.putExtra("htmlId", htmlId);
        startActivity(htmlViewIntent);
    }

    public void onEvent(FinalBlockMarker message) {
        dismissProgress();
        showSuccessMessage(getString(R.string.ls_reg_notification_pw_mail_sent));
    }

    public void onEvent(RateMeFlag rateMeEvent) {
        dismissProgress();
        // A true flag clears the stack down to HomeActivity and finishes this screen. False keeps
        // the user here with a snackbar on the root view.
        if (rateMeEvent.getFlag()) {
            Intent intent = new Intent(getActivity2(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showErrorSnackbar(getString(R.string.ls_generic_notification_saving_error_android), rootView);
        }
    }
}
