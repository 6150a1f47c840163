package com.landanex.dating.chat.fragments.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.views.IWPlaceAutoCompleteTextView;
import com.landanex.dating.chat.views.IWPlaceSearchListView;
import com.landanex.dating.chat.views.IWToolbar;

public class SearchCityFragment extends BaseSearchCityFragment {

    IWToolbar toolbar;
    IWPlaceAutoCompleteTextView searchCityAutoCompleteTv;
    IWPlaceSearchListView citySearchListView;

    private boolean startedFromActivity = false;

    public static SearchCityFragment newInstance(String title, int toolbarNavigationIcon, String hintText) {
        return newInstance(title, toolbarNavigationIcon, hintText, false);
    }

    @Override
    protected IWPlaceAutoCompleteTextView getSearchView() {
        return searchCityAutoCompleteTv;
    }

    @Override
    protected IWPlaceSearchListView getResultsView() {
        return citySearchListView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        ButterKnife.bind(this, view);
        startedFromActivity = getBooleanArgument(ARGUMENT_START_FROM_ACTIVITY);
        toolbar.setNavigationIconRes(getIntArgument(ARGUMENT_TOOLBAR_NAVIGATION_ICON))
                .setTitleText(getStringArgument(ARGUMENT_TOOLBAR_TITLE))
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
        searchCityAutoCompleteTv.setHintText(getStringArgument(ARGUMENT_HINT_TEXT));
        return view;
    }

    private static final String ARGUMENT_TOOLBAR_NAVIGATION_ICON = "ARGUMENT_TOOLBAR_NAVIGATION_ICON";
    private static final String ARGUMENT_START_FROM_ACTIVITY = "ARGUMENT_START_FROM_ACTIVITY";
    private static final String ARGUMENT_TOOLBAR_TITLE = "ARGUMENT_TOOLBAR_TITLE";
    private static final String ARGUMENT_HINT_TEXT = "ARGUMENT_HINT_TEXT";

    public static SearchCityFragment newInstance(String title, int toolbarNavigationIcon,
                                                 String hintText, boolean fromActivity) {
        SearchCityFragment fragment = new SearchCityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TOOLBAR_NAVIGATION_ICON, toolbarNavigationIcon);
        bundle.putBoolean(ARGUMENT_START_FROM_ACTIVITY, fromActivity);
        bundle.putString(ARGUMENT_TOOLBAR_TITLE, title);
        bundle.putString(ARGUMENT_HINT_TEXT, hintText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLocationSelected(IWLocation location) {
        if (startedFromActivity) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_CITY_FROM_GPS", location);
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_CITY_FROM_GPS", location);
            setResultWithBundle(Activity.RESULT_OK, bundle);
        }
        handleBack();
    }
}
