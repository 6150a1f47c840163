/*
 * Extends the parent binding with the location views. The super call binds the shared filter views
 * first, then both city boxes and their title and name text views are looked up. Every lookup here
 * is required, so a missing id throws. Only the own-city box gets a debouncing click listener,
 * which calls myCityClicked. The other-city box gets its listener from setupLocation instead.
 */
package com.landanex.dating.chat.fragments.community;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class SearchFilterLocationFragment_ViewBinding extends ParentSearchFragment_ViewBinding {
  public SearchFilterLocationFragment_ViewBinding(final SearchFilterLocationFragment target,
                                                  View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.my_city_layout, "field 'myCityLayout' and method 'myCityClicked'");
    target.myCityLayout = Utils.castView(view, R.id.my_city_layout, "field 'myCityLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myCityClicked();
      }
    });
    // No click binding here, because the fragment attaches this box's listener itself in
    // setupLocation.
    target.otherCityLayout = Utils.findRequiredViewAsType(source, R.id.other_city_layout, "field 'otherCityLayout'", LinearLayout.class);
    target.myCityTv = Utils.findRequiredViewAsType(source, R.id.my_city_tv, "field 'myCityTv'", LatoRegularTextView.class);
    target.myCityTitleTv = Utils.findRequiredViewAsType(source, R.id.my_city_title_tv, "field 'myCityTitleTv'", LatoBoldTextView.class);
    target.otherCityTitleTv = Utils.findRequiredViewAsType(source, R.id.other_city_title_tv, "field 'otherCityTitleTv'", LatoBoldTextView.class);
    target.otherCityTv = Utils.findRequiredViewAsType(source, R.id.other_city_tv, "field 'otherCityTv'", LatoRegularTextView.class);
  }
}
