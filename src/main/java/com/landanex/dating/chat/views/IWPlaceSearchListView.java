/*
 * Shows place search results: a progress bar, a ListView of cities and a results message. It is
 * built from an inflated layout with the views looked up by id. Callers use the getters to drive
 * loading state and list content, and they set the adapter with setCityAdapter.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.CitySearchAdapter;

public class IWPlaceSearchListView extends FrameLayout {

	private TextView resultsTextView;
	private ProgressBar loadingProgressBar;
	private ListView searchListView;

	public IWPlaceSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
		initView();
	}
	
	public IWPlaceSearchListView(Context context) {
        super(context);
		initView();
	}
	
	private void initView() {
		ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_complete_search_lv, null);
		this.loadingProgressBar = (ProgressBar)view.findViewById(R.id.loading_progress_bar);
		this.searchListView = (ListView)view.findViewById(R.id.city_search_list);
		this.resultsTextView = (TextView)view.findViewById(R.id.search_results_tv);

        addView(view);
	}

	public ProgressBar getLoadingProgressBar() {
		return loadingProgressBar;
	}

	public ListView getSearchListView() {
		return searchListView;
	}

	public CitySearchAdapter getCityAdapter(){
		// Casts whatever adapter the list holds, so a different adapter type throws
		// ClassCastException. With no adapter set it returns null.
		return (CitySearchAdapter) searchListView.getAdapter();
	}

	public void setCityAdapter(CitySearchAdapter adapter){
		searchListView.setAdapter(adapter);
	}

	public void setResultsText(String resultsText) {
		this.resultsTextView.setText(resultsText);
	}
	
	public void clearResults() {
		// Only the message is emptied. The list adapter and the progress bar are left as they are.
		resultsTextView.setText("");
	}
}
