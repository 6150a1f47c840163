/*
 * Adds a two-option location picker to the search filter: the user's own city or another city.
 * Choosing either option restyles both boxes so the chosen one is filled with white text and the
 * other outlined, then stores the location through saveLocation. Tapping the other-city box opens
 * city search with request code 2, whose result comes back through onActivityResult2. Tapping the
 * own-city box takes the profile location. While the screen is started it subscribes to sticky
 * EventBus posts, and a PlaceLocationHolder either selects or only relabels the own city,
 * depending on the stored choice.
 */
package com.landanex.dating.chat.fragments.community;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.o.location.PlaceLocationHolder;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.fragments.location.SearchCityFragment;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWLocationHelper;

import de.greenrobot.event.EventBus;

abstract public class SearchFilterLocationFragment extends ParentSearchFragment
{
    LinearLayout myCityLayout;

    LatoRegularTextView myCityTv;

    LatoBoldTextView myCityTitleTv;

    LinearLayout otherCityLayout;

    LatoBoldTextView otherCityTitleTv;

    LatoRegularTextView otherCityTv;

    /**
     * A null location still restyles the boxes, but the label keeps its old text and saveLocation
     * ignores it.
     */
    protected void selectOtherCity(IWLocation location)
    {
        myCityLayout.setBackgroundResource(R.drawable.shape_solid_transparent_stoke_998189_radius_8);
        otherCityLayout.setBackgroundResource(R.drawable.shape_solid_7d2e50_radius_8);

        myCityTitleTv.setTextColor(getResources().getColor(R.color.purple_middle));
        myCityTv.setTextColor(getResources().getColor(R.color.purple_middle));

        otherCityTitleTv.setTextColor(getResources().getColor(R.color.white));
        otherCityTv.setTextColor(getResources().getColor(R.color.white));

        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            otherCityTv.setText(location.getCity());
        }
        saveLocation(location, false);
    }

    @Override
    protected void setupLocation() {
        otherCityLayout.setOnClickListener(v -> {
            String customHint = getString(R.string.ls_home_city_textfield_placeholder);
            // Request code 2 must match the check in onActivityResult2.
            startForResult(SearchCityFragment.newInstance(getString(R.string.ls_home_button_citysearch),
                    R.drawable.top_bar_close_icon,
                    customHint), 2);
        });

        // Location choice 0 is the user's own city, 1 another city
        if (searchCondition.getMyCityLocation() != null && searchCondition.getLocationChoice() == 0) {
            // Restores the saved choice only when its location exists. Otherwise neither box is
            // highlighted, and only the message is passed on.
            selectMyCity(searchCondition.getMyCityLocation());
        } else if (searchCondition.getOtherCityLocation() != null && searchCondition.getLocationChoice() == 1) {
            selectOtherCity(searchCondition.getOtherCityLocation());
        } else {
            d.s.a.f_2.b("ParentSearchFragment can't init location !");
        }
    }

    protected void showMyCityName(IWLocation myLocation) {
        // Falls back to the "around" string when there is no location or no city name.
        if (myLocation != null && !TextUtils.isEmpty(myLocation.getCity())) {
            myCityTv.setText(myLocation.getCity());
        } else {
            myCityTv.setText(R.string.ls_home_button_filter_around);
        }
    }

    public void myCityClicked()
    {
        IWLocation myLocation = IWLocationHelper.getLocationFromMyProfile(getMyProfile());
        // With no profile location the tap is ignored.
        if (myLocation != null) {
            selectMyCity(myLocation);
        }
    }

    public void onEventMainThread(PlaceLocationHolder placeLocationHolder) {
        IWLocation resultPlace = placeLocationHolder.getLocation();
        // When the own city is the current choice, the place becomes the selection and is saved.
        // Otherwise only the own-city label changes and the condition is untouched.
        if (searchCondition.getLocationChoice() == 0) {
            selectMyCity(resultPlace);
        } else {
            showMyCityName(resultPlace);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers the last posted holder right away, so a place posted before
        // the screen started is still shown.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no events arrive while the screen is stopped.
        EventBus.getDefault().unregister(this);
    }

    protected void selectMyCity(IWLocation location)
    {
        myCityLayout.setBackgroundResource(R.drawable.shape_solid_7d2e50_radius_8);
        otherCityLayout.setBackgroundResource(R.drawable.shape_solid_transparent_stoke_998189_radius_8);

        myCityTitleTv.setTextColor(getResources().getColor(R.color.white));
        myCityTv.setTextColor(getResources().getColor(R.color.white));

        otherCityTitleTv.setTextColor(getResources().getColor(R.color.purple_middle));
        otherCityTv.setTextColor(getResources().getColor(R.color.purple_middle));

        showMyCityName(location);
        saveLocation(location, true);
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Bundle data)
    {
        super.onActivityResult2(requestCode, resultCode, data);

        // Needs request code 2, RESULT_OK and a non-null bundle; a missing or invalid location
        // leaves the selection as it was.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null)
        {
            IWLocation location = (IWLocation)data.getSerializable("SELECTED_CITY_FROM_GPS");

            if (location != null && location.isValid())
            {
                selectOtherCity(location);
            }
        }
    }
}
