/*
 * Lets a signed-in user deactivate or delete their account. The user picks an action and a reason,
 * then confirms with a password, a Google sign-in or a Facebook login. onCreateView wires the
 * toolbar tick, the text watchers and the keyboard scrolling. It then shows either the password
 * field with the tick or the social buttons, based on the stored profile's have_password,
 * have_google and have_facebook flags. Every confirmation path ends in deleteAccount, which queues
 * a ConfirmActionJob. Results arrive through EventBus between onStart and onStop: a
 * DeleteAccountEvent runs per-route cleanup and logs out, and a BlockCount shows a general error.
 */
package com.landanex.dating.chat.fragments.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.events.BlockCount;
import com.landanex.dating.chat.events.DeleteAccountEvent;
import com.landanex.dating.chat.facebook.FacebookLoginSuccessCallback;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
import com.landanex.dating.chat.app.requests.BaseApiJob.JobErrorCallback;
import com.landanex.dating.chat.r.notification.ConfirmActionJob;
import com.landanex.dating.chat.r.notification.FetchUserDetailJob;
import com.landanex.dating.chat.googlesignin.GoogleLoginManager;
import com.landanex.dating.chat.smartlock.SmartLockManager;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.button.FacebookRegisterButton;
import com.landanex.dating.chat.views.button.GoogleRegisterButton;

import d.s.a.f_2;
import de.greenrobot.event.EventBus;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class SettingsProfileDeleteFragment extends BaseFragment2 {

    /**
     * These view fields are assigned by SettingsProfileDeleteFragment_ViewBinding during
     * ButterKnife.bind in onCreateView, so they stay null until that call.
     */
    IWToolbar toolbar;

    View mViewQuestion;
    LatoRegularTextView selectActionTv;
    RelativeLayout actionBtn;
    LatoRegularTextView selectReasonTv;
    RelativeLayout reasonBtn;
    LoraItalicEditTextView reasonsEt;
    LatoItalicTextView edittextSizeTv;
    LoraItalicEditTextView passwordEt;
    RelativeLayout passwordEtLayout;
    GoogleRegisterButton mBtnConfirmViaGoogle;
    FacebookRegisterButton mBtnConfirmViaFb;
    LinearLayout innerLl;
    ScrollView animSv;
    CoordinatorLayout rootLayout;

    /**
     * Found in the toolbar after the menu is inflated. Its enabled state and alpha move together:
     * disabled at 0.3, enabled at 1.
     */
    private ActionMenuItemView submitMenuItem;

    /**
     * Returned when the Facebook callback is registered in onCreateView, and onActivityResult
     * forwards every result to it.
     */
    private CallbackManager callbackManager;

    /**
     * Action id from the action dialog, starting at 0. Value 0 shows the question view, value 1
     * makes shouldShowFreeTrial run its check, and the value is sent to ConfirmActionJob.
     */
    private int actionType = 0;
    private String actionText = "";
    /**
     * -1 means no reason is picked. Any other value counts as a reason when enabling the tick and
     * the confirm buttons.
     */
    private int reasonId = -1;
    /**
     * Counts error responses with code 20110 and goes back to 0 once it reaches 3.
     */
    private int failedAttempts;

    /**
     * Submits the password when the enabled tick is tapped.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = item -> {

        // The item's enabled state mirrors updateSubmitState. A true free-trial check blocks the
        // submit, yet the listener still returns true so the click counts as handled.
        if (item.isEnabled() && !shouldShowFreeTrial()) {
            submitPassword();
            clearInputs();
        }

        return true;
    };

    /**
     * Hide software keyboard.
     */
    private void clearInputs() {
        // Both fields are handled because either one may hold focus.
        com.landanex.dating.chat.utils.KeyboardUtils.hideKeyboardForView(passwordEt);
        com.landanex.dating.chat.utils.KeyboardUtils.hideKeyboardForView(reasonsEt);
    }

    /**
     * Enable the confirm buttons only when a reason is selected or a reason text is entered.
     */
    private void updateConfirmButtons() {
        Editable other = reasonsEt.getText();
        // The buttons are disabled only when the trimmed reason text is empty and reasonId is -1.
        // A null Editable makes isNotSelected false, so the buttons are enabled.
        boolean isNotSelected = other != null && (TextUtils.isEmpty(other.toString().trim())) && (reasonId == -1); // -1 no reason selected
        mBtnConfirmViaGoogle.setClickEnable(!isNotSelected);
        mBtnConfirmViaFb.setClickEnable(!isNotSelected);
    }

    /**
     * Add additional text change listeners.
     */
    private void setupTextWatchers() {
        reasonsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the tick and the social buttons follow the reason
                // text as it changes.
                updateSubmitState();
                updateConfirmButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from the same 500 base that initCharacterCounter sets, so 120 typed
                // characters show 380.
                int remaining = 500 - s.length();
                edittextSizeTv.setText(String.valueOf(remaining));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });


        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password edits affect only the tick, because the social buttons don't use a
                // password.
                updateSubmitState();
            }

        });
    }

    /**
     * Enable/disable the Toolbar submit button(tick).
     */
    private void updateSubmitState() {

        String other = getTrimmedText(reasonsEt);
        String pw = String.valueOf(passwordEt.getText());

        // An empty password always disables and dims the tick, whatever reason is chosen.
        if ("".equals(pw)) {
            submitMenuItem.setEnabled(false);
            submitMenuItem.setAlpha(.3f);
            return;
        }

        // With a password present, the tick turns on once there is reason text or a selected
        // reason. Otherwise its current state is left unchanged.
        if (!"".equals(other) || reasonId != -1) {
            submitMenuItem.setEnabled(true);
            submitMenuItem.setAlpha(1f);
        }

    }

    /**
     * Use toolbar to submit the password for confirming delete account.
     */
    private void submitPassword() {
        // A password shorter than 6 characters gets a format message and no job is queued. A
        // longer one runs action 3 with an empty token.
        if (passwordEt.length() < 6) {
            sendMessage(getString(R.string.ls_reg_notification_pw_wrong_format_android));
        } else {
            deleteAccount(3, "");
        }
    }

    private void registerFacebookCallback() {
        callbackManager = getChatActivity().registerFacebookLoginCallback(
                new FacebookLoginSuccessCallback() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        // Only a non-empty access token starts deletion with action 2.
                        String token = result.getAccessToken().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            deleteAccount(2, token);
                        }

                    }
                });
    }

    /**
     * This inits the submit on the toolbar.
     */
    private void initSubmitMenuItem() {
        // Called after toolbar.inflateMenu in onCreateView, and the tick starts disabled until
        // updateSubmitState enables it.
        submitMenuItem = toolbar.findViewById(R.id.menu_submit);
        submitMenuItem.setEnabled(false);
        submitMenuItem.setAlpha(.3f);
    }

    /**
     * Sends a verification mail to the account's e-mail address.
     */
    private void sendVerificationMail() {
        // Reads the e-mail from the stored profile's account and queues FetchUserDetailJob for it.
        // The callback only dismisses the loading indicator.
        IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
        String email = profile.getAccount().getEmail();
        addJob(new FetchUserDetailJob(email, getChatActivity(), success -> dismissLoading()));
    }

    /**
     * Set the initial remaining character count.
     */
    private void initCharacterCounter() {
        edittextSizeTv.setText(String.valueOf(500));
    }

    /**
     * Scroll the content whenever the keyboard is shown.
     */
    private void setupKeyboardScroll() {
        // When the keyboard opens with focus in the reason field, the scroll view jumps to its
        // bottom after 10 ms. With focus anywhere else, scrollToFocusedView brings innerLl's
        // bottom into view.
        KeyboardVisibilityEvent.setEventListener(getChatActivity(), isOpen -> {
            if (isOpen) {
                if (reasonsEt != null && reasonsEt.hasFocus()) {
                    new Handler().postDelayed(() -> animSv.fullScroll(View.FOCUS_DOWN), 10);
                } else {
                    // Scroll the content so that its bottom is visible.
                    scrollToFocusedView(animSv, innerLl);

                }
            }
        });
    }

    /**
     * Determine if free trial is target to show
     *
     * @return true if show
     */
    private boolean shouldShowFreeTrial() {
        // Only actionType 1 runs the free-trial check. Every other action returns false, so the
        // confirm paths go ahead.
        if (actionType == 1) {
            boolean result = IWFreeTrialChance.checkShouldShowFreeTrial(
                    getChatActivity(),
                    5);
            f_2.c(">>>> show free trial result: " + result);
            return result;
        }
        return false;
    }

    public static SettingsProfileDeleteFragment newInstance() {
        return new SettingsProfileDeleteFragment();
    }

    /**
     * Delete by facebook button was selected.
     */
    public void deleteByFacebook() {
        // The button's click state and the free-trial check both gate the login. The login result
        // comes back through onActivityResult into callbackManager and then the registered
        // Facebook callback.
        if (mBtnConfirmViaFb.isClickEnable() && !shouldShowFreeTrial())
            FacebookUtils.facebookLogin(this);
    }

    /**
     * Delete via google button was selected.
     */
    public void deleteViaGoogle() {
        if (mBtnConfirmViaGoogle.isClickEnable() && !shouldShowFreeTrial()) {
            GoogleLoginManager loginManager = GoogleLoginManager.getInstance(getChatActivity());
            // Request code 1 is the one onActivityResult checks to read the Google account.
            startActivityForResult(loginManager.getClient().getSignInIntent(), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches the Facebook manager first, the Google one included.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Deletion with action 1 needs a result intent and an account with a non-empty id token,
        // and that token is sent.
        if (requestCode == 1 && data != null) {
            GoogleLoginManager loginManager = GoogleLoginManager.getInstance(getChatActivity());
            GoogleSignInAccount acct = loginManager.getSignInAccountFromIntent(data);
            if (acct != null && !TextUtils.isEmpty(acct.getIdToken()))
                deleteAccount(1, acct.getIdToken());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_profile_delete_inactivate,
                container, false);

        // Fills every bound field, so all the setup below depends on this call coming first.
        ButterKnife.bind(this, view);

        // Toolbar stuff
        toolbar
                .setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_set_settings_header_delete_lower))
                .setNavigationBackAction(this);

        reasonsEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        FontManager.setLoraItalic(reasonsEt);
        passwordEt.setText("");

        // The menu must be inflated before initSubmitMenuItem looks the tick up, and before the
        // listener can receive taps.
        toolbar.inflateMenu(R.menu.menu_submit_white);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        initSubmitMenuItem();

        setupKeyboardScroll();

        // Start the character counter at 500.
        initCharacterCounter();

        // Add additional text watchers
        setupTextWatchers();

        // Without a stored profile the visibility block is skipped, and the views keep their
        // layout state.
        IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
        if (profile != null) {
            IWMyProfile.AccountEntity account = profile.getAccount();
            // A have_password of 1 picks the password route. Otherwise each social button shows
            // only when its own flag is 1, so both may stay hidden.
            if (account.getHave_password() == 1) {
                // user have password
                passwordEtLayout.setVisibility(View.VISIBLE);
                submitMenuItem.setVisibility(View.VISIBLE);
                mBtnConfirmViaGoogle.setVisibility(View.GONE);
                mBtnConfirmViaFb.setVisibility(View.GONE);
            } else {
                // user do not have password
                passwordEtLayout.setVisibility(View.GONE);
                submitMenuItem.setVisibility(View.GONE);
                mBtnConfirmViaGoogle.setVisibility(account.getHave_google() == 1 ? View.VISIBLE : View.GONE);
                mBtnConfirmViaFb.setVisibility(account.getHave_facebook() == 1 ? View.VISIBLE : View.GONE);
            }
        }

        // Disable for both google and facebook
        mBtnConfirmViaGoogle.setClickEnable(false);
        mBtnConfirmViaFb.setClickEnable(false);

        // Facebook callback
        registerFacebookCallback();


        return view;
    }

    /**
     * Type 1 tracks UNINSTALL and type 0 tracks PROFILE_DEACTIVATED. The action then picks the
     * cleanup: 2 clears the stored FB_AVATAR_URL, 1 revokes Google access, and 3 deletes the Smart
     * Lock credential only for type 1. Logout follows in every case.
     */
    public void onEvent(DeleteAccountEvent event) {
        if (event.getType() == 1) {
            trackEvent(EventTrackCode.UNINSTALL);
        } else if (event.getType() == 0) {
            trackEvent(EventTrackCode.PROFILE_DEACTIVATED);
        }

        dismissLoading();

        if (2 == event.getAction()) {
            SharedPrefs.put(getContext(), "FB_AVATAR_URL", "");
        } else if (1 == event.getAction()) {
            GoogleLoginManager loginManager = GoogleLoginManager.getInstance(getChatActivity());
            loginManager.revokeAccess2();
        } else if (3 == event.getAction()
                && 1 == event.getType()) {
            SmartLockManager.getInstance(getChatActivity()).deleteCredential();
        }

        getChatActivity().logout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while started, so events posted after onStop are not delivered to this
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Select the action: deactivate or delete.
     */
    public void showActionDialog() {
        // Passes the current actionType to the dialog. The callback stores the id and label, shows
        // the question view only for 0, and refreshes the tick.
        getDialogHelper().showSettingsDeleteActionDialog(actionType, getChatActivity(), (id, text) -> {
            actionType = id;
            actionText = text;
            selectActionTv.setText(actionText);
            mViewQuestion.setVisibility(actionType == 0 ? View.VISIBLE : View.GONE);
            updateSubmitState();
        });
    }

    /**
     * Shows the explanation dialog.
     */
    public void showQuestionDialog() {
        getDialogHelper().showSettingsDeleteQuestionsDialog(getChatActivity());
    }

    /**
     * Select the reason.
     */
    public void showReasonDialog() {
        // Passes the current reasonId to the dialog. The picked radio id replaces it, moving it
        // off -1, and both the tick and the social buttons are refreshed.
        getDialogHelper().showSettingsDeleteReasonsDialog(reasonId, getChatActivity(), category -> {
            reasonId = category.getRadioId();
            selectReasonTv.setText(category.getRadioText());
            updateSubmitState();
            updateConfirmButtons();
        });
    }

    private String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    /**
     * Hides the keyboard before going back.
     */
    @Override
    public boolean onBackPressed() {
        clearInputs();
        return super.onBackPressed();
    }

    /**
     * Delete account.
     *
     * @param action 1 Google, 2 Facebook, 3 password
     */
    private void deleteAccount(int action, String token) {
        // Runs before the job is queued, so the screen is switched off while the request is
        // pending.
        setEnabledState(false);
        // The password and reason text go out as typed, untrimmed, with the token, which is empty
        // on the password route.
        addJob(
                new ConfirmActionJob(
                        action,
                        actionType,
                        String.valueOf(passwordEt.getText()),
                        reasonId,
                        String.valueOf(reasonsEt.getText()),
                        token,
                        getChatActivity(),
                        new JobErrorCallback() {
                            @Override
                            public void onError(IWError error) {
                                dismissLoading();

                                // Only code 20110 raises the counter. For example, three such
                                // errors in a row show the mail-sent message on the third, send
                                // the mail and reset to 0; the first two show the error's own
                                // message.
                                if (error.getError_code() == 20110) {
                                    failedAttempts++;
                                }

                                // After three failures, send a verification mail instead.
                                if (failedAttempts >= 3) {
                                    sendMessage(getString(R.string.ls_set_notification_mail_sent));
                                    sendVerificationMail();
                                    failedAttempts = 0;
                                } else {
                                    sendMessage(error.getMessageByErrorCode());
                                }

                            }
                        }
                )
        );
    }

    /**
     * Scrolls the scroll view to the bottom of its content.
     *
     * @param view        the scroll view.
     * @param focusedView the content inside the scroll view.
     */
    private void scrollToFocusedView(final View view, final View focusedView) {
        // Runs later on this thread's looper, and does nothing if either view is null by then.
        new Handler().post(() -> {
            if (view == null || focusedView == null) return;
            // The offset is content height minus viewport height, clamped at 0. Content of 1200 in
            // an 800 viewport gives 400, and content of 600 gives 0.
            int y = focusedView.getMeasuredHeight() - view.getHeight();
            view.scrollTo(0, y < 0 ? 0 : y);
        });

    }


    /**
     * Any BlockCount event is treated as a failed delete: loading is dismissed and a general error
     * is shown, and the count only appears in the f_2.b call.
     */
    public void onEvent(BlockCount event) {
        f_2.b("SettingsProfileDeleteFragment delete account fail, action id : " + event.getCount());
        dismissLoading();
        sendMessage(getString(R.string.ls_generic_notification_general_error_android));
    }

}
