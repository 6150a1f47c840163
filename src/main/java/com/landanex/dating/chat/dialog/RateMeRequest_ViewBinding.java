/*
 * Connects RateMeRequest's buttons for whichever rate layout was inflated. Yes and no must exist
 * in every layout, while a later button is hooked up only when the layout contains one.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class RateMeRequest_ViewBinding implements Unbinder {
    public RateMeRequest_ViewBinding(final RateMeRequest target, View source) {
        // A layout without button_yes or button_no throws here, during ButterKnife.bind in
        // onCreateView.
        Utils.findRequiredView(source, R.id.button_yes, "method 'onClickYes'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClickYes();
                    }
                });
        Utils.findRequiredView(source, R.id.button_no, "method 'onClickNo'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClickNo();
                    }
                });
        View view;
        // Unlike the required lookups, plain findViewById returns null when the id is absent, so a
        // layout may leave this button out.
        view = source.findViewById(R.id.button_later);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickLater();
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
