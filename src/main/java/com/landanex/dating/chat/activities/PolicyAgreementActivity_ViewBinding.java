/*
 * Wires PolicyAgreementActivity's views and click handlers the way ButterKnife generates them:
 * ButterKnife.bind(activity) builds this class with the activity's decor view. The constructor
 * looks up each id, assigns the package-private field and attaches a debouncing listener that
 * calls the matching on...Clicked method, which collapses rapid repeat taps into one call. The
 * description strings only appear in the exception thrown when an id is missing, so the layout
 * must hold every id listed here.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWUserPasswordText;
import com.landanex.dating.chat.views.policy.IWPolicyView;

public class PolicyAgreementActivity_ViewBinding implements Unbinder {

    public PolicyAgreementActivity_ViewBinding(final PolicyAgreementActivity target, View source) {
        target.rootView = Utils.findRequiredView(source, R.id.root_layout, "field \'rootView\'");
        target.stepOne = Utils.findRequiredView(source, R.id.agreement_view, "field \'stepOne\'");
        target.stepTwo = Utils.findRequiredView(source, R.id.alack_view, "field \'stepTwo\'");
        target.termsPolicyView = Utils.findRequiredViewAsType(source, R.id.t_and_c_policy, "field \'termsPolicyView\'", IWPolicyView.class);
        target.ppPolicyView = Utils.findRequiredViewAsType(source, R.id.pp_policy, "field \'ppPolicyView\'", IWPolicyView.class);

        // One local is reused for each view that needs both a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.continue_btn, "field \'continueButton\' and " +
                "method \'onContinueButtonClicked\'");
        target.continueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.deny_btn, "field \'denyButton\' and method \'onDenyButtonClicked\'");
        target.denyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDenyButtonClicked();
            }
        });

        target.alackViewText = Utils.findRequiredView(source, R.id.alack_view_text, "field \'alackViewText\'");
        target.userPasswordText = Utils.findRequiredViewAsType(source, R.id.user_password_tv, "field \'userPasswordText\'", IWUserPasswordText.class);
        target.passwordGroup = Utils.findRequiredView(source, R.id.password_group, "field \'passwordGroup\'");

        view = Utils.findRequiredView(source, R.id.forgot_password, "field \'forgotPassword\' and" +
                " method \'onForgotPasswordClicked\'");
        // castView checks that the view is a TextView, so the activity can set its paint flags;
        // any other view type throws here instead.
        target.forgotPassword = Utils.castView(view, R.id.forgot_password,
                "field \'forgotPassword\'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.fb_delete_btn, "field \'fbDeleteBtn\' and " +
                "method \'onFBDeleteClicked\'");
        target.fbDeleteBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFBDeleteClicked();
            }
        });

        // The back button only gets a listener and no field, because the activity never reads that
        // view.
        view = Utils.findRequiredView(source, R.id.back_btn, "method \'onBackButtonClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
    }

    /**
     * Nothing is cleared here, so fields and listeners stay set for the activity's lifetime.
     */
    @Override
    public void unbind() {

    }
}
