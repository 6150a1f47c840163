/*
 * Base for the search filter screens. It reads a search condition from the fragment arguments,
 * shows it on the gender, age and distance controls, and writes the controls back into the
 * condition when the user applies. onViewCreated binds the views and loads the condition before
 * any setup step, because every step reads searchCondition. Subclasses supply the age mode, the
 * location UI, the reset, the location saving and the search itself. The toolbar's right text and
 * the bottom button both go through applySearch, which saves the condition first and then runs
 * performSearch.
 */
package com.landanex.dating.chat.fragments.community;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DistanceSetting;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.IWSearchGenderView;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.style.HashtagBackgroundBuilder;
import com.landanex.dating.chat.views.style.RangeBarBuilder;
import com.landanex.dating.chat.views.style.TextColorBuilder;

import java.util.Set;

public abstract class ParentSearchFragment extends BaseFragment2
{
	/**
	 * Argument key the caller must fill with a serialized IWSearchUserCondition; loadArguments
	 * reads it.
	 */
	protected static String searchConditionKey = "SEARCH_CONDITION_KEY";
	
	IWToolbar toolbar; 

	/**
	 * May be null because the binding looks it up as optional, so every use checks for null first.
	 */
	public RangeBar ageRangeBar;

	RangeBar distanceRangeBar;

	LatoBoldTextView distanceRangeBarTitleTv;

	LatoBoldTextView filterApplyBottomBtn;

	/**
	 * Optional in the binding like ageRangeBar, so it can be null.
	 */
	IWSearchGenderView searchGenderView;

	LatoBoldTextView filterGoBackToStartBtn;

	protected IWSearchUserCondition searchCondition;
	
	/**
	 * While true, finishing an age drag does not open the membership purchase screen.
	 */
	protected boolean firstLoad = true;

	@Override
	public k.b.a.n.c_2 createViewDelegate()
	{
		// Keeps the parent's delegate and hands it the h_fragment_enter and h_fragment_exit
		// animation resources.
		k.b.a.n.c_2 viewDelegate = super.createViewDelegate();
		viewDelegate.a(R.anim.h_fragment_enter);
		viewDelegate.b(R.anim.h_fragment_exit);
		
		return viewDelegate;
	} 
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		// Must run before the setup calls below, since all of them read searchCondition.
		loadArguments();
		
		getAgeSelectionMode();
		setupToolbar();
		setupFilters();
		initData();
	}

	protected abstract int getAgeSelectionMode();

	protected abstract void setupLocation();

	protected abstract void resetFilters();

	protected abstract void prepareLocationSave();

	protected abstract void performSearch();

	protected abstract void initData();

	protected void loadArguments()
	{
		Bundle arguments = getArguments();
		searchCondition = (IWSearchUserCondition) arguments.getSerializable(searchConditionKey);
		// Without a condition none of the controls can be filled, so the screen fails at once
		// instead of later.
		if (searchCondition == null)
		{
			throw new IllegalArgumentException("searchUserCondition can't be null when passed to the search filter");
		}
	}

	protected void openBuyMemberScreen()
	{
		Intent intent = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
		intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "ADVANCED_SEARCH_SCREEN");
		// Request code 1 identifies this purchase screen launch.
		startActivityForResult(intent, 1);
	}


	private void setupFilters()
	{
		setupGenderView();
		setupAgeRangeBar();
		setupDistanceRangeBar();
		// Location UI is left to the subclass and set up after the shared bars.
		setupLocation();
		setupButtons();
	}

	private void setupGenderView()
	{
		if (searchGenderView == null) return;

		Set<Integer> orientation = searchCondition.getOrientation();
		// A null or empty orientation set puts the gender view back in its reset state rather than
		// showing nothing selected.
		if (ListUtils.isNotEmpty(orientation)) {
			searchGenderView.setGenderSelected(orientation);
		} else {
			searchGenderView.resetSelection();
		}
	}

	private void setupAgeRangeBar()
	{
		if (ageRangeBar == null) return;

		// Range bar indexes are ages counted from 18
		int leftAge;
		int rightAge;
		// Mode 1 edits the vote age bounds; any other mode edits the plain age bounds. For
		// example, ageMin 25 and ageMax 40 give pins at indexes 7 and 22.
		if (getAgeSelectionMode() == 1) {
			leftAge = searchCondition.getAgeMinVote() - 18;
			rightAge = searchCondition.getAgeMaxVote() - 18;
		} else {
			leftAge = searchCondition.getAgeMin() - 18;
			rightAge = searchCondition.getAgeMax() - 18;
		}
		RangeBarBuilder rangeBarBuilder = styleRangeBar(ageRangeBar);
		rangeBarBuilder.setBubble(32, 26, 22);
		// Ticks 0 to 42 cover ages 18 to 60, and formatAge labels the top tick "59+".
		rangeBarBuilder.setTickRange(0, 42);
		rangeBarBuilder.setValueRange((float) leftAge, (float) rightAge);
		rangeBarBuilder.setPinTextFormatter(ParentSearchFragment.this::formatAge);
		rangeBarBuilder.setChangeEndListener(() -> {
			// After the first load, ending a drag while isChatReady() is false opens the purchase
			// screen; the pins are not moved back here.
			if (!firstLoad && !isChatReady()) {
				openBuyMemberScreen();
			}
		});
		rangeBarBuilder.apply();
	}

	private void setupDistanceRangeBar()
	{
		if (!AppUtils.usesMetricUnits()) {
			distanceRangeBarTitleTv.setText(R.string.ls_home_filtersetting_4_miles);
		} else {
			distanceRangeBarTitleTv.setText(R.string.ls_home_filtersetting_4_km);
		}

		// The stored range is mapped to a tick index through DistanceSetting; a single pin is
		// placed on ticks 0 to 82.
		int selectedIndex = DistanceSetting.indexFromValue(searchCondition.getRange());
		RangeBarBuilder rangeBarBuilder = styleRangeBar(distanceRangeBar);
		rangeBarBuilder.setBubble(36, 26, 22);
		rangeBarBuilder.setTickRange(0, 82);
		rangeBarBuilder.setSeekPinByIndex(selectedIndex);
		rangeBarBuilder.setPinTextFormatter(new RangeBar.g_2()
		{
			@Override
			public String getText(String index)
			{
				String distanceStr = formatDistance(index);
				// An empty label stands for an unlimited distance
				if (distanceStr.equals("")) {
					// An empty label shows the infinite icon in the bubble; the null in the other
					// branch removes an icon left from an earlier pin position.
					distanceRangeBar.setBubbleViewBitmap(
							BitmapFactory.decodeResource(getResources(), R.drawable.icon_infinite));
				} else {
					distanceRangeBar.setBubbleViewBitmap(null);
				}
				return distanceStr;
			}
		});
		rangeBarBuilder.apply();

	}

	protected void saveLocation(IWLocation location, boolean isMyCityLocation)
	{
		// A null location leaves both the choice and the stored cities unchanged.
		if (location == null) {
			return;
		}

		// Choice 0 marks the own city and 1 another city; only the matching slot is overwritten,
		// and the other keeps its last value.
		searchCondition.setLocationChoice(isMyCityLocation ? 0 : 1);
		if (isMyCityLocation) {
			searchCondition.setMyCityLocation(location);
		} else {
			searchCondition.setOtherCityLocation(location);
		}
	}

	protected RangeBarBuilder styleRangeBar(RangeBar rangeBar)
	{
		// Shared bar styling, returned unapplied so the caller can add bubble, ticks and listeners
		// before calling apply.
		RangeBarBuilder rangeBarBuilder = RangeBarBuilder.of(rangeBar);
		rangeBarBuilder.setIndicator();
		rangeBarBuilder.setPinRadius(20.0F);
		rangeBarBuilder.setBarColor(R.color.range_bar_default_color);
		rangeBarBuilder.setBarWeight(8.0F);
		rangeBarBuilder.setConnectingLineColor(R.color.purple_light);
		rangeBarBuilder.setConnectingLineWeight(8.0F);

		return rangeBarBuilder;
	}

	private String formatAge(String pinValue)
	{
		// The pin text is a tick index: index 7 gives 25, and index 42 gives 60, shown as "59+".
		int age = Integer.parseInt(pinValue) + 18;

		if (age == 60) {
			return "59+";
		} else {
			return String.valueOf(age);
		}
	}

	private String formatDistance(String pinValue) {
		int index = Integer.valueOf(pinValue);
		// The tick index selects a DistanceSetting; the label switches to miles when the app does
		// not use metric units.
		DistanceSetting distanceInKm = DistanceSetting.fromIndex(index);

		String result = distanceInKm.toDisplayString();
		if (!AppUtils.usesMetricUnits()) {
			result = distanceInKm.toMilesString();
		}

		return result;
	}

	private void setupToolbar()
	{
		// The right text acts as a second apply button and goes through the same applySearch as
		// the bottom button.
		toolbar.setCloseNavigationIcon()
				.setTitleText(getString(R.string.ls_home_header_filter_title))
				.setNavigationBackAction(ParentSearchFragment.this)
				.setRightText(getString(R.string.ls_generic_apply_capital))
				.setRightTextClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						applySearch();
					}
				});
	}

	private void setupButtons()
	{
		HashtagBackgroundBuilder hashtagBuilder = HashtagBackgroundBuilder.of((filterGoBackToStartBtn));
		hashtagBuilder.setCornerRadius(4.0F);
		hashtagBuilder.setTextColors(R.color.white, R.color.text_color_purple_2);
		hashtagBuilder.setNormalColor(R.color.purple_light);
		hashtagBuilder.setPressedColor(R.color.white);
		hashtagBuilder.setStrokeColor(R.color.purple_light);
		hashtagBuilder.apply();

		TextColorBuilder colorBuilder = TextColorBuilder.of(filterApplyBottomBtn);
		colorBuilder.setStateColors(R.color.white_50, R.color.white);
		colorBuilder.apply();
	}

	public void applyDefaultFilter()
	{
		// Resetting is left entirely to the subclass.
		resetFilters();
	}

	public void applySearch()
	{	
		// Saving comes first so that performSearch works on the updated condition.
		saveFilterCondition();
		performSearch();
	}

	private void saveFilterCondition()
	{
		if (searchGenderView != null)
		{
			searchCondition.setOrientation(searchGenderView.getSelectedList());
		}
		
		if (ageRangeBar != null)
		{
			if (getAgeSelectionMode() == 1) {
				// Adding 18 reverses the offset used in setupAgeRangeBar; for example, a left
				// index of 7 is stored as age 25.
				searchCondition.setAgeMinVote(ageRangeBar.getLeftIndex() + 18);
				searchCondition.setAgeMaxVote(ageRangeBar.getRightIndex() + 18);
			} else {
				searchCondition.setAgeMin(ageRangeBar.getLeftIndex() + 18);
				searchCondition.setAgeMax(ageRangeBar.getRightIndex() + 18);
			}
		}
		
		// The distance bar has one pin, so its right index holds the chosen setting.
		DistanceSetting distanceSetting = DistanceSetting.fromIndex(distanceRangeBar.getRightIndex());
		searchCondition.setRange(distanceSetting.getValue());
		// The subclass hook runs before saveCondition, so its location changes are persisted too.
		prepareLocationSave();

		searchCondition.saveCondition();
	}

}
