/*
 * Fills the four view fields of SettingsAgeRangeFragment from the inflated root by their ids, when
 * ButterKnife.bind runs in onCreateView. The required lookups throw when an id is missing or the
 * view has another type.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsAgeRangeFragment_ViewBinding implements Unbinder {
  public SettingsAgeRangeFragment_ViewBinding(SettingsAgeRangeFragment target, View source) {
    target.mIWToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_fragment_age_range, "field 'mIWToolbar'", IWToolbar.class);
    target.mRangeBarAge = Utils.findRequiredViewAsType(source, R.id.range_bar_fragment_age_range, "field 'mRangeBarAge'", RangeBar.class);
    // Looked up as a plain View, so any view type with this id is accepted.
    target.mViewBarLayout = Utils.findRequiredView(source, R.id.ll_fragment_age_range_bar, "field 'mViewBarLayout'");
    target.mViewRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_fragment_age_range, "field 'mViewRefreshLayout'", IWRefreshLayout.class);
  }

  /**
   * Leaves the fields set; nothing is cleared.
   */
  @Override
  public void unbind() {
  }
}
