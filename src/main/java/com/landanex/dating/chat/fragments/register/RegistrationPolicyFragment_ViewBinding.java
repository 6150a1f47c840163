/*
 * Fills a RegistrationPolicyFragment's view fields from its inflated layout and wires the continue
 * button to onContinueButtonClicked. Every lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, so a layout missing one of these ids, or holding the wrong view class,
 * fails during binding instead of leaving a null field.
 */
package com.landanex.dating.chat.fragments.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.policy.IWPolicyView;

public class RegistrationPolicyFragment_ViewBinding implements Unbinder {
    public RegistrationPolicyFragment_ViewBinding(final RegistrationPolicyFragment target, View source) {
        target.rootView = Utils.findRequiredView(source, R.id.root_layout, "field 'rootView'");
        target.termsPolicyView = Utils.findRequiredViewAsType(source, R.id.t_and_c_policy, "field 'termsPolicyView'", IWPolicyView.class);
        target.ppPolicyView = Utils.findRequiredViewAsType(source, R.id.pp_policy, "field 'ppPolicyView'", IWPolicyView.class);
        View view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'onContinueButtonClicked'");
        target.continueButton = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a quick double tap continues only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
