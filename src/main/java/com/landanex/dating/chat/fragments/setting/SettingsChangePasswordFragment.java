/*
 * Lets a signed-in user change their password using three fields: current, new and repeated new.
 * Text watchers enable the toolbar's submit item only when all three fields are non-empty.
 * Pressing it runs validatePasswordLengths, which either flags short fields or hands over to
 * submitPasswordChange for the same-as-current and mismatch checks and then the ChangePasswordJob.
 * Server errors come back through the job's error callback. EventBus events, delivered only
 * between onStart and onStop, drive the later steps, including saving the new credential through
 * SmartLockManager and closing through resetAndFinish. Eye icons toggle plain-text display per
 * field, and focus listeners show each eye icon only while its field is focused.
 */
package com.landanex.dating.chat.fragments.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResolvableApiException;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.smartlock.SmartLockManager;
import com.landanex.dating.chat.events.BlockMarkerBase;
import com.landanex.dating.chat.events.BlockStub;
import com.landanex.dating.chat.events.FinalBlockMarker;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.r.notification.ChangePasswordJob;
import com.landanex.dating.chat.r.notification.FetchUserDetailJob;
import com.landanex.dating.chat.r.notification.ReportUserJob;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;

import d.s.a.f_2;
import de.greenrobot.event.EventBus;

@SuppressWarnings("FieldCanBeLocal")
@SuppressLint("NonConstantResourceId")
public class SettingsChangePasswordFragment extends BaseFragment2 {

    /**
     * Compared with IWError.getError_code() in the ChangePasswordJob error callback. A match on
     * the first clears and flags the current field and counts a failed attempt; a match on the
     * second clears and flags the new and repeat fields.
     */
    private static int CURRENT_PASSWORD_ERROR_CODE = 20110;
    private static int NEW_PASSWORD_ERROR_CODE = 20112;

    /**
     * Counts current-password rejections reported through the ChangePasswordJob error callback for
     * this fragment instance. The count is only ever raised, so from the third rejection onward (3
     * >= 3) each further rejection also runs the job in sendRecoveryEmailAfterFailures.
     */
    private int failedAttempts = 0;

    /**
     * Assigned by SettingsChangePasswordFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, which is why these view fields are package-private; they are null before
     * that.
     */
    IWToolbar toolbar;

    ImageView eyeIconCurrentIv;
    LoraItalicEditTextView currentPasswordEt;
    ImageView currentInputErrorIv;

    ImageView eyeIconNewIv;
    LoraItalicEditTextView newPasswordEt;
    ImageView newInputErrorIv;

    ImageView eyeIconRepeatIv;
    LoraItalicEditTextView repeatPasswordEt;
    ImageView repeatInputErrorIv;

    LatoRegularTextView forgetPasswordBtn;

    CoordinatorLayout rootLayout;

    /**
     * Looked up from the toolbar in onCreateView after the submit menu is inflated.
     * enableSubmitButton and disableSubmitButton dereference it, so neither may run earlier.
     */
    private ActionMenuItemView submitMenuItem; // SUBMIT MENU ITEM

    public static SettingsChangePasswordFragment newInstance() {
        return new SettingsChangePasswordFragment();
    }

    /**
     * Ignores presses while the item is disabled; otherwise hides the keyboard and starts
     * validation. Returning true marks the click as handled either way.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (submitMenuItem.isEnabled()) {
                clearPasswordFields();
                validatePasswordLengths();
            }
            return true;
        }
    };

    /**
     * Only hides the soft keyboard for each of the three fields; their text is left unchanged.
     */
    private void clearPasswordFields() {
        KeyboardUtils.hideKeyboardForView(currentPasswordEt);
        KeyboardUtils.hideKeyboardForView(newPasswordEt);
        KeyboardUtils.hideKeyboardForView(repeatPasswordEt);
    }

    /**
     * Hides all error icons and detaches the focus listeners, so later focus changes no longer
     * toggle eye icons, padding or the keyboard. It then reports RESULT_OK with an empty bundle
     * before navigating back.
     */
    private void resetAndFinish() {
        currentInputErrorIv.setVisibility(View.GONE);
        newInputErrorIv.setVisibility(View.GONE);
        repeatInputErrorIv.setVisibility(View.GONE);

        currentPasswordEt.setOnFocusChangeListener(null);
        newPasswordEt.setOnFocusChangeListener(null);
        repeatPasswordEt.setOnFocusChangeListener(null);

        setResultAndClose(Activity.RESULT_OK, new Bundle());
        goBack();
    }

    /**
     * Called only from validatePasswordLengths once every field holds at least 6 characters. The
     * same-as-current check runs before the repeat check. With current "secret1" and new
     * "secret1", all three fields are cleared even if the repeat also matches. With new "abcdef"
     * and repeat "abcdeg", only new and repeat are cleared and the current password stays.
     */
    private void submitPasswordChange() {
        if (String.valueOf(newPasswordEt.getText()).equals(String.valueOf(currentPasswordEt.getText()))) {
            sendMessage(getString(R.string.ls_set_notification_pw_same));
            currentInputErrorIv.setVisibility(View.VISIBLE);
            newInputErrorIv.setVisibility(View.VISIBLE);
            repeatInputErrorIv.setVisibility(View.VISIBLE);
            currentPasswordEt.setText("");
            newPasswordEt.setText("");
            repeatPasswordEt.setText("");
            disableSubmitButton();
        }
        else if (!String.valueOf(newPasswordEt.getText()).equals(String.valueOf(repeatPasswordEt.getText()))) {
            sendMessage(getString(R.string.ls_set_notification_pw_wrong));
            newInputErrorIv.setVisibility(View.VISIBLE);
            repeatInputErrorIv.setVisibility(View.VISIBLE);
            newPasswordEt.setText("");
            repeatPasswordEt.setText("");
            disableSubmitButton();
        } else {
            // Reached only when new differs from current and equals the repeat; all three values
            // are still passed to the job.
            final String currentPassword = String.valueOf(currentPasswordEt.getText());
            final String newPassword = String.valueOf(newPasswordEt.getText());
            final String repeatNewPassword = String.valueOf(repeatPasswordEt.getText());

            refreshChat();

            // Only failures come back here. The error message is always shown and submit is always
            // disabled, while the two error-code checks decide which fields are cleared and
            // flagged.
            executeJob(new ChangePasswordJob(currentPassword, newPassword, repeatNewPassword, getChatActivity(), new BaseApiJob.JobErrorCallback() {
                @Override
                public void onError(IWError iwError) {
                    hideLoading();
                    sendMessage(iwError.getMessageByErrorCode());

                    if (iwError.getError_code() == CURRENT_PASSWORD_ERROR_CODE) {
                        // Counted before sendRecoveryEmailAfterFailures reads the total, so the
                        // third rejection itself reaches the threshold.
                        failedAttempts++;
                        sendRecoveryEmailAfterFailures();
                        currentInputErrorIv.setVisibility(View.VISIBLE);
                        currentPasswordEt.setText("");
                    }

                    if (iwError.getError_code() == NEW_PASSWORD_ERROR_CODE) {
                        newInputErrorIv.setVisibility(View.VISIBLE);
                        repeatInputErrorIv.setVisibility(View.VISIBLE);
                        newPasswordEt.setText("");
                        repeatPasswordEt.setText("");
                    }
                    disableSubmitButton();
                }
            }));

        }
    }

    /**
     * The two branches are exact complements, so each press either rejects or submits. Example:
     * lengths 8, 5, 8 show the format message and disable submit; lengths 8, 8, 8 go on to
     * submitPasswordChange.
     */
    private void validatePasswordLengths() {
        // EVERY PASSWORD MUST BE AT LEAST 6 SYMBOLS LONG
        if (!((currentPasswordEt.length() >= 6) && (newPasswordEt.length() >= 6) && (repeatPasswordEt.length() >= 6))) {
            sendMessage(getString(R.string.ls_reg_notification_pw_wrong_format_android));
            disableSubmitButton();
        } else if ((currentPasswordEt.length() >= 6) && (newPasswordEt.length() >= 6) && (repeatPasswordEt.length() >= 6)) {
            // submitPasswordChange runs before the highlighting below. Any field it cleared is
            // seen there with length 0 and keeps its error icon, while a field still holding 6 or
            // more characters has its icon hidden.
            submitPasswordChange();
        }

        // HIGHLIGHT EVERY FIELD THAT IS TOO SHORT
        if (!(currentPasswordEt.length() >= 6)) {
            // Clearing fires the field's text watcher, which disables submit through
            // updateSubmitState.
            currentPasswordEt.setText("");
            currentInputErrorIv.setVisibility(View.VISIBLE);
        } else {
            currentInputErrorIv.setVisibility(View.GONE);
        }

        if (!(newPasswordEt.length() >= 6)) {
            newPasswordEt.setText("");
            newInputErrorIv.setVisibility(View.VISIBLE);
        } else {
            newInputErrorIv.setVisibility(View.GONE);
        }
        if (!(repeatPasswordEt.length() >= 6)) {
            repeatPasswordEt.setText("");
            repeatInputErrorIv.setVisibility(View.VISIBLE);
        } else {
            repeatInputErrorIv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the ReportUserJob with the profile's email only when failedAttempts is at least 3 and a
     * profile, an account and a non-empty email all exist; otherwise it does nothing. Errors from
     * that job show a generic notification.
     */
    private void sendRecoveryEmailAfterFailures() {
        if (failedAttempts >= 3) {
            IWMyProfile iwMyProfile = getMyProfile();
            if (iwMyProfile != null && iwMyProfile.getAccount() != null && !TextUtils.isEmpty(iwMyProfile.getAccount().getEmail())) {
                executeJob(new ReportUserJob(iwMyProfile.getAccount().getEmail(), getChatActivity(), new BaseApiJob.JobErrorCallback() {
                    @Override
                    public void onError(IWError iwError) {
                        sendMessage(getString(R.string.ls_set_notification_question_error));
                    }
                }));
            }
        }
    }

    /**
     * Each field's watcher re-evaluates all three fields, so a change in any one of them can
     * enable or disable submit.
     */
    private void addTextWatchers() {
        currentPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });

        newPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });

        repeatPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });
    }

    /* VALIDATE ALL TEXT FIELDS ON INPUT CHANGE AND ENABLE SUBMIT BUTTON */
    private void updateSubmitState() {
        // Only emptiness is checked here: the texts "a", "b", "c" enable submit. The six-character
        // rule is applied on press by validatePasswordLengths.
        if ("".equals(String.valueOf(currentPasswordEt.getText()))) {
            disableSubmitButton();
            return;
        }
        if ("".equals(String.valueOf(newPasswordEt.getText()))) {
            disableSubmitButton();
            return;
        }
        if ("".equals(String.valueOf(repeatPasswordEt.getText()))) {
            disableSubmitButton();
            return;
        }
        enableSubmitButton();
    }

    // FOCUS CHANGE LISTENER FOR CURRENT/NEW/REPEAT PASSWORDS FIELDS TO MANAGE PASSWORD VISIBILITY ICONS
    private void setupFocusListeners() {
        // A left padding of 8 dp is used while a field is focused and its eye icon shows, and 12
        // dp otherwise. Both values are converted once and captured by all three listeners.
        final int iconPadding = (int) AppUtils.dpToPx(8, getChatActivity());
        final int noIconPadding = (int) AppUtils.dpToPx(12, getChatActivity());

        // Gaining focus shows the field's eye icon, narrows the padding and opens the keyboard.
        // Losing focus hides the icon and restores the wider padding. The three listeners differ
        // only in which field and icon they touch.
        currentPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (eyeIconCurrentIv != null) {
                        eyeIconCurrentIv.setVisibility(View.VISIBLE);
                    }
                    if (currentPasswordEt != null) {
                        currentPasswordEt.setPadding(iconPadding, 0, 0, 0);
                        KeyboardUtils.showKeyboard(currentPasswordEt);
                    }
                } else {
                    if (eyeIconCurrentIv != null) {
                        eyeIconCurrentIv.setVisibility(View.GONE);
                    }
                    if (currentPasswordEt != null) {
                        currentPasswordEt.setPadding(noIconPadding, 0, 0, 0);
                    }
                }
            }
        });
        newPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (eyeIconNewIv != null) {
                        eyeIconNewIv.setVisibility(View.VISIBLE);
                    }
                    if (newPasswordEt != null) {
                        newPasswordEt.setPadding(iconPadding, 0, 0, 0);
                        KeyboardUtils.showKeyboard(newPasswordEt);
                    }
                } else {
                    if (eyeIconNewIv != null) {
                        eyeIconNewIv.setVisibility(View.GONE);
                    }
                    if (newPasswordEt != null) {
                        newPasswordEt.setPadding(noIconPadding, 0, 0, 0);
                    }
                }
            }
        });
        repeatPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (eyeIconRepeatIv != null) {
                        eyeIconRepeatIv.setVisibility(View.VISIBLE);
                    }
                    if (repeatPasswordEt != null) {
                        repeatPasswordEt.setPadding(iconPadding, 0, 0, 0);
                        KeyboardUtils.showKeyboard(repeatPasswordEt);
                    }
                } else {
                    if (eyeIconRepeatIv != null) {
                        eyeIconRepeatIv.setVisibility(View.GONE);
                    }
                    if (repeatPasswordEt != null) {
                        repeatPasswordEt.setPadding(noIconPadding, 0, 0, 0);
                    }
                }
            }
        });
    }

    /* ENABLE THE SUBMIT BUTTON */
    private void enableSubmitButton() {
        // Full opacity marks the enabled state. enableSubmitButton is reached only through
        // updateSubmitState, so it is called only when all three fields are non-empty.
        submitMenuItem.setEnabled(true);
        submitMenuItem.setAlpha(1.0f);
    }

    /* DISABLE THE SUBMIT BUTTON */
    private void disableSubmitButton() {
        // Also called after each rejected attempt. Submit then stays dimmed and inactive until an
        // edit fires a text watcher and updateSubmitState finds all three fields filled.
        submitMenuItem.setEnabled(false);
        submitMenuItem.setAlpha(0.3f);
    }

    /**
     * Click handler bound to all three eye icons; the clicked view's id picks the field. A field
     * whose input type is exactly text plus password variation is switched to visible. Any other
     * input type, including the visible one, is switched back to hidden, and the icon image
     * follows.
     */
    public void canSeePassword(View v) {
        switch (v.getId()) {
            case R.id.eye_icon_current_iv:
                if (currentPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    currentPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    // The Lora italic font is applied again after each input-type change, since
                    // changing the input type can replace the typeface.
                    FontManager.setLoraItalic(currentPasswordEt);

                    eyeIconCurrentIv.setImageResource(R.drawable.password_eye_active_icon);
                } else {
                    currentPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    FontManager.setLoraItalic(currentPasswordEt);

                    eyeIconCurrentIv.setImageResource(R.drawable.password_eye_icon);
                }
                break;
            case R.id.eye_icon_new_iv:
                if (newPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    newPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    FontManager.setLoraItalic(newPasswordEt);

                    eyeIconNewIv.setImageResource(R.drawable.password_eye_active_icon);
                } else {
                    newPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    FontManager.setLoraItalic(newPasswordEt);

                    eyeIconNewIv.setImageResource(R.drawable.password_eye_icon);
                }
                break;
            case R.id.eye_icon_repeat_iv:
                if(repeatPasswordEt != null && eyeIconRepeatIv != null){
                    if (repeatPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        repeatPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        FontManager.setLoraItalic(repeatPasswordEt);

                        eyeIconRepeatIv.setImageResource(R.drawable.password_eye_active_icon);
                    } else {
                        repeatPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                        FontManager.setLoraItalic(repeatPasswordEt);

                        eyeIconRepeatIv.setImageResource(R.drawable.password_eye_icon);
                    }
                }
                break;
        }

    }

    /* REQUEST AN EMAIL FOR RESETTING THE PASSWORD */
    public void forgetPassword() {
        // Uses the signed-in profile's account email as the job's only input besides the activity.
        final String email = getMyProfile().getAccount().getEmail();

        refreshChat();

        // Only failures are handled here: loading is hidden, a generic error is shown and submit
        // is disabled. This method shows no success message itself.
        executeJob(new FetchUserDetailJob(email, getChatActivity(), new BaseApiJob.JobErrorCallback() {
            @Override
            public void onError(IWError iwError) {
                hideLoading();
                sendMessage(getString(R.string.ls_set_notification_question_error));

                disableSubmitButton();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to startResolutionForResult in onEvent(BlockStub).
        // Whether the user saved or cancelled, the screen closes through resetAndFinish.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                f_2.c("SAVE: OK");
            } else {
                f_2.c("SAVE: Canceled by user");
            }

            resetAndFinish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_password, container, false);
        // Binding must come before any field use below, since it assigns every view field and
        // attaches the eye-icon and forgot-password click listeners.
        ButterKnife.bind(this, view);

        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_set_settings_explanation_password))
                .setNavigationBackAction(this)
                .inflateMenu(R.menu.menu_submit_white);

        toolbar.setOnMenuItemClickListener(menuItemClickListener);

        // The submit view exists only after inflateMenu, so this lookup must follow it.
        submitMenuItem = (ActionMenuItemView) toolbar.findViewById(R.id.menu_submit);

        disableSubmitButton();

        // The fields are cleared before the watchers are attached, so this reset does not trigger
        // updateSubmitState.
        currentPasswordEt.setText("");
        newPasswordEt.setText("");
        repeatPasswordEt.setText("");

        addTextWatchers();

        setupFocusListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * EventBus subscriber called by reflection, which is why the unused warning is suppressed. It
     * shows the mail-sent notice as an action message.
     */
    @SuppressWarnings("unused")
    public void onEvent(BlockMarkerBase event) {
        sendAction(getString(R.string.ls_set_notification_mail_sent));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Subscribers receive events only while registered, so an event posted while the fragment
        // is stopped is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard before the default back handling.
        clearPasswordFields();
        return super.onBackPressed();
    }

    /**
     * Offers the new password to SmartLockManager together with the email stored under
     * "USER_EMAIL_ADDRESS". If either is empty, nothing is saved and resetAndFinish is not called,
     * so the screen stays open.
     */
    @SuppressWarnings("unused")
    public void onEvent(BlockStub event) {
        hideLoading();
        // Reads newPasswordEt at event time, so this depends on the field still holding the
        // submitted password.
        final String password = String.valueOf(newPasswordEt.getText());
        final String email = SharedPrefs.getString2(getChatActivity(), "USER_EMAIL_ADDRESS");
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(email)) {
            SmartLockManager.getInstance(getChatActivity()).saveCredential(email, password, new SmartLockManager.SaveCallback() {
                @Override
                public void onResolutionRequired(ResolvableApiException e) {
                    try {
                        // Launches the resolution with request code 1, which onActivityResult
                        // handles. If the resolution cannot be started, the screen closes at once.
                        e.startResolutionForResult(getChatActivity(), 1);
                    } catch (IntentSender.SendIntentException ignored) {
                        resetAndFinish();
                    }
                }

                @Override
                public void onSuccess() {
                    resetAndFinish();
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(FinalBlockMarker event) {
        // Shows the password-mail notice after hiding the loading state.
        hideLoading();
        sendAction(getString(R.string.ls_reg_notification_pw_mail_sent));
    }
}
