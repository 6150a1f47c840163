package com.landanex.dating.chat.fragments.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.IWToolbar;

public class ChangeCurrentLocationFragment_ViewBinding implements Unbinder {
    public ChangeCurrentLocationFragment_ViewBinding(final ChangeCurrentLocationFragment target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_fragment_change_current_location, "field 'toolbar'", IWToolbar.class);
        target.searchCityAutoCompleteTv = Utils.findRequiredViewAsType(view, R.id.search_city_auto_complete_tv, "field 'searchCityAutoCompleteTv'", IWPlaceAutoCompleteTextView.class);
        target.citySearchListView = Utils.findRequiredViewAsType(view, R.id.lv_fragment_change_current_location_search_list, "field 'citySearchListView'", IWPlaceSearchListView.class);
        View btnUseCurrent = Utils.findRequiredView(view, R.id.button_fragment_change_current_location_use_current, "method 'userCurrentLocation'");
        btnUseCurrent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View votom) {
                target.userCurrentLocation();
            }
        });
    }

    // Bindings are never released explicitly
    @Override
    public void unbind() {
    }
}
