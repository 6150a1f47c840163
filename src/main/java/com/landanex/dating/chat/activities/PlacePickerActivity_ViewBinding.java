/*
 * Binds the place picker's view fields to views in the given root and routes clicks on the search
 * card and on the "select this place" view to cardViewSearch and selectMarkerPlace. Everything
 * happens in the constructor. Each required lookup fails with an exception if its id is missing or
 * has the wrong type.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.ScrollLayout;

public class PlacePickerActivity_ViewBinding implements Unbinder {
    public PlacePickerActivity_ViewBinding(final PlacePickerActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_activity_place_picker, "field 'mToolbar'", IWToolbar.class);
        target.mRvNearbyPlaces = Utils.findRequiredViewAsType(source, R.id.rv_activity_place_picker_nearby_places, "field 'mRvNearbyPlaces'", RecyclerView.class);
        target.mIbMyLocation = Utils.findRequiredViewAsType(source, R.id.btn_activity_place_picker_my_location, "field 'mIbMyLocation'", ImageButton.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_activity_place_picker, "field 'mProgressBar'", ContentLoadingProgressBar.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.sl_activity_place_picker, "field 'mScrollLayout'", ScrollLayout.class);
        View view;
        // One lookup serves both to assign the field and to attach the click handler.
        view = Utils.findRequiredView(source, R.id.card_view_activity_place_picker_search, "field 'mViewSearchLayout' and method 'cardViewSearch'");
        target.mViewSearchLayout = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not open
        // search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cardViewSearch();
            }
        });
        view=Utils.findRequiredView(source,R.id.cl_activity_place_picker_select_this_place,"method 'selectMarkerPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectMarkerPlace();
            }
        });
    }

    /**
     * Releases nothing, so the bound views stay referenced for as long as the activity lives.
     */
    @Override
    public void unbind() {
    }
}
