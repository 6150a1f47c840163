package com.landanex.dating.chat.fragments.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class ChangeHometownFragment_ViewBinding implements Unbinder {
    public ChangeHometownFragment_ViewBinding(final ChangeHometownFragment target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_fragment_change_hometown, "field 'toolbar'", IWToolbar.class);
        target.searchCityAutoCompleteTv = Utils.findRequiredViewAsType(view, R.id.auto_complete_tv_fragment_change_hometown, "field 'searchCityAutoCompleteTv'", IWPlaceAutoCompleteTextView.class);
        target.citySearchListView = Utils.findRequiredViewAsType(view, R.id.lv_fragment_change_hometown_search_list, "field 'citySearchListView'", IWPlaceSearchListView.class);
        View btnUseCurrent = Utils.findRequiredView(view, R.id.button_fragment_change_hometown_use_current, "field 'locationButton' and method 'onClickLocationButton'");
        target.locationButton = Utils.castView(btnUseCurrent, R.id.button_fragment_change_hometown_use_current, "field 'locationButton'", IWCommonButton.class);
        btnUseCurrent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View votom) {
                target.onClickLocationButton();
            }
        });
    }

    // Bindings are never released explicitly
    @Override
    public void unbind() {
    }
}
