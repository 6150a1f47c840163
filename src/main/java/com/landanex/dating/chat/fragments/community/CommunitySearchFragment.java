/*
 * Lets the user edit an advanced community search condition (height range, looking-for and
 * body-shape chips, a personality and a sort order) and returns the edited condition to the
 * calling activity. initData builds every control from the inherited searchCondition. Chip and
 * sort clicks only flip selected flags on in-memory option lists; prepareLocationSave later copies
 * those flags and the range bar indices back into searchCondition. Chips, sort rows and the
 * personality row open the membership purchase screen instead of acting when isChatReady is false,
 * and the height bar does the same when a drag ends. Results from the personality picker, the
 * name/hashtag search and the purchase screen update the condition or the plus marks.
 */
package com.landanex.dating.chat.fragments.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.AddPersonalityActivity;
import com.landanex.dating.chat.adapters.SearchFilterAdapter;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.models.searchfilter.AdvancedSearchOption;
import com.landanex.dating.chat.models.searchfilter.FilterLookingFor;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ClickUtils;
import com.landanex.dating.chat.utils.FeetInches;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.LookingForTextView;
import com.landanex.dating.chat.views.style.RangeBarBuilder;
import com.landanex.dating.chat.views.style.TextColorBuilder;
import com.orhanobut.simplelistview.SimpleListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public class CommunitySearchFragment extends SearchFilterLocationFragment {
    /**
     * View fields are package-visible so that CommunitySearchFragment_ViewBinding can assign them
     * after the layout is inflated.
     */
    FlowLayout mFlowLayoutLookingFor;
    FlowLayout mFlowLayoutBodyShape;
    RangeBar heightRangeBar;
    LatoBoldTextView heightRangeBarTitleTv;
    TextView personalityTv;
    TextView clearPersonalityBtn;

    SimpleListView searchSortByLv;

    /**
     * Plus marks sit on each gated section: updatePlusMarks shows all five when isChatReady is
     * false and hides all five otherwise.
     */
    View mViewPlusMarkHeight;
    View mViewPlusMarkLookingFor;
    View mViewPlusMarkBodyShape;
    View mViewPlusMarkPersonality;
    View mViewPlusMarkSort;
    View advancedSearchPersonalityLayout;

    /**
     * Chip clicks toggle the selected flags in these lists, and prepareLocationSave reads them
     * back. Each list is rebuilt from searchCondition whenever its chips are populated, so toggles
     * that were not saved are discarded.
     */
    private List<FilterLookingFor> lookingForOptions = new ArrayList<>();
    private List<FilterLookingFor> bodyShapeOptions = new ArrayList<>();

    /**
     * Stays null until setupSortList runs; setupButtons checks it before looping.
     */
    private List<SearchFilterAdapter.SearchFilterItem> sortOptions;

    /**
     * Stores the condition as a Serializable argument under the base class key, so it travels with
     * the fragment's arguments.
     */
    public static CommunitySearchFragment newInstance(IWSearchUserCondition searchUserCondition) {
        CommunitySearchFragment fragment = new CommunitySearchFragment();

        Bundle args = new Bundle();
        args.putSerializable(ParentSearchFragment.searchConditionKey, searchUserCondition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_filter, container, false);
    }

    /**
     * Builds the body-shape options in display order. Their stored values run 1, 5, 2, 3, 4, 6, so
     * only the value, not the list position, ties an option to searchCondition.getBodyForm(). Each
     * option starts selected if its value is already in that set.
     */
    private List<FilterLookingFor> setupDistanceRangeBar() {
        List<FilterLookingFor> items = new ArrayList<>();
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_shape_slim), 1, isBodyShapeSelected(1)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_shape_fit), 5, isBodyShapeSelected(5)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_shape_athletic), 2, isBodyShapeSelected(2)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_shape_standard), 3, isBodyShapeSelected(3)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_shape_beefy), 4, isBodyShapeSelected(4)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_shape_voluptuous), 6, isBodyShapeSelected(6)));

        return items;
    }

    private boolean isBodyShapeSelected(int value) {
        return searchCondition.getBodyForm().contains(value);
    }

    /**
     * Collects the values of the selected body-shape options; an empty set means no shape is
     * chosen. prepareLocationSave stores the result as the condition's body forms.
     */
    private Set<Integer> setupFilters() {
        Set<Integer> value = new HashSet<>();
        for (FilterLookingFor filterMatchingSex : bodyShapeOptions) {
            if (filterMatchingSex.isSelected()) {
                value.add(filterMatchingSex.getValue());
            }
        }
        return value;
    }

    private boolean isLookingForSelected(int value) {
        return searchCondition.getPreference().contains(value);
    }

    /**
     * Same collection for the looking-for options; the result becomes the condition's preference
     * set.
     */
    private Set<Integer> setupGenderView() {
        Set<Integer> value = new HashSet<>();
        for (FilterLookingFor filterMatchingSex : lookingForOptions) {
            if (filterMatchingSex.isSelected()) {
                value.add(filterMatchingSex.getValue());
            }
        }
        return value;
    }

    /**
     * Returns the selected sort value, or 2 (the distance option's value) when the list is unset
     * or empty or nothing is selected. The click handler keeps at most one row selected. For
     * example, tapping the selected last-login row deselects it, and the saved sort falls back to
     * 2.
     */
    private int setupButtons() {
        int value = 2;

        if (ListUtils.isNotEmpty(sortOptions)) {
            for (SearchFilterAdapter.SearchFilterItem item : sortOptions) {
                if (item.isSelected()) {
                    value = item.getValue();
                }
            }
        }

        return value;
    }


    /**
     * Builds five looking-for options with values 1 to 5, each preselected when the condition's
     * preference set contains its value.
     */
    private List<FilterLookingFor> setupToolbar() {
        List<FilterLookingFor> items = new ArrayList<>();
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_open_1), 1, isLookingForSelected(1)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_open_2), 2, isLookingForSelected(2)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_open_3), 3, isLookingForSelected(3)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_open_4), 4, isLookingForSelected(4)));
        items.add(new FilterLookingFor(getString(R.string.ls_profile_answer_open_5), 5, isLookingForSelected(5)));

        return items;
    }

    // Range bar index 0 stands for a height of 145.
    private String formatAge(String value) {
        // Turns a range bar index string into centimetres and, when metric units are not used,
        // into a FeetInches string. For example, index "25" gives 170, which is shown as "170" or
        // as the FeetInches text for 170 cm. The input must parse as an integer.
        String val = String.valueOf(Integer.valueOf(value) + 145);
        if(!AppUtils.usesMetricUnits()) {
            return FeetInches.fromCentimeters(Integer.valueOf(val)).toString();
        } else {
            return val;
        }
    }

    /**
     * Clears the body-shape flow layout, rebuilds bodyShapeOptions from searchCondition and adds
     * one chip per option. Each listener captures its own item and chip, so a tap flips both the
     * option's flag and the chip's look together.
     */
    private void saveFilterCondition() {
        mFlowLayoutBodyShape.removeAllViews();
        bodyShapeOptions = setupDistanceRangeBar();
        for (int i = 0; i < bodyShapeOptions.size(); i++) {
            LookingForTextView tv = new LookingForTextView(getContext());

            final FilterLookingFor item = bodyShapeOptions.get(i);
            tv.setText(item.getName());
            tv.setViewSelected(item.isSelected());

            mFlowLayoutBodyShape.addView(tv);

            tv.setClickListenerProxy(view -> {
                if (!isChatReady()) {
                    openBuyMemberScreen();
                } else {
                    item.setSelected(!item.isSelected());
                    tv.setViewSelected(item.isSelected());
                }
            });
        }
    }

    /**
     * Sets the unit-specific title, then gives the bar a tick range of 0 to 65, which the 145
     * offset maps to 145 to 210 cm. Stored heights become indices by subtracting 145: a condition
     * of 160 to 180 puts the thumbs at 15 and 35. The bar still moves when isChatReady is false;
     * the end-of-drag listener only opens the purchase screen.
     */
    private void setupHeightRangeBar() {
        if(!AppUtils.usesMetricUnits()) {
            heightRangeBarTitleTv.setText(R.string.ls_home_filtersetting_3_ft);
        } else {
            heightRangeBarTitleTv.setText(R.string.ls_home_filtersetting_3_m);
        }
        RangeBarBuilder rbb = styleRangeBar(heightRangeBar);
        rbb.setBubble(36, 26, 22);
        rbb.setTickRange(0, 65);
        rbb.setValueRange(searchCondition.getHeightMin() - 145, searchCondition.getHeightMax() - 145);
        rbb.setPinTextFormatter(this::formatAge);
        rbb.setChangeEndListener(() -> {
            if (!isChatReady()) {
                openBuyMemberScreen();
            }
        });

        rbb.apply();
    }

    /**
     * Rebuilds the looking-for chips the same way as the body-shape chips, from a freshly built
     * lookingForOptions list.
     */
    private void populateLookingForViews() {
        mFlowLayoutLookingFor.removeAllViews();

        lookingForOptions = setupToolbar();

        for (int i = 0; i < lookingForOptions.size(); i++) {
            LookingForTextView tv = new LookingForTextView(getContext());

            final FilterLookingFor item = lookingForOptions.get(i);
            tv.setText(item.getName());
            tv.setViewSelected(item.isSelected());

            mFlowLayoutLookingFor.addView(tv);

            tv.setClickListenerProxy(view -> {
                if (!isChatReady()) {
                    openBuyMemberScreen();
                } else {
                    item.setSelected(!item.isSelected());
                    tv.setViewSelected(item.isSelected());
                }

            });
        }
    }

    /**
     * Shows and enables the clear button only when the condition holds a personality, then renders
     * the text. It also registers the personality row's click, which opens AddPersonalityActivity
     * under request code 4 (handled in onActivityResult) when isChatReady is true. The click is
     * registered again on every call.
     */
    private void updatePersonalityView() {
        if(!TextUtils.isEmpty(searchCondition.getPersonality())) {
            clearPersonalityBtn.setEnabled(true);
            clearPersonalityBtn.setVisibility(View.VISIBLE);
        } else {
            clearPersonalityBtn.setEnabled(false);
            clearPersonalityBtn.setVisibility(View.GONE);
        }
        applyPersonalityText(searchCondition.getPersonality(), personalityTv);
        ClickUtils.setDebouncedClick(advancedSearchPersonalityLayout, view -> {
            if(isChatReady()) {
                Intent intent = new Intent(getChatActivity(), AddPersonalityActivity.class);
                startActivityForResult(intent, 4);
            } else {
                openBuyMemberScreen();
            }
        });
    }

    /**
     * Builds two sort rows (last login = 4, distance = 2) and preselects the one whose value
     * equals the condition's sort. If the sort matches neither row, nothing is selected and
     * setupButtons falls back to 2.
     */
    private void setupSortList() {
        sortOptions = new ArrayList<>();
        sortOptions.add(new SearchFilterAdapter.SearchFilterItem(
                getString(R.string.ls_home_filter_sort_by_last_login),
                4));

        sortOptions.add(new SearchFilterAdapter.SearchFilterItem(
                getString(R.string.ls_home_filter_sort_by_distance),
                2));

        for(SearchFilterAdapter.SearchFilterItem item : sortOptions) {
            if(item.getValue() == searchCondition.getSort()) {
                item.setSelected(true);
            }
        }

        SearchFilterAdapter adapter = new SearchFilterAdapter(getChatActivity());
        searchSortByLv.setAdapter(adapter);
        adapter.addAll(sortOptions);
        // A tap toggles the tapped row and clears all others, so tapping the selected row leaves
        // none selected. The adapter is then notified so the rows redraw.
        searchSortByLv.setOnItemClickListener((parent, view, position) -> {
            if (!isChatReady()) {
                openBuyMemberScreen();
            } else {
                if (ListUtils.isEmpty(sortOptions)) {
                    return;
                }
                for (int i = 0; i < sortOptions.size(); i++) {
                    SearchFilterAdapter.SearchFilterItem item = sortOptions.get(i);
                    if (i == position) {
                        item.setSelected(!item.isSelected());
                    } else {
                        item.setSelected(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Moves the thumbs back to the stored height range without touching the title or listeners. A
     * failed purchase uses this to undo a drag made while the bar was gated.
     */
    private void updateHeightRange() {
        RangeBarBuilder rbb = styleRangeBar(heightRangeBar);
        rbb.setValueRange(searchCondition.getHeightMin() - 145, searchCondition.getHeightMax() - 145);
        rbb.apply();
    }

    private void updatePlusMarks() {
        if(isChatReady()) {
            mViewPlusMarkHeight.setVisibility(View.GONE);
            mViewPlusMarkLookingFor.setVisibility(View.GONE);
            mViewPlusMarkBodyShape.setVisibility(View.GONE);
            mViewPlusMarkPersonality.setVisibility(View.GONE);
            mViewPlusMarkSort.setVisibility(View.GONE);
        } else {
            mViewPlusMarkHeight.setVisibility(View.VISIBLE);
            mViewPlusMarkLookingFor.setVisibility(View.VISIBLE);
            mViewPlusMarkBodyShape.setVisibility(View.VISIBLE);
            mViewPlusMarkPersonality.setVisibility(View.VISIBLE);
            mViewPlusMarkSort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every step reads the inherited searchCondition, so the condition must be loaded before this
     * runs.
     */
    @Override
    protected void initData() {
        setupHeightRangeBar();
        updatePersonalityView();
        setupSortList();
        populateLookingForViews();
        saveFilterCondition();
        updatePlusMarks();
    }

    /**
     * Bound to the clear button. It does nothing when the shown text is already empty; otherwise
     * it empties the text and both personality fields, and updatePersonalityView then hides the
     * button. Unlike the other controls, it does not check isChatReady.
     */
    public void clearPersonalityBtn() {
        if(!TextUtils.isEmpty(personalityTv.getText().toString())) {
            personalityTv.setText("");
            searchCondition.setPersonality("");
            searchCondition.setPersonalityCategoryId("");
            updatePersonalityView();
        }
    }

    /**
     * Returns the condition under "SEARCH_CONDITION" with RESULT_OK and goes back; when the
     * fragment has no activity, nothing happens.
     */
    @Override
    protected void performSearch() {
        Intent intent = new Intent();
        intent.putExtra("SEARCH_CONDITION", searchCondition);

        Activity activity = getActivity();
        if(activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            goBack();
        }
    }

    /**
     * Copies the on-screen state into searchCondition. Range bar indices plus 145 become the
     * height bounds (left 10 and right 40 give 155 and 185 cm), and the selected chips and sort
     * row replace the stored sets and sort.
     */
    @Override
    protected void prepareLocationSave() {
        if (heightRangeBar != null) {
            searchCondition.setHeightMin(heightRangeBar.getLeftIndex() + 145);
            searchCondition.setHeightMax(heightRangeBar.getRightIndex() + 145);
        }
        searchCondition.setPreference(setupGenderView());
        searchCondition.setBodyForm(setupFilters());
        searchCondition.setSort(setupButtons());
    }

    /**
     * Returns RESULT_OK with no data intent, whereas performSearch attaches the condition.
     */
    @Override
    protected void resetFilters() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.setResult(Activity.RESULT_OK, null);
            goBack();
        }
    }

    /**
     * Request 3 carries the name or hashtag picked in the search opened from the binding class.
     * loadArguments runs before the new text is written, so the text lands on the condition as it
     * stands after that call.
     */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Bundle data) {
        super.onActivityResult2(requestCode, resultCode, data);
        if(requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if(ViewUtils.hasExtra("SEARCH_FILTER_USER_NAME_OR_HASH_TAG", data)) {
                loadArguments();
                String userNameOrHashTag = data.getString("SEARCH_FILTER_USER_NAME_OR_HASH_TAG");
                searchCondition.setUserNameOrHashTag(userNameOrHashTag);
            }
        }
    }

    /**
     * For request 1, a true purchase flag hides the plus marks and a false one restores the height
     * bar from the stored condition. Request 4 brings the chosen personality, whose text and
     * category id are written to the condition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (ViewUtils.hasExtra("PURCHASE_MEMBER_SHIP_SUCCESS", data)) {
                boolean isSuccess = data.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", false);
                if (isSuccess) {
                    updatePlusMarks();
                } else {
                    updateHeightRange();
                }
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if(ViewUtils.hasExtra("ADVANCED_SEARCH_SELECTED_PERSONALITY", data)) {
                loadArguments();
                AdvancedSearchOption selectedCategory = (AdvancedSearchOption) data.getSerializableExtra("ADVANCED_SEARCH_SELECTED_PERSONALITY");
                applyPersonalityText(selectedCategory.getText(), personalityTv);
                searchCondition.setPersonality(selectedCategory.getText());
                searchCondition.setPersonalityCategoryId(selectedCategory.getCategoryId());
                updatePersonalityView();
            }
        }
    }

    /**
     * Non-empty text is coloured grey; for empty text the colour builder is applied with no colour
     * set.
     */
    private void applyPersonalityText(String personality, TextView personalityTv) {
        personalityTv.setText(personality);
        if(!TextUtils.isEmpty(personality)) {
            TextColorBuilder personalityTvBuilder = TextColorBuilder.of(personalityTv);
            personalityTvBuilder.setColor(R.color.text_color_grey);
            personalityTvBuilder.apply();
        } else {
            TextColorBuilder personalityTvBuilder = TextColorBuilder.of(personalityTv);
            personalityTvBuilder.apply();
        }
    }

    @Override
    protected int getAgeSelectionMode() {
        return 0;
    }
}
