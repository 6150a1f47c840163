/*
 * Filter screen for the vote feed, built on SearchFilterLocationFragment. newInstance stores the
 * search condition in the fragment arguments. performSearch and resetFilters return RESULT_OK to
 * the caller and then leave the screen. onActivityResult refreshes the premium mark or restyles
 * the age bar after a successful return from request 1. The inherited firstLoad flag is cleared
 * when the view is created and updated from a purchase result.
 */
package com.landanex.dating.chat.fragments.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.community.ParentSearchFragment;
import com.landanex.dating.chat.fragments.community.SearchFilterLocationFragment;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.style.RangeBarBuilder;

public class VoteSearchFragment extends SearchFilterLocationFragment {

    public static VoteSearchFragment newInstance(IWSearchUserCondition iwSearchUserCondition) {
        VoteSearchFragment fragment = new VoteSearchFragment();
        Bundle extra = new Bundle();
        extra.putSerializable(ParentSearchFragment.searchConditionKey, iwSearchUserCondition);
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected int getAgeSelectionMode() {
        return 1;
    }

    @Override
    protected void prepareLocationSave() {

    }

    /**
     * The bar values are offsets from 18. For example, ageMinVote 25 and ageMaxVote 40 give the
     * range 7 to 22.
     */
    private void setupAgeRangeBar() {
        RangeBarBuilder builder = styleRangeBar(ageRangeBar);
        // the range bar starts at age 18
        builder.setValueRange(searchCondition.getAgeMinVote() - 18,
                searchCondition.getAgeMaxVote() - 18);
        builder.apply();
    }

    @Override
    protected void performSearch() {
        // The edited condition travels back under "SEARCH_CONDITION". setResult runs before goBack
        // so the result is in place before the screen closes.
        Bundle extra = new Bundle();
        extra.putSerializable("SEARCH_CONDITION", searchCondition);
        setResult(Activity.RESULT_OK, extra);
        goBack();
    }

    @Override
    protected void resetFilters() {
        // A reset differs from a search only by carrying a null bundle; the result code is the
        // same RESULT_OK.
        setResult(Activity.RESULT_OK, (Bundle) null);
        goBack();
    }

    /**
     * This field is assigned by VoteSearchFragment_ViewBinding, so initData and onActivityResult
     * depend on binding having run first.
     */
    View mViewKokoPlusMark;

    @Override
    protected void initData() {
        // The mark is shown only to members who are not premium.
        mViewKokoPlusMark.setVisibility(isPremiumMember() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled here; anything else stops after
        // the superclass has seen it.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return;

       // When the purchase flag is present, true sets firstLoad and re-evaluates the mark, while
       // false restyles the age bar. The return then skips the default path below.
       if (ViewUtils.hasExtra("PURCHASE_MEMBER_SHIP_SUCCESS", data)){
           firstLoad = data.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", false);
           if (firstLoad)
               mViewKokoPlusMark.setVisibility(isPremiumMember() ? View.GONE : View.VISIBLE);
           else
               setupAgeRangeBar();
           return;
       }
        // With no purchase flag, the result counts as not a first load and the age bar is restyled
        // from the current condition.
        firstLoad = false;
        setupAgeRangeBar();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // firstLoad is cleared every time the view is recreated, before inflating
        // fragment_vote_filter.
        firstLoad = false;
        return inflater.inflate(R.layout.fragment_vote_filter, container, false);
    }
}
