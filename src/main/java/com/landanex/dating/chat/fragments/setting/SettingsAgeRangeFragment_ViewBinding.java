package com.landanex.dating.chat.fragments.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;

/**
 * Assigns each view field from the inflated layout by resource id. The quoted name identifies the
 * field.
 */
public class SettingsAgeRangeFragment_ViewBinding implements Unbinder {
  public SettingsAgeRangeFragment_ViewBinding(SettingsAgeRangeFragment target, View source) {
    target.mIWToolbar = c_2.c(source, R.id.tool_bar_fragment_age_range, "field 'mIWToolbar'", IWToolbar.class);
    target.mRangeBarAge = c_2.c(source, R.id.range_bar_fragment_age_range, "field 'mRangeBarAge'", RangeBar.class);
    target.mViewBarLayout = c_2.a(source, R.id.ll_fragment_age_range_bar, "field 'mViewBarLayout'");
    target.mViewRefreshLayout = c_2.c(source, R.id.refresh_layout_fragment_age_range, "field 'mViewRefreshLayout'", IWRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
