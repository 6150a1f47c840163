/*
 * Base for city search screens backed by Google Places autocomplete. Each edit of the search field
 * updates the field's icons and the results area, then schedules a SearchTask that queues an
 * autocomplete job for queries of two or more characters. Results arrive as EventBus events,
 * handled on the main thread while the fragment is started. Picking a prediction stores its
 * primary text and queues a place-detail job, and a delivered location reaches the subclass
 * through onLocationSelected. LocationQuery and LocationHolder events fall back to submitting the
 * typed text as a custom city.
 */
package com.landanex.dating.chat.fragments.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.CitySearchAdapter;
import com.landanex.dating.chat.o.location.LocationHolder;
import com.landanex.dating.chat.o.location.LocationQuery;
import com.landanex.dating.chat.o.location.PredictionsHolder;
import com.landanex.dating.chat.o.location.UserLocationHolder;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.location.GetGooglePlaceAutocompleteJob;
import com.landanex.dating.chat.location.GetGooglePlaceDetailJob;
import com.landanex.dating.chat.location.model.GoogleAutocompletePrediction;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.SimpleTextWatcher;

import d.d.a.a.a_2;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public abstract class BaseSearchCityFragment extends BaseFragment2 {
    private a_2 searchHandler;
    /**
     * This field holds the most recently scheduled search, so the next keystroke and onDestroy can
     * pass it back to searchHandler.
     */
    private SearchTask pendingSearch;
    /**
     * These are the predictions handed to the adapter, so a list click position indexes into them
     * directly. The list is replaced by an empty one when the field is empty at delivery time.
     */
    private List<GoogleAutocompletePrediction> predictions;
    /**
     * This holds the primary text of the last picked prediction. Once set, it overrides the typed
     * text in submitCustomCity and the city of a delivered location.
     */
    private String selectedCity;
    /**
     * One token is created per fragment instance and passed to both the autocomplete and detail
     * jobs, grouping them into a single Places session.
     */
    private AutocompleteSessionToken sessionToken;


    private void setupResultsList() {
        CitySearchAdapter citiesAdapter = new CitySearchAdapter(getChatActivity());
        getResultsView().setCityAdapter(citiesAdapter);

        getResultsView().getSearchListView()
            .setOnItemClickListener((parent, view, position, id) -> {
                if (ListUtils.isNotEmpty(predictions)) {
                    refreshChat();
                    selectPrediction(predictions.get(position));
                }
            });
    }

    private void showKeyboardDelayed() {
        KeyboardUtils.showKeyboardDelayed(getSearchView().getSearchKeywordsEditText(), 500);
    }

    private boolean isQueryLongEnough(String s) {
        // The minimum query length is two characters: "P" is rejected and "Pa" passes. Null and
        // empty strings are rejected before the length is read.
        return !TextUtils.isEmpty(s) && s.length() >= 2;
    }

    protected void handleBack() {
        hideLoading();
        getChatActivity().onBackPressed();
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchHandler = new a_2();
        sessionToken = AutocompleteSessionToken.newInstance();
    }

    @Override
    public void onDestroy() {
        searchHandler.a(pendingSearch);

        KeyboardUtils.hideKeyboardForView(getSearchView().getSearchKeywordsEditText());
        super.onDestroy();
    }

    public void onEventMainThread(PredictionsHolder predictionBundle) {
        List<GoogleAutocompletePrediction> predictions = predictionBundle.getPredictions();

        // Results are discarded if the field was emptied while the request was in flight, so the
        // no-results text is shown instead of stale cities.
        if (getSearchView().getSearchKeywordsEditText().getText().length() == 0)
            this.predictions = new ArrayList<>();
        else
            this.predictions = predictions;

        IWPlaceSearchListView resultsView = getResultsView();
        // Null or empty predictions take this branch, which hides both the spinner and the list
        // and shows the no-results text.
        if (ListUtils.isEmpty(this.predictions)) {
            resultsView.getLoadingProgressBar().setVisibility(View.GONE);
            resultsView.getSearchListView().setVisibility(View.GONE);
            String text = getString(R.string.ls_dm_create_pexels_no_results);
            resultsView.setResultsText(text);
        } else {
            resultsView.getCityAdapter().replaceAll(this.predictions);
            resultsView.getLoadingProgressBar().setVisibility(View.GONE);
            resultsView.getSearchListView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration immediately delivers the latest sticky event of each handled type,
        // so a result posted while the fragment was stopped still arrives.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected abstract IWPlaceAutoCompleteTextView getSearchView();

    protected abstract IWPlaceSearchListView getResultsView();

    protected abstract void onLocationSelected(IWLocation location);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSearchTextWatcher(getSearchView().getSearchKeywordsEditText());
        setupResultsList();

        showKeyboardDelayed();

        getSearchView().getClearSearchKeywordsButton().setOnClickListener(v -> {
            getSearchView().clearSearchKeywords();
            getResultsView().clearResults();
        });

        // The keyboard shows a Done action, which the editor listener installed by the
        // LocationQuery handler treats as submit.
        getSearchView().getSearchKeywordsEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void submitCustomCity(IWLocation location) {
        String cityName = getSearchView().getSearchKeywordsEditText().getText().toString();
        if (!TextUtils.isEmpty(getSelectedCity()))
            cityName = getSelectedCity();

        // Names shorter than two characters are dropped without calling onLocationSelected.
        if (!isQueryLongEnough(cityName))
            return;

        d.s.a.f_2.c("BaseSearchCityFragment custom city name : " + cityName);

        location.setCity(cityName);
        onLocationSelected(location);
    }

    private void selectPrediction(GoogleAutocompletePrediction prediction) {
        String placeId = prediction.getPlaceId();
        // The name is stored before the detail job is queued, so the later location event can use
        // it as its city.
        selectedCity = prediction.getPrimaryText();
        addJob(new GetGooglePlaceDetailJob(placeId, sessionToken, getChatActivity()));
    }

    private void addSearchTextWatcher(TextView view) {
        view.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String query = sequence.toString();
                IWPlaceAutoCompleteTextView searchView = getSearchView();

                // For non-empty text, the clear button is shown, the search icon and list are
                // hidden, and the spinner appears only once the query is long enough to be
                // searched. Old results are cleared in both cases.
                if (!TextUtils.isEmpty(query)) {
                    searchView.getSearchKeywordsEditText().setTextColor(getResources().getColor(R.color.text_color_grey));
                    searchView.getClearSearchKeywordsButton().setVisibility(View.VISIBLE);
                    searchView.getSearchIcon().setVisibility(View.GONE);

                    getResultsView().getSearchListView().setVisibility(View.GONE);
                    if (isQueryLongEnough(query)) {
                        getResultsView().getLoadingProgressBar().setVisibility(View.VISIBLE);
                    } else {
                        getResultsView()
                                .getLoadingProgressBar()
                                .setVisibility(View.GONE);
                    }
                    getResultsView().clearResults();

                } else {
                    // Empty text restores the idle look: the adapter is emptied, the text color is
                    // muted and the search icon comes back. The clear button is made invisible but
                    // still takes space.
                    getResultsView().getCityAdapter().clear();
                    searchView.getSearchKeywordsEditText().setTextColor(getResources().getColor(R.color.text_color_grey_4));
                    searchView.getClearSearchKeywordsButton().setVisibility(View.INVISIBLE);
                    searchView.getSearchIcon().setVisibility(View.VISIBLE);

                    getResultsView().getSearchListView().setVisibility(View.GONE);
                    getResultsView().getLoadingProgressBar().setVisibility(View.GONE);
                }

                onQueryChanged(query);

                // Debounce: only the last query typed within 500 ms is searched
                searchHandler.a(pendingSearch);
                // The task captures this exact query, so the search uses the text at scheduling
                // time, not at run time.
                pendingSearch = new SearchTask(query);
                searchHandler.a(pendingSearch, 500L);
            }
        });
    }

    protected void onQueryChanged(String query) {

    }

    public void onEventMainThread(LocationQuery query) {
        d.s.a.f_2.b("BaseSearchCityFragment GooglePlaceAutocomplete error status : " + query.getQuery());

        IWPlaceSearchListView resultsView = getResultsView();
        // When this event arrives, the results area is emptied and the field switches to manual
        // entry. Enter or Done then submits the typed text as a custom city with no coordinates.
        resultsView.getLoadingProgressBar().setVisibility(View.GONE);
        resultsView.getSearchListView().setVisibility(View.GONE);

        getSearchView()
                .getSearchKeywordsEditText()
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // This matches either a hardware Enter key event or the Done IME action
                        // set in onViewCreated. Returning false leaves the event unconsumed.
                        if ((event != null
                                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                                || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            // the user is done typing.

                            IWLocation location = new IWLocation();
                            submitCustomCity(location);
                        }
                        return false;
                    }
                });
    }

    public void onEventMainThread(UserLocationHolder userLocationBundle) {
        IWLocation location = userLocationBundle.getLocation();
        // A name picked from the predictions replaces the city of the delivered location;
        // otherwise the location's own city is kept.
        if (!TextUtils.isEmpty(getSelectedCity())) {
            location.setCity(getSelectedCity());
        }

        onLocationSelected(location);
    }

    public void onEventMainThread(LocationHolder holder) {
        d.s.a.f_2.b("BaseSearchCityFragment can't get location");
        hideLoading();

        // Coordinates are copied only when the holder has a location. A bare location still goes
        // to submitCustomCity, which requires a name of at least two characters.
        IWLocation lastLocation = new IWLocation();
        if (holder.getLocation() != null) {
            lastLocation.setLat(holder.getLocation().getLatitude());
            lastLocation.setLon(holder.getLocation().getLongitude());
        }

        submitCustomCity(lastLocation);
    }

    private class SearchTask implements Runnable {

        private String query;

        public SearchTask(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // The length is checked again at run time, so a one-character query still replaces the
            // previous pending task but never queues an autocomplete job.
            if (isQueryLongEnough(query)) {
                addJob(new GetGooglePlaceAutocompleteJob(getChatActivity(), query, sessionToken));
            }
        }
    }
}
