/*
 * Shows three support categories as rows with radio buttons and checks the one given by the
 * "category_id" argument. On a tap it reports the category id and its label text to a
 * CategoryListener, then closes 800 ms later. Categories use ids 1 (general query), 2 (technical
 * issue) and 5 (report profile), with 0 meaning none. onCreateView binds the views, copies the
 * argument into the static categoryId and applies it through updateCheckedState. returnId serves
 * the row containers and returnIdR the radio buttons; both check only the tapped radio, call the
 * listener if it is set and schedule the dismissal.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

import lib.logging.core.Logger2;

/**
 * Category List dialog of Support section
 */

public class SettingsSupportDialog extends BaseKeyDialog {

    RelativeLayout generalQueryRlBtn;
    LatoRegularTextView generalqueryTv;
    RadioButton generalqueryRbtn;
    RelativeLayout technicalIssueRlBtn;
    LatoRegularTextView technicalissueTv;
    RadioButton technicalissueRbtn;
    RelativeLayout reportProfileRlBtn;
    LatoRegularTextView reportprofileTv;
    RadioButton reportprofileRbtn;

    /**
     * Held only in this field, which newInstance sets; both handlers skip the callback when it is
     * null.
     */
    private CategoryListener listener;

    /**
     * Static, so every instance of this dialog shares one value; onCreateView overwrites it from
     * the arguments each time before updateCheckedState reads it.
     */
    private static int categoryId = 0;


    /**
     * Only 0 unchecks all three radios; 1, 2 and 5 each check one radio without unchecking the
     * others, so they rely on the layout's initial unchecked state. Any other id, such as 3,
     * changes nothing and is only logged.
     */
    private void updateCheckedState() {
        // Update checked status (radio button) based on the category id
        if (categoryId == 0) { // Default - no category set
            generalqueryRbtn.setChecked(false);
            technicalissueRbtn.setChecked(false);
            reportprofileRbtn.setChecked(false);
        }

        if (categoryId == 1) { // General Query
            generalqueryRbtn.setChecked(true);
        }

        if (categoryId == 2) { // Technical Issue
            technicalissueRbtn.setChecked(true);
        }

        if (categoryId == 5) { // Report Profile
            reportprofileRbtn.setChecked(true);
        }

        Logger2.debug("id:"+String.valueOf(categoryId));
    }


    /**
     * Create a new instance of SettingsSupportDialog
     * @param catId the category id
     * @param l the category listener
     * @return SettingsSupportDialog instance
     */
    public static SettingsSupportDialog newInstance(int catId, CategoryListener l) {
        SettingsSupportDialog frag = new SettingsSupportDialog();
        Bundle args = new Bundle();
        args.putInt("category_id", catId);
        frag.setArguments(args);
        frag.setCategoryListener(l);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.fragment_settings_support_category_dialog, container, false);
        ButterKnife.bind(this, v);

        // A missing key reads as 0, so no radio is checked.
        categoryId = getArguments().getInt("category_id");
        updateCheckedState();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resources come from the host activity, so this needs the dialog to be attached when it
        // starts.
        int width = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_settings_support_width);
        int height = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_settings_support_height);
        getDialog().getWindow().setLayout(width, height);
    }

    public void returnId(View view) {
        int id = view.getId();
        String text = "";
        // Starts as the raw view id, so a view outside the three cases reports its own resource id
        // with empty text and no radio change.
        int callbackId = id;

        // Example: tapping the technical issue row sends 2 with technicalissueTv's text and leaves
        // only technicalissueRbtn checked.
        switch (id) {
            case R.id.general_query_rl_btn:
                text = String.valueOf(generalqueryTv.getText());
                callbackId = 1;
                generalqueryRbtn.setChecked(true);
                technicalissueRbtn.setChecked(false);
                reportprofileRbtn.setChecked(false);
                break;
            case R.id.technical_issue_rl_btn:
                text = String.valueOf(technicalissueTv.getText());
                callbackId = 2;
                generalqueryRbtn.setChecked(false);
                technicalissueRbtn.setChecked(true);
                reportprofileRbtn.setChecked(false);
                break;
            case R.id.report_profile_rl_btn:
                text = String.valueOf(reportprofileTv.getText());
                callbackId = 5;
                generalqueryRbtn.setChecked(false);
                technicalissueRbtn.setChecked(false);
                reportprofileRbtn.setChecked(true);
                break;
        }

        if (listener != null)
            listener.onCategorySelected(callbackId, text);

        // The listener has already been called. The new selection stays visible for 800 ms before
        // the dialog closes, also when the screen has been left and its state saved meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 800);
    }

    /**
     * Same mapping as returnId, but keyed by the three radio button ids; a tap on
     * reportprofile_rbtn, for instance, reports 5 with reportprofileTv's text.
     */
    public void returnIdR(View view) {
        int id = view.getId();
        String text = "";
        int callbackId = id;

        switch (id) {
            case R.id.generalquery_rbtn:
                text = String.valueOf(generalqueryTv.getText());
                callbackId = 1;
                generalqueryRbtn.setChecked(true);
                technicalissueRbtn.setChecked(false);
                reportprofileRbtn.setChecked(false);
                break;
            case R.id.technicalissue_rbtn:
                text = String.valueOf(technicalissueTv.getText());
                callbackId = 2;
                generalqueryRbtn.setChecked(false);
                technicalissueRbtn.setChecked(true);
                reportprofileRbtn.setChecked(false);
                break;
            case R.id.reportprofile_rbtn:
                text = String.valueOf(reportprofileTv.getText());
                callbackId = 5;
                generalqueryRbtn.setChecked(false);
                technicalissueRbtn.setChecked(false);
                reportprofileRbtn.setChecked(true);
                break;
        }

        if (listener != null)
            listener.onCategorySelected(callbackId, text);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 800);
    }

    /**
     * Set the listener callback
     * @param l the category listener
     */
    public void setCategoryListener(CategoryListener l) {
        listener = l;
    }


    /**
     * id is 1, 2 or 5 for a known category, or the tapped view's resource id otherwise; title is
     * the row's label text.
     */
    public interface CategoryListener {
        /**
         * Listener callback
         * @param id the category id
         * @param title the category title
         */
        void onCategorySelected(int id, String title);
    }
}
