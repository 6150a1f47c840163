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
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.button.IWCommonButton;
import de.greenrobot.event.EventBus;

public class ChangeHometownFragment extends BaseSearchCityFragment implements LocationController.LocationPermissionCallback {

    IWToolbar toolbar;
    IWPlaceAutoCompleteTextView searchCityAutoCompleteTv;
    IWPlaceSearchListView citySearchListView;
    IWCommonButton locationButton;
    private int locationType;

    private static final String RESULT_FROM = "ChangeHometownFragment";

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

    @Override
    protected void onQueryChanged(String query) {
        if (!TextUtils.isEmpty(query)) {
            locationButton.setVisibility(View.GONE);
        } else {
            locationButton.setVisibility(View.VISIBLE);
        }
    }

    public void onClickLocationButton() {
        if (locationHelper == null) {
            return;
        }
        if (locationHelper.hasLocationPermission() || locationHelper.hasFineLocationPermission()) {
            if (locationHelper.isRunning()) {
                return;
            }
            locationHelper.requestLocationPermission(this, this);
        } else {
            requestPermission(AccessDialog.PermissionType.ACCESS_GPS);
        }
    }

    public static ChangeHometownFragment newInstance(int locationType) {
        ChangeHometownFragment fragment = new ChangeHometownFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("update_location_type", locationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LocationController locationHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_howntown, container, false);
        ButterKnife.bind(this, view);
        locationHelper = new LocationController(getChatActivity(), RESULT_FROM);
        locationType = getIntArgument("update_location_type");
        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_reg_actionbar_city_android))
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
        //put hint text for input box
        if (locationType == 0) {
            searchCityAutoCompleteTv.setHintText(getString(R.string.ls_reg_textfield_reg_location_ios));
        } else {
            searchCityAutoCompleteTv.setHintText(getString(R.string.ls_profile_edit_hometown_textfield));
        }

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
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("SELECTED_CITY_FROM_GPS", locationPayload.getLocation());
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        handleBack();
    }

    @Override
    protected void onLocationSelected(IWLocation location) {
        if (TextUtils.isEmpty(location.getCity())) {
            return;
        }
        if (locationType == 0) {
            applyLocation(location, 0);
        } else {
            applyLocation(location, 2);
        }
    }

    @Override
    public void onPermissionMissing() {

    }

    @Override
    public void onAlreadyGranted() {
        setLoading(true);
        locationHelper.startLocationJob();
    }

    @Override
    public void onPermissionDenied() {

    }

    public void onEvent(final LocationEvent locationEvent) {
        if (locationEvent.getValue() != RESULT_FROM) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(locationEvent);
        startJob(new GoogleGeocodeJob(locationEvent.getLocation(), RemoteConfigParameters.getInstance().isHometownLocationCheckCache(),
                getChatActivity(), new GoogleGeocodeJob.LocationCallback() {
                    @Override
                    public void onSuccess(final IWLocation location) {
                        ChangeHometownFragment.this.getChatActivity().
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangeHometownFragment.this.applyLocation(location, 0);
                                    }
                                });

                    }

                    @Override
                    public void onFailure() {
                        ChangeHometownFragment.this.getChatActivity().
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

    private void applyLocation(IWLocation location, int type) {
        if (location.isValid()) {
            showLoading();
            if (SharedPrefs.getBoolean3(getChatActivity(), "current_location_status")) {
                startJob(new UpdateLocationJob(type, location, RESULT_FROM, getChatActivity()));
            } else {
                startJob(new UpdateLocationJob(2, location, RESULT_FROM,
                        getChatActivity()));
            }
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
