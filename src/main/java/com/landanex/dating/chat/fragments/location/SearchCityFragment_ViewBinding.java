package com.landanex.dating.chat.fragments.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.IWToolbar;

public class SearchCityFragment_ViewBinding implements Unbinder {
    public SearchCityFragment_ViewBinding(SearchCityFragment target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
        target.searchCityAutoCompleteTv = Utils.findRequiredViewAsType(view, R.id.search_city_auto_complete_tv, "field 'searchCityAutoCompleteTv'", IWPlaceAutoCompleteTextView.class);
        target.citySearchListView = Utils.findRequiredViewAsType(view, R.id.city_search_list_view, "field 'citySearchListView'", IWPlaceSearchListView.class);
    }

    // Bindings are never released explicitly
    @Override
    public void unbind() {
    }
}
