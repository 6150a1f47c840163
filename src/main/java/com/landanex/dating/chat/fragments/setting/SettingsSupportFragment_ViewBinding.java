/*
 * Wires SettingsSupportFragment to its inflated layout. Each view field is looked up by id with
 * findRequiredViewAsType, which fails if the view is missing or has a different type. Two views
 * get click listeners that call go2SupportFaq and selectCategory. unbind is empty, so fields and
 * listeners stay set after unbinding.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsSupportFragment_ViewBinding implements Unbinder {
  /**
   * Called by ButterKnife.bind from onCreateView; the quoted strings only describe the field or
   * method in lookup error messages.
   */
  public SettingsSupportFragment_ViewBinding(final SettingsSupportFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    target.mTvShowCategory = Utils.findRequiredViewAsType(source, R.id.tv_fragment_settings_support_category, "field 'mTvShowCategory'", LatoRegularTextView.class);
    target.mEtInquiry = Utils.findRequiredViewAsType(source, R.id.rt_fragment_settings_support_inquiry, "field 'mEtInquiry'", LoraItalicEditTextView.class);
    target.mTvTextAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_settings_support_amount, "field 'mTvTextAmount'", LatoItalicTextView.class);
    target.mTvSendToSupport = Utils.findRequiredViewAsType(source, R.id.tv_fragment_settings_support_send, "field 'mTvSendToSupport'", LatoRegularTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_fragment_settings_support, "field 'mScrollView'", ScrollView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_settings_support_container, "field 'mLlContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fragment_settings_support_faq, "method 'go2SupportFaq'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open the FAQ or the category dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.go2SupportFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_settings_support_select_category, "method 'selectCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectCategory();
      }
    });
  }

  /**
   * Nothing is released here; the target keeps its view references and listeners.
   */
  @Override
  public void unbind() {
  }
}
