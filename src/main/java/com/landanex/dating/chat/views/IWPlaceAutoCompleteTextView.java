/*
 * A search box built from an inflated layout, exposing its keyword EditText, search icon and clear
 * button by id. It adds no listeners itself. Callers reach the parts through the getters and wire
 * the behaviour, for example making the clear button call clearSearchKeywords.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landanex.dating.chat.R;

public class IWPlaceAutoCompleteTextView extends FrameLayout {

	private EditText searchKeywordsEditText;
	private ImageView searchIcon;
	private View clearButton;

	public IWPlaceAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
		initView();
	}
	
	public IWPlaceAutoCompleteTextView(Context context) {
        super(context);
		initView();
	}
	
	private void initView() {
		// The inflated layout is added as the single child. The three views are looked up by id,
		// so the layout may reorder them freely.
		ViewGroup autoCompleteTextView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_complete_textview, null);
		this.searchKeywordsEditText = (EditText)autoCompleteTextView.findViewById(R.id.tv_layout_auto_complete_search_key_word);
		this.searchIcon = (ImageView)autoCompleteTextView.findViewById(R.id.iv_layout_auto_complete_icon);
		this.clearButton = autoCompleteTextView.findViewById(R.id.rl_layout_auto_complete_clear);

        addView(autoCompleteTextView);
	}

	public View getClearSearchKeywordsButton() {
		// The clear button is not connected to clearSearchKeywords here. A caller must attach its
		// own click handler.
		return clearButton;
	}

	public EditText getSearchKeywordsEditText() {
		return searchKeywordsEditText;
	}

	public ImageView getSearchIcon() {
		return searchIcon;
	}

	public void clearSearchKeywords() {
		searchKeywordsEditText.setText("");
	}

	public void setHintText(String hint) {
		searchKeywordsEditText.setHint(hint);
	}
}
