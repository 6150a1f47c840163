/*
 * Finds the search fragment's views in the inflated layout and assigns them to its package-private
 * fields. The bottom apply and go-back-to-start buttons are wired to applySearch and
 * applyDefaultFilter through ButterKnife debouncing listeners. Required lookups throw when the id
 * is absent from the layout. The age bar and gender view are optional and stay null when the
 * layout lacks them. unbind is empty, so the fields and listeners are not cleared.
 */
package com.landanex.dating.chat.fragments.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.views.IWSearchGenderView;
import com.landanex.dating.chat.views.IWToolbar;

public class ParentSearchFragment_ViewBinding implements Unbinder {
  public ParentSearchFragment_ViewBinding(final ParentSearchFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
    // Optional lookup, so a layout without an age bar leaves the field null.
    target.ageRangeBar = Utils.findOptionalViewAsType(source, R.id.age_range_bar, "field 'ageRangeBar'", RangeBar.class);
    target.distanceRangeBar = Utils.findRequiredViewAsType(source, R.id.distance_range_bar, "field 'distanceRangeBar'", RangeBar.class);
    target.distanceRangeBarTitleTv = Utils.findRequiredViewAsType(source, R.id.distance_range_bar_title_tv, "field 'distanceRangeBarTitleTv'", LatoBoldTextView.class);
    View view;
    // The view is kept in a local so the same lookup can both fill the field and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.filter_apply_bottom_btn, "field 'filterApplyBottomBtn' and method 'applySearch'");
    target.filterApplyBottomBtn = Utils.castView(view, R.id.filter_apply_bottom_btn, "field 'filterApplyBottomBtn'", LatoBoldTextView.class);
    // The debouncing listener drops rapid repeat taps, so one tap triggers a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applySearch();
      }
    });
    // Optional like the age bar, which is why the fragment checks it for null.
    target.searchGenderView = Utils.findOptionalViewAsType(source, R.id.search_gender_view, "field 'searchGenderView'", IWSearchGenderView.class);
    view = Utils.findRequiredView(source, R.id.filter_go_back_to_start_btn, "field 'filterGoBackToStartBtn' and method 'applyDefaultFilter'");
    target.filterGoBackToStartBtn = Utils.castView(view, R.id.filter_go_back_to_start_btn, "field 'filterGoBackToStartBtn'", LatoBoldTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyDefaultFilter();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
