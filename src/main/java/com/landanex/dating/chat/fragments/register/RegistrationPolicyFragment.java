/*
 * Shows the terms and privacy agreements before sign-in. The continue button is enabled only while
 * both checkboxes are ticked. Continue sends a tracking event chosen by account type, then returns
 * that type to the calling activity as a RESULT_OK extra. The account type arrives in the
 * arguments set by newInstance.
 */
package com.landanex.dating.chat.fragments.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.views.policy.IWPolicyView;

public class RegistrationPolicyFragment extends BaseFragment2 {

    IWPolicyView termsPolicyView;
    IWPolicyView ppPolicyView;
    View continueButton;

    View rootView;
    private boolean termsAccepted = false;
    private boolean privacyAccepted = false;

    /**
     * Called after every checkbox change, so the button always reflects both flags together.
     */
    private void updateContinueButton() {
        continueButton.setEnabled(termsAccepted && privacyAccepted);
    }

    private int getSignInAccountType() {
        return getIntArgument("ARG_SIGN_IN_ACCOUNT_TYPE");
    }

    /**
     * The result intent carries the type under "SIGN_IN_ACCOUNT_TYPE". setResult happens before
     * goBack so the caller receives it.
     */
    private void finishWithAccountType(int accountType) {
        Intent intent = new Intent();
        intent.putExtra("SIGN_IN_ACCOUNT_TYPE", accountType);
        getChatActivity().setResult(Activity.RESULT_OK, intent);
        goBack();
    }

    /**
     * Store the account type in the arguments, where getSignInAccountType reads it.
     */
    public static RegistrationPolicyFragment newInstance(int accountType) {
        RegistrationPolicyFragment fragment = new RegistrationPolicyFragment();

        Bundle args = new Bundle();
        args.putInt("ARG_SIGN_IN_ACCOUNT_TYPE", accountType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The callers pass htmlId 1 for the terms and 3 for the privacy policy.
     */
    private void openLegalPage(int htmlId) {
        Intent i = new Intent(getChatActivity(), SettingsLegalShowHtmlActivity.class);

        i.putExtra("htmlId", htmlId);
        startActivity(i);
    }


    /**
     * Clicks do nothing while the button is disabled. Type 1 tracks Google, 2 Facebook and 3 mail.
     * Any other type sends no event but still finishes with that type.
     */
    public void onContinueButtonClicked() {
        if (continueButton.isEnabled()) {
            int accountType = getSignInAccountType();
            switch (accountType) {
                case 1:
                    sendCommand(EventTrackCode.GDPR_NEW_CONFIRM_GOOGLE);
                    break;
                case 2:
                    sendCommand(EventTrackCode.GDPR_NEW_CONFIRM_FB);
                    break;
                case 3:
                    sendCommand(EventTrackCode.GDPR_NEW_CONFIRM_MAIL);
                    break;
            }
            finishWithAccountType(accountType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_policy_agreement, container, false);
        ButterKnife.bind(this, view);

        // Starts disabled because both accepted flags start false. Listeners are attached only
        // after ButterKnife.bind has filled the views.
        continueButton.setEnabled(false);

        termsPolicyView.setIwPolicyViewInterface(new IWPolicyView.PolicyViewListener() {
            @Override
            public void onLinkClicked() {
                openLegalPage(1);
            }

            @Override
            public void onCheckedChanged(boolean checked) {
                termsAccepted = checked;
                updateContinueButton();
            }
        });

        ppPolicyView.setIwPolicyViewInterface(new IWPolicyView.PolicyViewListener() {
            @Override
            public void onLinkClicked() {
                openLegalPage(3);
            }

            @Override
            public void onCheckedChanged(boolean checked) {
                privacyAccepted = checked;
                updateContinueButton();
            }
        });

        return view;
    }

}
