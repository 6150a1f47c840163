/*
 * Connects SettingsProfileDeleteFragment's fields to the views of its inflated layout. It also
 * routes taps on the question view, the action and reason rows and the two social buttons to the
 * fragment's matching methods. Every lookup goes through ButterKnife's required-view helpers,
 * which throw if an id is missing or a view has the wrong type. The click listeners are debouncing
 * ones, so a repeat tap in the same frame is ignored.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.button.FacebookRegisterButton;
import com.landanex.dating.chat.views.button.GoogleRegisterButton;

public class SettingsProfileDeleteFragment_ViewBinding implements Unbinder {

    /**
     * Runs inside ButterKnife.bind in onCreateView, so every field is set before the fragment's
     * setup code reads it.
     */
    public SettingsProfileDeleteFragment_ViewBinding(final SettingsProfileDeleteFragment fragment, View view) {
        fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);

        // The question view is kept as a plain View, so no cast is needed, and it opens the
        // explanation dialog.
        View touchBtn = Utils.findRequiredView(view, R.id.ll_fragment_settings_profile_delete_question, "field 'mViewQuestion' and method 'showQuestionDialog'");
        fragment.mViewQuestion = touchBtn;
        touchBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showQuestionDialog();
            }
        });

        fragment.selectActionTv = Utils.findRequiredViewAsType(view, R.id.select_action_tv, "field 'selectActionTv'", LatoRegularTextView.class);

        View touchBtn1 = Utils.findRequiredView(view, R.id.action_btn, "field 'actionBtn' and method 'showActionDialog'");
        // castView checks the found view against RelativeLayout and names the field in its error
        // if the type doesn't match.
        fragment.actionBtn = Utils.castView(touchBtn1, R.id.action_btn, "field 'actionBtn'", RelativeLayout.class);
        touchBtn1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showActionDialog();
            }
        });
        fragment.selectReasonTv = Utils.findRequiredViewAsType(view, R.id.select_reason_tv, "field 'selectReasonTv'", LatoRegularTextView.class);

        View touchBtn2 = Utils.findRequiredView(view, R.id.reason_btn, "field 'reasonBtn' and method 'showReasonDialog'");
        fragment.reasonBtn = Utils.castView(touchBtn2, R.id.reason_btn, "field 'reasonBtn'", RelativeLayout.class);
        touchBtn2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.showReasonDialog();
            }
        });
        fragment.reasonsEt = Utils.findRequiredViewAsType(view, R.id.reasons_et, "field 'reasonsEt'", LoraItalicEditTextView.class);

        fragment.edittextSizeTv = Utils.findRequiredViewAsType(view, R.id.edittext_size_tv, "field 'edittextSizeTv'", LatoItalicTextView.class);
        fragment.passwordEt = Utils.findRequiredViewAsType(view, R.id.password_et, "field 'passwordEt'", LoraItalicEditTextView.class);
        fragment.passwordEtLayout = Utils.findRequiredViewAsType(view, R.id.password_et_layout, "field 'passwordEtLayout'", RelativeLayout.class);

        // The social buttons always forward taps. deleteViaGoogle and deleteByFacebook check
        // isClickEnable and the free-trial rule themselves.
        View touchBtn5 = Utils.findRequiredView(view, R.id.btn_fragment_delete_profile_confirm_via_google, "field 'mBtnConfirmViaGoogle' and method 'deleteViaGoogle'");
        fragment.mBtnConfirmViaGoogle = Utils.castView(touchBtn5, R.id.btn_fragment_delete_profile_confirm_via_google, "field 'mBtnConfirmViaGoogle'", GoogleRegisterButton.class);
        touchBtn5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.deleteViaGoogle();
            }
        });

        View touch = Utils.findRequiredView(view, R.id.btn_fragment_delete_profile_confirm_via_fb, "field 'mBtnConfirmViaFb' and method 'deleteByFacebook'");
        fragment.mBtnConfirmViaFb = Utils.castView(touch, R.id.btn_fragment_delete_profile_confirm_via_fb, "field 'mBtnConfirmViaFb'", FacebookRegisterButton.class);
        touch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.deleteByFacebook();
            }
        });
        fragment.innerLl = Utils.findRequiredViewAsType(view, R.id.inner_ll, "field 'innerLl'", LinearLayout.class);
        fragment.animSv = Utils.findRequiredViewAsType(view, R.id.anim_sv, "field 'animSv'", ScrollView.class);
        fragment.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    }

    /**
     * Nothing is released here, so the fragment keeps its view references and listeners after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
