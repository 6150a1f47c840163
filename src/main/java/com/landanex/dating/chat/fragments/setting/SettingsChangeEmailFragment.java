/*
 * Lets the user enter a new email and their password and submit them through ValidateAccountJob.
 * The submit item starts disabled and is enabled only when the email field loses focus holding a
 * valid address. It is disabled again by an invalid address on losing focus, by an empty password
 * on any text change, or by an error from the job. Success arrives as a BlockPlaceholder event on
 * EventBus, received only between onStart and onStop; it writes the typed email into the stored
 * profile, returns RESULT_OK and leaves. Errors come through the job's callback, which shows the
 * message and disables submit.
 */
package com.landanex.dating.chat.fragments.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.events.BlockPlaceholder;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.fragments.BaseFragment;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.r.notification.ValidateAccountJob;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.Validator;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;

import de.greenrobot.event.EventBus;

public class SettingsChangeEmailFragment extends BaseFragment {


    IWToolbar toolbar;
    LoraItalicEditTextView changeEmailEt;
    ImageView changeEmailErrorIv;
    ImageView changeEmailIv;
    RelativeLayout changeEmailShowRl;
    CoordinatorLayout rootLayout;
    LoraItalicEditTextView changeEmailPasswordEt;
    /**
     * Found in the toolbar after the submit menu is set in onCreateView; it is null before that.
     */
    private ActionMenuItemView submitMenuItem;

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboardForView(changeEmailEt);
    }

    /**
     * Shared by both fields and it can only disable submit; typing in either field never enables
     * it again.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(changeEmailPasswordEt.getText().toString())) {
                disableSubmit();
            }

        }
    };


    private void addTextWatchers() {
        changeEmailEt.addTextChangedListener(textWatcher);
        changeEmailPasswordEt.addTextChangedListener(textWatcher);
    }

    private void enableSubmit() {
        submitMenuItem.setEnabled(true);
        submitMenuItem.setAlpha(1.0f);
    }

    private void disableSubmit() {
        submitMenuItem.setEnabled(false);
        submitMenuItem.setAlpha(0.3f);
    }

    private void fillCurrentEmail() {
        IWMyProfile profile = getMyProfile();
        // With no profile, no account or an empty email, the field is left empty.
        if (null != profile
                && null != profile.getAccount()
                && !TextUtils.isEmpty(profile.getAccount().getEmail())) {
            String email = profile.getAccount().getEmail();
            changeEmailEt.setText(email);
            // Puts the cursor after the filled-in email.
            changeEmailEt.setSelection(email.length());
        }
    }

    private Toolbar.OnMenuItemClickListener menuClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            // Clicks while disabled are still reported as handled, but nothing is sent.
            if (submitMenuItem.isEnabled()) {
                hideKeyboard();
                submitEmailChange();
            }
            return true;
        }
    };

    private void submitEmailChange() {

        String email = changeEmailEt.getText().toString();
        String password = changeEmailPasswordEt.getText().toString();

        KeyboardUtils.hideKeyboardForView(changeEmailEt);
        // With an empty email or password nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            refreshChat();
            startJob(new ValidateAccountJob(email, password, getChatActivity(), new BaseApiJob.JobErrorCallback() {
                @Override
                public void onError(IWError error) {
                    hideProgress();
                    long errorCode = error.getError_code();

                    String errorMessage = error.getMessageByErrorCode();
                    // Every error shows its message and disables submit; only code 20104 also
                    // shows the email error icon.
                    if (errorCode == 20104L) {
                        showEmailError();
                    }
                    sendMessage(errorMessage);
                    // After an error, submit comes back only when the email field loses focus
                    // again holding a valid address.
                    disableSubmit();
                }
            }));
        }
    }

    public static SettingsChangeEmailFragment newInstance() {
        return new SettingsChangeEmailFragment();
    }

    public void hideEmailIndicators() {
        changeEmailErrorIv.setVisibility(View.GONE);
        changeEmailIv.setVisibility(View.GONE);
    }

    public void showEmailError() {
        changeEmailErrorIv.setVisibility(View.VISIBLE);
        changeEmailIv.setVisibility(View.GONE);
    }

    public void showEmailValid() {
        changeEmailErrorIv.setVisibility(View.GONE);
        changeEmailIv.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_change_email_s, container, false);
        ButterKnife.bind(this, root);
        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_set_settings_explanation_mail))
                .setNavigationBackAction(this)
                .setMenuRes(R.menu.menu_submit_white);

        toolbar.setOnMenuItemClickListener(menuClickListener);
        submitMenuItem = (ActionMenuItemView) toolbar.findViewById(R.id.menu_submit);
        disableSubmit();
        fillCurrentEmail();
        addTextWatchers();
        changeEmailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (Validator.isInvalidEmail(changeEmailEt.getText().toString())) {
                        showEmailError();
                        disableSubmit();
                    } else {
                        showEmailValid();
                        enableSubmit();
                    }
                } else {
                    // While the email field has focus, both the error icon and the valid icon are
                    // hidden.
                    hideEmailIndicators();

                }
            }
        });
        return root;
    }

    public void onEvent(BlockPlaceholder timing) {
        hideProgress();
        // The profile is read again from storage, and the email saved is the field's text at the
        // time the event arrives.
        IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
        profile.getAccount().setEmail(changeEmailEt.getText().toString());
        profile.saveObject(profile);
        // The result is set before goBack so that it is in place when the fragment leaves.
        finishWithResult(Activity.RESULT_OK, new Bundle());
        goBack();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Only hides the keyboard; the base class decides whether the back press is handled.
        KeyboardUtils.hideKeyboardForView(changeEmailEt);
        return super.onBackPressed();
    }
}
