/*
 * Binds the community search layout to CommunitySearchFragment's fields after the base location
 * binding has run, and wires two debounced clicks. The clear button calls clearPersonalityBtn, and
 * the name/hashtag row opens a RecommendedHashTagOrUserFragment for result. Every lookup is
 * required, so a missing id makes the binding fail instead of leaving a null field.
 */
package com.landanex.dating.chat.fragments.community;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.fragments.RecommendedHashTagOrUserFragment;
import com.orhanobut.simplelistview.SimpleListView;

import org.apmem.tools.layouts.FlowLayout;

public class CommunitySearchFragment_ViewBinding extends SearchFilterLocationFragment_ViewBinding {
    public CommunitySearchFragment_ViewBinding(CommunitySearchFragment target, View view) {
        // The superclass binds the shared location-filter fields first; this class adds the
        // community-specific ones.
        super(target, view);

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted description text appears only in that error.
        target.mFlowLayoutLookingFor = Utils.findRequiredViewAsType(view, R.id.looking_for_flow_layout, "field 'mFlowLayoutLookingFor'", FlowLayout.class);
        target.mFlowLayoutBodyShape = Utils.findRequiredViewAsType(view, R.id.body_shape_flow_layout, "field 'mFlowLayoutBodyShape'" , FlowLayout.class);
        target.heightRangeBar = Utils.findRequiredViewAsType(view, R.id.height_range_bar, "field 'heightRangeBar'", RangeBar.class);
        target.heightRangeBarTitleTv = Utils.findRequiredViewAsType(view, R.id.height_range_bar_title_tv, "field 'heightRangeBarTitleTv'", LatoBoldTextView.class);
        target.personalityTv = Utils.findRequiredViewAsType(view, R.id.personality_tv, "field 'personalityTv'", TextView.class);

        // The clear button is found once as a plain View, so the same object that is cast into the
        // TextView field also receives the listener.
        View clearPersonalityBtn = Utils.findRequiredView(view, R.id.clear_personality_btn, "field 'clearPersonalityBtn' and method 'clearPersonalityBtn'");
        target.clearPersonalityBtn = Utils.castView(clearPersonalityBtn, R.id.clear_personality_btn, "field 'clearPersonalityBtn'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap calls clearPersonalityBtn once.
        clearPersonalityBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPersonalityBtn();
            }
        });

        target.searchSortByLv = Utils.findRequiredViewAsType(view, R.id.search_sort_by_lv, "field 'searchSortByLv'", SimpleListView.class);

        // Plus marks and the personality row stay plain Views because only their visibility or
        // click handling is used.
        target.mViewPlusMarkHeight = Utils.findRequiredView(view, R.id.advanced_search_filter_flag_for_height, "field 'mViewPlusMarkHeight'");
        target.mViewPlusMarkLookingFor = Utils.findRequiredView(view, R.id.advanced_search_filter_flag_for_looking_for, "field 'mViewPlusMarkLookingFor'");
        target.mViewPlusMarkBodyShape = Utils.findRequiredView(view, R.id.advanced_search_filter_flag_for_body_shape, "field 'mViewPlusMarkBodyShape'");
        target.mViewPlusMarkPersonality = Utils.findRequiredView(view, R.id.advanced_search_filter_flag_for_personality, "field 'mViewPlusMarkPersonality'");
        target.mViewPlusMarkSort = Utils.findRequiredView(view, R.id.advanced_search_filter_flag_for_sort, "field 'mViewPlusMarkSort'");
        target.advancedSearchPersonalityLayout = Utils.findRequiredView(view, R.id.advanced_search_personality_layout, "field 'advancedSearchPersonalityLayout'");

        // The name/hashtag row opens the name and hashtag search with the condition's current
        // text; what is picked there comes back as request 3 (onActivityResult2).
        Utils.findRequiredView(view, R.id.search_user_name_or_hash_tag_layout, "method 'startFragmentForResult'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // A new fragment is made on each click, and searchCondition is read at
                        // click time, so the search starts from the latest name or hashtag rather
                        // than the value at binding time.
                        RecommendedHashTagOrUserFragment search = new RecommendedHashTagOrUserFragment();
                        Bundle args = new Bundle();
                        args.putString("USER_NAME_OR_HASH_TAG", target.searchCondition.getUserNameOrHashTag());
                        search.setArguments(args);
                        target.startFragmentForResult(search, 3);
                    }
                });
    }
}
