/*
 * Lets the user pick a place on a map and returns it to the caller as a Place extra with
 * RESULT_OK. Once the map is ready it centres on the saved camera, the device location (retrying
 * while none is known) or the profile's coordinates. It then loads nearby places from a cache or
 * the location helper and shows them as markers and as rows in a scrollable panel. Dragging the
 * map reverse-geocodes the camera centre through a job, and onEvent swaps in the geocode results.
 * Tapping a marker or row zooms in and opens a confirm dialog; confirming returns a Place
 * directly, or first fetches details for a geocode result's place id.
 */
package com.landanex.dating.chat.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.GeocodeResultAdapter;
import com.landanex.dating.chat.adapters.PlacePickerAdapter;
import com.landanex.dating.chat.dialog.PlaceConfirmDialog;
import com.landanex.dating.chat.app.events.GeocodeResultsEvent;
import com.landanex.dating.chat.jobs.location.GeocodePlaceJob;
import com.landanex.dating.chat.jobs.location.ReverseGeocodeJob;
import com.landanex.dating.chat.location.model.GoogleGeocodeModel;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.NearbyPlacesCache;
import com.landanex.dating.chat.location.LocationHelper;
import com.landanex.dating.chat.utils.ClickUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.utils.map.MapBoundsUtils;
import com.landanex.dating.chat.utils.map.MapMarkerUtils;
import com.landanex.dating.chat.viewmodel2.BitmapViewModel;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.ScrollLayout;

import lib.logging.core.AppLog;
import lib.os.handler.delay.DelayedRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlacePickerActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        PlaceConfirmDialog.PlaceConfirmListener, PlacePickerAdapter.PlaceClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        GeocodeResultAdapter.GeocodeResultClickListener {
    /**
     * Key of the extra under which handlePickedParcelable puts the chosen Place in the result
     * intent.
     */
    private static final String PICKED_PLACE = "picked_place";
    private final static int REQUEST_CODE_AUTOCOMPLETE = 1;
    private final static String STATE_CAMERA_POSITION = "state_camera_position";
    private final static String STATE_LOCATION = "state_location";

    /**
     * Last device fix or last gesture-moved camera centre; null until one is known, and restored
     * from saved state. It centres the search bias and moveCameraToCurrentLocation.
     */
    private LatLng currentLocation;
    /**
     * Fallback centre used while currentLocation is null; onCreate replaces it with the profile's
     * coordinates.
     */
    private LatLng defaultLocation = new LatLng(52.5200066, 13.404954);
    /**
     * Retries left when the last known location comes back null. It is decremented and never
     * reset, so an activity instance retries at most three times.
     */
    private int locationRetries = 3;
    private GoogleMap map;
    private CameraPosition savedCameraPosition;
    /**
     * Reason from the last onCameraMoveStarted. onCameraIdle reads it so that only user gestures
     * trigger reverse geocoding, not the code's own moveCamera calls.
     */
    private int cameraMoveReason;

    private LocationHelper placeService;
    /**
     * When both lists hold items, onChangePlaceRequested redraws only these; onEvent empties this
     * list so geocodeResults take over.
     */
    private List<Place> nearbyPlaces;
    /**
     * Holds only the results that actually got a marker, in marker order, matching the rows of the
     * geocode adapter.
     */
    private List<GoogleGeocodeModel.ResultsEntity> geocodeResults;
    private DelayedRunner delayedRunner2;

    @BindView(R.id.toolbar_activity_place_picker)
    IWToolbar mToolbar;
    @BindView(R.id.card_view_activity_place_picker_search)
    View mViewSearchLayout;
    @BindView(R.id.rv_activity_place_picker_nearby_places)
    RecyclerView mRvNearbyPlaces;
    @BindView(R.id.btn_activity_place_picker_my_location)
    ImageButton mIbMyLocation;
    @BindView(R.id.pb_activity_place_picker)
    ContentLoadingProgressBar mProgressBar;
    @BindView(R.id.sl_activity_place_picker)
    ScrollLayout mScrollLayout;

    /**
     * Click target of the search card, wired up by the view binding.
     */
    public void cardViewSearch() {
        openSearch();
    }

    /**
     * Click target of the "select this place" view; it resolves the place at the map centre and,
     * on success, opens the confirm dialog.
     */
    public void selectMarkerPlace() {
        loadPlacesAtCamera();
    }

    /**
     * Focusing a place clears the map down to one marker, so this recentres and redraws the whole
     * set: nearby places if any exist, otherwise the geocode results.
     */
    @Override
    public void onChangePlaceRequested() {
        moveCameraToCurrentLocation();
        if (null != map) {
            if (ListUtils.isNotEmpty(nearbyPlaces)) {
                for (Place place : nearbyPlaces) {
                    addPlaceMarker(place);
                }
            } else if (ListUtils.isNotEmpty(geocodeResults)) {
                for (GoogleGeocodeModel.ResultsEntity result : geocodeResults) {
                    addGeocodeMarker(null, result);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Place from autocomplete goes straight to handlePickedParcelable, which sets the result
        // and finishes.
        if (null != data && REQUEST_CODE_AUTOCOMPLETE == requestCode && RESULT_OK == resultCode) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            handlePickedParcelable(place);
        }
    }

    @Override
    public void onCameraIdle() {
        // Without this check, the camera moves made by focusPlace or recentring would also start
        // reverse-geocode jobs.
        if (GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE == cameraMoveReason) {
            reverseGeocodeCameraTarget();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        cameraMoveReason = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker);
        ButterKnife.bind(this);
        // Restored values fill only fields that are still null.
        if (null != savedInstanceState) {
            if (null == currentLocation) {
                currentLocation = savedInstanceState.getParcelable(STATE_LOCATION);
            }
            if (null == savedCameraPosition) {
                savedCameraPosition = savedInstanceState.getParcelable(STATE_CAMERA_POSITION);
            }
        }
        setupViews();
        setupListeners();
        placeService = new LocationHelper();
        // The profile's coordinates replace the constructor default, so the fallback centre is the
        // user's stored position.
        IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
        defaultLocation = new LatLng(profile.getLat(), profile.getLon());
        delayedRunner2 = new DelayedRunner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_place_picker, menu);
        return true;
    }

    /**
     * Hides the progress bar shown by reverseGeocodeCameraTarget. An empty result list leaves the
     * current markers and list untouched. A non-empty one clears the map and nearbyPlaces, so
     * later redraws use these results.
     */
    public void onEvent(GeocodeResultsEvent event) {
        mProgressBar.hide();
        List<GoogleGeocodeModel.ResultsEntity> list = event.getResults();
        if (ListUtils.isNotEmpty(list)) {
            if (null != map) {
                map.clear();
                if (ListUtils.isNotEmpty(nearbyPlaces)) {
                    nearbyPlaces.clear();
                }
            }
            // Only results that get a marker are collected here. For example, five results with
            // one missing its geometry give four markers and four list rows.
            final List<GoogleGeocodeModel.ResultsEntity> geocodeResults = new ArrayList<>();
            for (final GoogleGeocodeModel.ResultsEntity result : list) {
                addGeocodeMarker(geocodeResults, result);
            }
            this.geocodeResults = geocodeResults;
            // The panel stays disabled from setupViews until there is something to list.
            mScrollLayout.setEnable(true);
            GeocodeResultAdapter adapter = new GeocodeResultAdapter(this);
            mRvNearbyPlaces.setAdapter(adapter);
            adapter.setResultList(geocodeResults);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored and its listeners are set before initLocation, whose camera moves all
        // require a non-null map.
        map = googleMap;
        if (null != map) {
            final UiSettings uiSettings = map.getUiSettings();
            if (null != uiSettings) {
                uiSettings.setMapToolbarEnabled(false);
            }
            map.setOnMarkerClickListener(this);
            map.setOnCameraMoveStartedListener(this);
            map.setOnCameraIdleListener(this);
        }
        initLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() instanceof Place) {
            focusPlace((Place) marker.getTag());
        } else if (marker.getTag() instanceof GoogleGeocodeModel.ResultsEntity) {
            focusGeocodeResult((GoogleGeocodeModel.ResultsEntity) marker.getTag());
        }
        // Returning false keeps the map's default marker handling after the focus logic has run.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentLocation may be null here; the camera position is saved only once a map exists.
        outState.putParcelable(STATE_LOCATION, currentLocation);
        if (null != map) {
            outState.putParcelable(STATE_CAMERA_POSITION, map.getCameraPosition());
        }
    }

    /**
     * Pass null for geocodeResults to draw without collecting. The icon comes from the first type,
     * lowercased, or from null when there are no types. Callers must ensure map is non-null,
     * because addMarker is called on it directly.
     */
    private void addGeocodeMarker(List<GoogleGeocodeModel.ResultsEntity> geocodeResults, GoogleGeocodeModel.ResultsEntity result) {
        if (null != result) {
            BitmapDescriptor markerBitmap;
            List<String> types = result.getTypes();
            if (ListUtils.isNotEmpty(types)) {
                markerBitmap = MapMarkerUtils.createPlaceMarker(getApplicationContext(), types.get(0).toLowerCase());
            } else {
                markerBitmap = MapMarkerUtils.createPlaceMarker(getApplicationContext(), null);
            }
            GoogleGeocodeModel.ResultsEntity.GeometryEntity geometry = result.getGeometry();
            if (null != geometry && null != markerBitmap) {
                GoogleGeocodeModel.ResultsEntity.GeometryEntity.LocationEntity location = geometry.getLocation();
                if (null != location) {
                    LatLng position = new LatLng(location.getLat(),
                            location.getLng());
                    Marker marker = map.addMarker(new MarkerOptions()
                            .position(position)
                            .icon(markerBitmap));
                    // The tag lets onMarkerClick route a tap back to this result.
                    marker.setTag(result);
                    if (null != geocodeResults) {
                        geocodeResults.add(result);
                    }
                }
            }
        }
    }

    /**
     * Like addGeocodeMarker, but for a Place: the first Place.Type enum name is lowercased for the
     * icon, so RESTAURANT becomes "restaurant".
     */
    private void addPlaceMarker(Place place) {
        if (null != place) {
            LatLng position = place.getLatLng();
            List<Place.Type> types = place.getTypes();
            BitmapDescriptor markerBitmap;
            if (ListUtils.isNotEmpty(types)) {
                markerBitmap = MapMarkerUtils.createPlaceMarker(getApplicationContext(), types.get(0).toString().toLowerCase());
            } else {
                markerBitmap = MapMarkerUtils.createPlaceMarker(getApplicationContext(), null);
            }
            if (null != position && null != markerBitmap) {
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(position)
                        .icon(markerBitmap));
                marker.setTag(place);
            }
        }
    }

    /**
     * Hides the map's built-in location button and shows the custom one instead, which
     * setupListeners wires to an animated requestDeviceLocation.
     */
    @SuppressLint("MissingPermission")
    private void enableMyLocation() {
        if (null != map) {
            final UiSettings settings = map.getUiSettings();
            if (null != settings) {
                settings.setMyLocationButtonEnabled(false);
            }
            map.setMyLocationEnabled(true);
            mIbMyLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zooms to level 17 on the result, then clears the map and redraws only this marker, so the
     * snapshot in showConfirmDialog shows just this place. The vicinity serves as the dialog
     * subtitle.
     */
    private void focusGeocodeResult(GoogleGeocodeModel.ResultsEntity result) {
        if (null != map && null != result) {
            GoogleGeocodeModel.ResultsEntity.GeometryEntity geometry = result.getGeometry();
            if (null != geometry) {
                GoogleGeocodeModel.ResultsEntity.GeometryEntity.LocationEntity location = geometry.getLocation();
                if (null != location) {
                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLat(), location.getLng()), 17);
                    map.moveCamera(cameraUpdate);
                }
            }
            map.clear();
            addGeocodeMarker(null, result);
            showConfirmDialog(result, result.getName(), result.getVicinity());
        }
    }

    /**
     * Same sequence as focusGeocodeResult, using the Place's own position and address.
     */
    private void focusPlace(Place place) {
        if (null != map && null != place) {
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 17);
            map.moveCamera(cameraUpdate);
            map.clear();
            addPlaceMarker(place);
            showConfirmDialog(place, place.getName(), place.getAddress());
        }
    }

    /**
     * A Place ends the activity with it as the result. A geocode result first has its details
     * fetched by place id, and the fetched Place re-enters this method and takes the first branch.
     * Other types do nothing.
     */
    private void handlePickedParcelable(Parcelable parcelable) {
        if (parcelable instanceof Place) {
            final Intent result = new Intent();
            result.putExtra(PICKED_PLACE, parcelable);
            setResult(RESULT_OK, result);
            finish();
        } else if (parcelable instanceof GoogleGeocodeModel.ResultsEntity) {
            GoogleGeocodeModel.ResultsEntity resultsEntity = (GoogleGeocodeModel.ResultsEntity) parcelable;
            placeService.fetchPlaceDetails(getApplicationContext(), resultsEntity.getPlace_id(), false, new LocationHelper.ResultCallback<Place>() {
                @Override
                public void onResult(Place place) {
                    handlePickedParcelable(place);
                }

                @Override
                public void onError(String e) {

                }
            });
        }
    }

    /**
     * Order matters: the saved camera is applied first, but when currentLocation is known it is
     * replaced at once by a zoom-17 move to that location. Otherwise the device location request
     * does the centring and loading.
     */
    private void initLocation() {
        enableMyLocation();
        restoreCamera();
        if (null == currentLocation) {
            requestDeviceLocation(false);
        } else {
            moveCameraToCurrentLocation();
            loadNearbyPlaces();
        }
    }

    /**
     * Enables the panel, fills the list only when there are places, and redraws one marker per
     * nearby place on a cleared map.
     */
    private void isSplashScreen() {
        mScrollLayout.setEnable(true);
        if (ListUtils.isNotEmpty(nearbyPlaces)) {

            PlacePickerAdapter adapter = new PlacePickerAdapter(PlacePickerActivity.this);
            mRvNearbyPlaces.setAdapter(adapter);
            adapter.setPlaceList(nearbyPlaces);
        }
        if (map != null) {
            map.clear();
            for (Place place : nearbyPlaces) {
                addPlaceMarker(place);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void loadNearbyPlaces() {
        // A cached list skips the location-helper lookup entirely.
        if (NearbyPlacesCache.isAvailable()) {
            mProgressBar.hide();
            nearbyPlaces = NearbyPlacesCache.getData();
            isSplashScreen();
        } else {
            placeService.findCurrentPlaces(PlacePickerActivity.this, new LocationHelper.PlacesCallback() {
                @Override
                public void onPlaces(List<Place> placeList) {
                    mProgressBar.hide();
                    nearbyPlaces = placeList;
                    // Storing the list lets later loads take the cached branch.
                    NearbyPlacesCache.setData(placeList);
                    isSplashScreen();
                }

                @Override
                public void onError(String e) {
                    mProgressBar.hide();
                }
            });
        }
    }

    /**
     * Runs a GeocodePlaceJob for the camera centre; a non-null Place is focused and the confirm
     * dialog opens.
     */
    private void loadPlacesAtCamera() {
        if (null != map) {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (null != cameraPosition) {
                mProgressBar.show();
                LatLng latLng = cameraPosition.target;
                addJob(new GeocodePlaceJob(this, placeService, latLng, new LocationHelper.ResultCallback<Place>() {


                    @Override
                    public void onResult(Place place) {
                        mProgressBar.hide();
                        if (null != place) {
                            focusPlace(place);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        mProgressBar.hide();
                    }
                }));
            }
        }
    }

    @Override
    public void onPlaceClick(Place place) {
        focusPlace(place);
    }

    @Override
    public void onResultClick(GoogleGeocodeModel.ResultsEntity result) {
        focusGeocodeResult(result);
    }

    @Override
    public void onPlaceSelected(Parcelable placeParcelable) {
        handlePickedParcelable(placeParcelable);
    }

    /**
     * animate is true from the my-location button and false on the first load. A null location is
     * retried one second later while retries remain. Four nulls in a row (the first call plus
     * three retries, about three seconds) fall back to recentring and an error message.
     */
    private void requestDeviceLocation(final boolean animate) {
        placeService.getLastKnownLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                if (null == location) {
                    // Retry a limited number of times before falling back to the default location
                    if (locationRetries > 0) {
                        locationRetries--;
                        delayedRunner2.postDelayed(() -> {
                            requestDeviceLocation(animate);
                        }, 1000L);
                    } else {
                        moveCameraToCurrentLocation();
                        showErrorMessage("Location is unavailable");
                    }
                } else {
                    currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            currentLocation, 17);
                    if (null != map) {
                        if (animate) {
                            map.animateCamera(cameraUpdate);
                        } else {
                            map.moveCamera(cameraUpdate);
                        }
                    }
                    // Each successful fix reloads nearby places, served from the cache when it is
                    // available.
                    loadNearbyPlaces();
                }
            }

            @Override
            public void onError(String e) {
                AppLog.error("getDeviceLocation failed: " + e);
            }
        });
    }

    private void reverseGeocodeCameraTarget() {
        if (null != map) {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (null != cameraPosition) {
                mProgressBar.show();
                LatLng latLng = cameraPosition.target;
                // Storing the dragged centre makes later searches and recentring follow where the
                // user panned.
                currentLocation = latLng;
                addJob(new ReverseGeocodeJob(this, latLng.latitude, latLng.longitude));
            }
        }
    }

    private void setupListeners() {
        // Repeated taps within five seconds are ignored, which limits location requests.
        ClickUtils.setThrottledClick(mIbMyLocation, 5, TimeUnit.SECONDS, v -> requestDeviceLocation(true));
        mToolbar.setOnMenuItemClickListener(item -> {
            if (R.id.menu_activity_place_picker_action_search == item.getItemId()) {
                openSearch();
            }
            // Every menu item is reported as handled, even the ones that are not search.
            return true;
        });
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.ScrollChangeListener() {
            @Override
            public void onScroll(float progress) {
                // The search card and the toolbar cross-fade: as the progress grows, the card's
                // alpha rises by the same amount that the toolbar's falls.
                mViewSearchLayout.setAlpha(progress);
                mToolbar.setAlpha(1 - progress);
            }

            @Override
            public void onScrollStateChanged(ScrollLayout.ScrollState state) {
                if (ScrollLayout.ScrollState.OPENED == state) {
                    mToolbar.setVisibility(View.GONE);
                    mViewSearchLayout.setVisibility(View.VISIBLE);
                } else if (ScrollLayout.ScrollState.CLOSED == state) {
                    mToolbar.setVisibility(View.VISIBLE);
                    mViewSearchLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupViews() {
        // The panel can open up to the screen height minus the top inset and close down to the
        // minimum panel height.
        mScrollLayout.setMaxOffset(mScrollLayout.getScreenHeight() - ScreenUtils.getTopInset(getApplicationContext()));
        mScrollLayout.setMinOffset(ScreenUtils.getMinPanelHeight(getApplicationContext()));
        mScrollLayout.scrollToInitialPosition();
        mScrollLayout.setEnable(false);
        setSupportActionBar(mToolbar);
        mToolbar
                .withBackground(R.color.bar_color)
                .withBackButton()
                .withTitle("Choose a nearby place")
                .attachTo(this);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
        ((LinearLayoutManager) manager).setSmoothScrollbarEnabled(true);
        mRvNearbyPlaces.setHasFixedSize(true);
        mRvNearbyPlaces.setLayoutManager(manager);
        // Everything map-related starts from onMapReady, which this asynchronous request triggers.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_map_activity_place_picker);
        if (null != mapFragment) {
            mapFragment.getMapAsync(this);
        }
    }

    private void showConfirmDialog(final Parcelable place, String title, String subtitle) {
        // The dialog opens only after the snapshot arrives, and the bitmap is passed through
        // BitmapViewModel rather than as an argument. Because the dialog cannot be cancelled, the
        // user must either confirm or ask for a change.
        map.snapshot(snapshot -> {
            final PlaceConfirmDialog dialog = PlaceConfirmDialog.newInstance(place, "" + title, "" + subtitle, null);
            BitmapViewModel.of(PlacePickerActivity.this).setBitmap(snapshot);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "dialog_place_confirm");
        });
    }

    private void openSearch() {
        if (null != currentLocation) {
            // Nothing opens while currentLocation is null; otherwise autocomplete is biased to
            // bounds that MapBoundsUtils builds around it with 30.
            LatLngBounds latLngBounds = MapBoundsUtils.getBounds(currentLocation, 30);
            RectangularBounds bounds = RectangularBounds.newInstance(latLngBounds);
            startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeService.getPlaceFields())
                            .setLocationBias(bounds)
                            .build(this),
                    REQUEST_CODE_AUTOCOMPLETE);
        }
    }

    private void moveCameraToCurrentLocation() {
        if (null != map) {
            // Falls back to defaultLocation when no location is known yet.
            LatLng latLng = currentLocation == null ? defaultLocation : currentLocation;
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            map.moveCamera(update);
        }
    }

    /**
     * Does nothing unless a camera position was restored in onCreate.
     */
    private void restoreCamera() {
        if (null != map && null != savedCameraPosition) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
        }
    }
}
