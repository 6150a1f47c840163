/*
 * Binds the views of a SettingsSupportDialog into its fields: three radio buttons, three text
 * views and three RelativeLayout rows. Clicks on a radio button go to returnIdR and clicks on a
 * row go to returnId, and each call receives the clicked view so the dialog can tell which of the
 * three was hit. Every lookup is required, so a layout missing one of these ids fails during
 * binding rather than later with a null field.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class SettingsSupportDialog_ViewBinding implements Unbinder {
  public SettingsSupportDialog_ViewBinding(final SettingsSupportDialog target, View source) {
    View view;
    // The description string names the field and method and goes into the error thrown when the id
    // is missing. The same local view variable is reused for each lookup that also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.generalquery_rbtn, "field 'generalqueryRbtn' and method 'returnIdR'");
    target.generalqueryRbtn = Utils.castView(view, R.id.generalquery_rbtn, "field 'generalqueryRbtn'", RadioButton.class);
    // The debouncing listener ignores a tap that follows a handled tap too quickly, so a double
    // tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnIdR(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.technicalissue_rbtn, "field 'technicalissueRbtn' and method 'returnIdR'");
    target.technicalissueRbtn = Utils.castView(view, R.id.technicalissue_rbtn, "field 'technicalissueRbtn'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnIdR(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportprofile_rbtn, "field 'reportprofileRbtn' and method 'returnIdR'");
    target.reportprofileRbtn = Utils.castView(view, R.id.reportprofile_rbtn, "field 'reportprofileRbtn'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnIdR(p0);
      }
    });
    // The text views get no click listener; they are only assigned to fields.
    target.generalqueryTv = Utils.findRequiredViewAsType(source, R.id.generalquery_tv, "field 'generalqueryTv'", LatoRegularTextView.class);
    target.technicalissueTv = Utils.findRequiredViewAsType(source, R.id.technicalissue_tv, "field 'technicalissueTv'", LatoRegularTextView.class);
    target.reportprofileTv = Utils.findRequiredViewAsType(source, R.id.reportprofile_tv, "field 'reportprofileTv'", LatoRegularTextView.class);
    // Rows call returnId rather than returnIdR, so a tap on a row and a tap on a radio button
    // reach different methods.
    view = Utils.findRequiredView(source, R.id.general_query_rl_btn, "field 'generalQueryRlBtn' and method 'returnId'");
    target.generalQueryRlBtn = Utils.castView(view, R.id.general_query_rl_btn, "field 'generalQueryRlBtn'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.technical_issue_rl_btn, "field 'technicalIssueRlBtn' and method 'returnId'");
    target.technicalIssueRlBtn = Utils.castView(view, R.id.technical_issue_rl_btn, "field 'technicalIssueRlBtn'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_profile_rl_btn, "field 'reportProfileRlBtn' and method 'returnId'");
    target.reportProfileRlBtn = Utils.castView(view, R.id.report_profile_rl_btn, "field 'reportProfileRlBtn'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnId(p0);
      }
    });
  }

  /**
   * Nothing is cleared here; the fields and listeners stay as bound.
   */
  @Override
  public void unbind() {
  }
}
