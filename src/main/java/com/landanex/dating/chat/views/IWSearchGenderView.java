/*
 * A three-option picker of genders to search for, where each option is a text view that switches
 * between a filled and an outlined background. Each option keeps a bit value in its state field
 * (girls 1, boys 2, queers 4), while selectedGenders holds the codes 1, 2 and 3. onClick and
 * setGenderSelected update these and pass the bit sum to setLookingForIvByIntValue, which repaints
 * all three options and rewrites the state fields from it. onClick never deselects the last
 * selected option, and with the radioMode attribute set, choosing an option clears the others.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.Styleables;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.style.RangeBarStyles;

import java.util.HashSet;
import java.util.Set;

public class IWSearchGenderView extends FrameLayout implements View.OnClickListener {

    /**
     * Bit value of each option: 0 when off, otherwise girls 1, boys 2, queers 4, so their sum
     * names any mix uniquely.
     */
    private int queersState, girlsState, boysState;
    /**
     * Codes of the selected options as callers see them: girls 1, boys 2, queers 3.
     * getSelectedList returns this very set, and setGenderSelected and resetSelection replace it
     * with a new one, so a reference taken earlier stops following later changes.
     */
    private Set<Integer> selectedGenders = new HashSet<>();
    private LatoBoldTextView boysView, girlsView, queersView;
    /**
     * When true, at most one option can be selected; stays false unless the styleable attribute
     * says otherwise.
     */
    private boolean radioMode;
    private Drawable selectedBackground, normalBackground;

    public IWSearchGenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context, attributeSet);
    }

    public IWSearchGenderView(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R
                .layout.layout_search_gender_view, null);
        boysView = (LatoBoldTextView) rootView.findViewById(R.id.looking_for_boys);
        girlsView = (LatoBoldTextView) rootView.findViewById(R.id.looking_for_girls);
        queersView = (LatoBoldTextView) rootView.findViewById(R.id.looking_for_queers);
        boysView.setOnClickListener(this);
        girlsView.setOnClickListener(this);
        queersView.setOnClickListener(this);
        // Built once and shared by all three options, so selecting an option only swaps which
        // drawable it points to.
        normalBackground = RangeBarStyles.createStrokedBackground(8, R.color.purple_middle, R
                .color.transparent);
        selectedBackground = RangeBarStyles.createStrokedBackground(8, R.color.text_color_purple_2, R
                .color.text_color_purple_2);
        boysView.setBackground(normalBackground);
        girlsView.setBackground(normalBackground);
        queersView.setBackground(normalBackground);
        addView(rootView);
        // Only an inflated view has attributes; radioMode is set only when the first
        // IWSearchGenderView styleable attribute is present.
        if (attributeSet != null) {
            final TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, Styleables
                    .IWSearchGenderView, 0, 0);
            if (ta.hasValue(0)) {
                radioMode = ta.getBoolean(0, false);
            }
            // Returns the typed array to the system for reuse, so it must not be read after this.
            ta.recycle();
        } else {
            radioMode = false;
        }
    }

    private boolean hasMultipleSelected() {
        // True only with two or more codes in the set; onClick uses it to refuse clearing the last
        // selected option.
        return !ListUtils.isEmpty(selectedGenders) && selectedGenders.size() > 1;
    }

    /**
     * Maps a bit sum from 0 to 7 back to which options look selected, and resets all three state
     * fields to match. For example, 5 (girls 1 + queers 4) selects girls and queers and clears
     * boys. Any other value falls to default and changes nothing.
     */
    private void setLookingForIvByIntValue(int value) {
        switch (value) {
            case 0:
                setOptionSelected(false, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(false, queersView);
                boysState = 0;
                girlsState = 0;
                queersState = 0;
                break;
            case 4:
                setOptionSelected(false, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(true, queersView);
                boysState = 0;
                girlsState = 0;
                queersState = 4;
                break;
            case 2:
                setOptionSelected(true, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(false, queersView);
                boysState = 2;
                girlsState = 0;
                queersState = 0;
                break;
            case 1:
                setOptionSelected(false, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(false, queersView);
                boysState = 0;
                girlsState = 1;
                queersState = 0;
                break;
            case 5:
                setOptionSelected(false, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(true, queersView);
                boysState = 0;
                girlsState = 1;
                queersState = 4;
                break;
            case 6:
                setOptionSelected(true, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(true, queersView);
                boysState = 2;
                girlsState = 0;
                queersState = 4;
                break;
            case 3:
                setOptionSelected(true, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(false, queersView);
                boysState = 2;
                girlsState = 1;
                queersState = 0;
                break;
            case 7:
                setOptionSelected(true, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(true, queersView);
                boysState = 2;
                girlsState = 1;
                queersState = 4;
                break;
            default:
                break;
        }
    }

    public Set<Integer> getSelectedList() {
        return selectedGenders;
    }

    /**
     * A tap on a selected option clears it only while another option stays selected, and a tap on
     * an unselected option selects it, clearing the rest first in radio mode. For example, in
     * default mode with girls and boys on, tapping boys removes code 2 and leaves sum 1; tapping
     * girls after that does nothing, because girls is the only option left.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.looking_for_boys:
                //check if we have more the 1 is selected
                if (boysState != 0 && hasMultipleSelected()) {
                    boysState = 0;
                    selectedGenders.remove(2);
                } else if (boysState == 0) {
                    //if in radio mode reset the other selections
                    if (radioMode) {
                        // Only the other state fields are zeroed here; the repaint at the end then
                        // shows just the new option.
                        girlsState = 0;
                        queersState = 0;
                        selectedGenders.clear();
                    }
                    boysState = 2;
                    selectedGenders.add(2);
                }
                break;
            case R.id.looking_for_girls:
                //check if we have more the 1 is selected
                if (girlsState != 0 && hasMultipleSelected()) {
                    girlsState = 0;
                    selectedGenders.remove(1);
                } else if (girlsState == 0) {
                    //if in radio mode reset the other selections
                    if (radioMode) {
                        boysState = 0;
                        queersState = 0;
                        selectedGenders.clear();
                    }
                    girlsState = 1;
                    selectedGenders.add(1);
                }
                break;
            case R.id.looking_for_queers:
                //check if we have more the 1 is selected
                if (queersState != 0 && hasMultipleSelected()) {
                    queersState = 0;
                    // Queers are stored as code 3 in the set, even though their bit value is 4.
                    selectedGenders.remove(3);
                } else if (queersState == 0) {
                    //if in radio mode reset the other selections
                    if (radioMode) {
                        boysState = 0;
                        girlsState = 0;
                        selectedGenders.clear();
                    }
                    queersState = 4;
                    selectedGenders.add(3);
                }
                break;
        }
        // Repaints from the bit sum; for example, boys 2 + queers 4 gives 6, and the state fields
        // are written back unchanged.
        setLookingForIvByIntValue(boysState + girlsState + queersState);
    }

    /**
     * Wraps one code in a set, so it goes through the same radio check and mapping.
     */
    public void setGenderSelected(int value) {
        Set<Integer> set = new HashSet<>();
        set.add(value);
        setGenderSelected(set);
    }


    public void setGenderSelected(Set<Integer> value) {
        // Radio mode accepts at most one code; a larger set throws before any state changes.
        if (radioMode && value.size() > 1) {
            throw new IllegalArgumentException("Marked as radio " +
                    "but selectedGenders size is greater than 1");
        }
        // Always a fresh set, so earlier getSelectedList results are not updated. With an empty
        // input the set ends empty, while the views and state fields keep their current look.
        selectedGenders = new HashSet<>();
        if (ListUtils.isNotEmpty(value)) {
            //change Queer to 4 to keep the same logic
            int finalValue = 0;
            for (Integer genderValue : value) {
                selectedGenders.add(genderValue);
                // Each code becomes its bit, with 3 turning into 4, so {1, 3} sums to 5 and {1, 2,
                // 3} sums to 7.
                finalValue += (genderValue == 3 ?
                        4 : genderValue);
            }
            setLookingForIvByIntValue(finalValue);
        }
    }

    /**
     * Clears the set and the state fields and paints all three options unselected, the same look
     * as setOptionSelected(false, ...), without going through the mapping.
     */
    public void resetSelection() {
        selectedGenders = new HashSet<>();
        boysState = 0;
        girlsState = 0;
        queersState = 0;
        boysView.setBackground(normalBackground);
        girlsView.setBackground(normalBackground);
        queersView.setBackground(normalBackground);
        boysView.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        girlsView.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        queersView.setTextColor(getResources().getColor(R.color.text_color_purple_2));
    }

    /**
     * Selected options get the filled background with white text; the others get the outline with
     * purple text.
     */
    private void setOptionSelected(boolean isSelected, TextView option) {
        if (isSelected) {
            option.setBackground(selectedBackground);
            option.setTextColor(getResources().getColor(R.color.white));
        } else {
            option.setBackground(normalBackground);
            option.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        }
    }
}
