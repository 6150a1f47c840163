package com.landanex.dating.chat.fragments.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.app.events.LocationEvent;
import com.landanex.dating.chat.events.LocationTimeoutEvent;
import com.landanex.dating.chat.events.BlockPayload;
import com.landanex.dating.chat.events.LocationPayload;
import com.landanex.dating.chat.r.notification.UpdateLocationJob;
import com.landanex.dating.chat.location.GoogleGeocodeJob;
import com.landanex.dating.chat.location.LocationController;
import com.landanex.dating.chat.remoteconfig.RemoteConfigParameters;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.IWToolbar;
import de.greenrobot.event.EventBus;

public class ChangeCurrentLocationFragment extends BaseSearchCityFragment implements
        LocationController.LocationPermissionCallback {
    IWToolbar toolbar;
    IWPlaceAutoCompleteTextView searchCityAutoCompleteTv;
    IWPlaceSearchListView citySearchListView;
    private LocationController locationHelper;
    private boolean saveToProfile = false;

    private static final String RESULT_FROM = "ChangeCurrentLocationFragment";

    @Override
    protected IWPlaceAutoCompleteTextView getSearchView() {
        return searchCityAutoCompleteTv;
    }

    @Override
    protected IWPlaceSearchListView getResultsView() {
        return citySearchListView;
    }

    private void setupResultsList() {
        showError(getString(R.string.ls_reg_location_timeout));
        hideLoading();
    }

    @Override
    public void onSelected() {
        setLoading(true);
        locationHelper.startLocationJob();
    }

    private void showKeyboardDelayed() {
        IWMyProfile myProfile = getMyProfile();
        if (myProfile != null && myProfile.getAccount() != null) {
            String currentCity = myProfile.getAccount().getCurrent_city();
            if (!TextUtils.isEmpty(currentCity)) {
                searchCityAutoCompleteTv.setHintText(currentCity);
            } else {
                searchCityAutoCompleteTv.setHintText("");
            }
        } else {
            searchCityAutoCompleteTv.setHintText("");
        }
    }

    public static ChangeCurrentLocationFragment newInstance() {
        ChangeCurrentLocationFragment fragment = new ChangeCurrentLocationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_current_location, container, false);
        ButterKnife.bind(this, view);
        locationHelper = new LocationController(getChatActivity(), RESULT_FROM);
        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_profile_edit_current_location_title))
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
        showKeyboardDelayed();

        return view;
    }


    public void onEvent(LocationTimeoutEvent event) {
        if (event.getValue() != RESULT_FROM) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);

        setupResultsList();
    }


    public void onEventMainThread(LocationPayload locationPayload) {
        if (locationPayload.getPayload() != RESULT_FROM) {
            return;
        }
        SharedPrefs.put(getChatActivity(), "current_location_status", saveToProfile);
        hideLoading();
        IWMyProfile profile = getMyProfile();
        if (profile != null && profile.getAccount() != null) {
            String currentCity = profile.getAccount().getCurrent_city();
            if (!TextUtils.isEmpty(currentCity)) {
                searchCityAutoCompleteTv.setHintText(currentCity);
            }
        }

        Intent intent = new Intent();
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        handleBack();
    }

    public void userCurrentLocation() {
        if (locationHelper.hasLocationPermission() || locationHelper.hasFineLocationPermission()) {
            locationHelper.requestLocationPermission(this, this);
        } else {
            requestPermission(AccessDialog.PermissionType.ACCESS_GPS);
        }
    }


    @Override
    public void onPermissionMissing() {
    }

    @Override
    protected void onLocationSelected(IWLocation location) {
        if (TextUtils.isEmpty(location.getCity())) {
            return;
        }
        applyLocation(location, false);
    }

    public void onEvent(LocationEvent locationEvent) {
        if (locationEvent.getValue() != RESULT_FROM) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(locationEvent);
        startJob(new GoogleGeocodeJob(locationEvent.getLocation(),
                    RemoteConfigParameters.getInstance().isHometownLocationCheckCache(),
                    getChatActivity(), new GoogleGeocodeJob.LocationCallback() {
                        @Override
                        public void onSuccess(final IWLocation location) {
                            ChangeCurrentLocationFragment.this.getChatActivity().
                                    runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyLocation(location, true);
                                }
                            });

                        }

                        @Override
                        public void onFailure() {
                            ChangeCurrentLocationFragment.this.getChatActivity().
                                    runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    d.s.a.f_2.b(RESULT_FROM +
                                            "can't get location from GetGoogleGeocodeJob. ");
                                    setupResultsList();
                                }
                            });

                        }
        }));

    }

    @Override
    public void onAlreadyGranted() {
        setLoading(true);
        locationHelper.startLocationJob();
    }

    @Override
    public void onPermissionDenied() {

    }

    private void applyLocation(IWLocation location, boolean saveToProfile) {
        if (location.isValid()) {
            this.saveToProfile = saveToProfile;
            showLoading();
            startJob(new UpdateLocationJob(1, location, RESULT_FROM, getChatActivity()));
        } else {
            d.s.a.f_2.b(RESULT_FROM + "can't get city name or lat and lng");
            setupResultsList();
        }
    }

    public void onEventMainThread(BlockPayload blockUnBlockPayload) {
        if (blockUnBlockPayload.getPayload() != RESULT_FROM) {
            return;
        }

        d.s.a.f_2.b(RESULT_FROM + "update location fail. ");
        setupResultsList();
    }
}
