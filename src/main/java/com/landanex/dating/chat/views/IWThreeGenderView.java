/*
 * A three-option gender picker whose options toggle freely, with a picture that shows the current
 * mix. Each option keeps a bit value (girls 1, boys 2, queers 4), while selectedGenders holds the
 * codes 1, 2 and 3. onClick flips one option, passes the bit sum to setLookingForIvByIntValue to
 * repaint the options, set the picture and rewrite the state fields, and then reports the set to
 * the callback when one is registered. setGenderSelected drives the same mapping from a set of
 * codes without telling the callback.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.HashSet;
import java.util.Set;

public class IWThreeGenderView extends FrameLayout implements View.OnClickListener {
    /**
     * Picture of the current mix; exposed through getLookingForIv and changed only by
     * setLookingForIvByIntValue.
     */
    private ImageView lookingForImage;
    /**
     * Bit value of each option: 0 when off, otherwise girls 1, boys 2, queers 4, so each sum from
     * 0 to 7 is one mix.
     */
    private int queersState, girlsState, boysState;
    private LatoRegularTextView boysView, girlsView, queersView;
    private SelectionCallback callback;
    /**
     * Codes of the selected options (girls 1, boys 2, queers 3); the callback receives this very
     * set.
     */
    private Set<Integer> selectedGenders = new HashSet<>();

    public IWThreeGenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public IWThreeGenderView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R
                .layout.layout_three_gender_view, null);
        boysView = (LatoRegularTextView) rootView.findViewById(R.id.looking_for_boys);
        girlsView = (LatoRegularTextView) rootView.findViewById(R.id.looking_for_girls);
        queersView = (LatoRegularTextView) rootView.findViewById(R.id.looking_for_queers);
        lookingForImage = (ImageView) rootView.findViewById(R.id.looking_for_iv);
        boysView.setOnClickListener(this);
        girlsView.setOnClickListener(this);
        queersView.setOnClickListener(this);
        addView(rootView);
    }

    /**
     * Each sum from 1 to 7 picks one picture and marks the matching options; for example, 6 is
     * boys 2 + queers 4. A sum of 0 unmarks all options but leaves the last picture in place, and
     * values outside 0 to 7 change nothing.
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
                lookingForImage.setImageResource(R.drawable.looking_for_queers);
                setOptionSelected(false, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(true, queersView);
                boysState = 0;
                girlsState = 0;
                queersState = 4;
                break;
            case 2:
                lookingForImage.setImageResource(R.drawable.looking_for_boys);
                setOptionSelected(true, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(false, queersView);
                boysState = 2;
                girlsState = 0;
                queersState = 0;
                break;
            case 1:
                lookingForImage.setImageResource(R.drawable.looking_for_girls);
                setOptionSelected(false, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(false, queersView);
                boysState = 0;
                girlsState = 1;
                queersState = 0;
                break;
            case 5:
                lookingForImage.setImageResource(R.drawable.looking_for_girls_and_queers);
                setOptionSelected(false, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(true, queersView);
                boysState = 0;
                girlsState = 1;
                queersState = 4;
                break;
            case 6:
                lookingForImage.setImageResource(R.drawable.looking_for_boys_and_queers);
                setOptionSelected(true, boysView);
                setOptionSelected(false, girlsView);
                setOptionSelected(true, queersView);
                boysState = 2;
                girlsState = 0;
                queersState = 4;
                break;
            case 3:
                lookingForImage.setImageResource(R.drawable.looking_for_boys_and_girls);
                setOptionSelected(true, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(false, queersView);
                boysState = 2;
                girlsState = 1;
                queersState = 0;
                break;
            case 7:
                lookingForImage.setImageResource(R.drawable.looking_for_boys_and_girls_and_queers);
                setOptionSelected(true, boysView);
                setOptionSelected(true, girlsView);
                setOptionSelected(true, queersView);
                boysState = 2;
                girlsState = 1;
                queersState = 4;
                break;
        }
    }

    public ImageView getLookingForIv() {
        return lookingForImage;
    }

    /**
     * Every tap flips its option, with no minimum, so all three can be cleared, giving sum 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.looking_for_boys:
                if (boysState != 0) {
                    boysState = 0;
                    selectedGenders.remove(2);
                } else {
                    boysState = 2;
                    selectedGenders.add(2);
                }
                break;
            case R.id.looking_for_girls:
                if (girlsState != 0) {
                    girlsState = 0;
                    selectedGenders.remove(1);
                } else {
                    girlsState = 1;
                    selectedGenders.add(1);
                }
                break;
            case R.id.looking_for_queers:
                if (queersState != 0) {
                    queersState = 0;
                    selectedGenders.remove(3);
                } else {
                    queersState = 4;
                    selectedGenders.add(3);
                }
                break;
        }
        setLookingForIvByIntValue(boysState + girlsState + queersState);
        // Fires after the repaint, so a listener that reads the views sees the new state.
        if (callback != null) callback.onSelectionChanged(selectedGenders);
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * An empty set changes nothing. Otherwise retainAll drops codes missing from the input and the
     * loop adds the rest, so the stored set ends equal to the input; for example, {1, 2} with
     * input {3} becomes {3} and the sum is 4.
     */
    public void setGenderSelected(Set<Integer> value) {
        if (ListUtils.isNotEmpty(value)) {
            //change Queer to 4 to keep the same logic
            int finalValue = 0;
            selectedGenders.retainAll(value);
            for (Integer genderValue : value) {
                selectedGenders.add(genderValue);
                // Code 3 counts as bit 4, so {1, 3} maps to 5, which is girls and queers.
                finalValue += (genderValue == 3 ?
                        4 : genderValue);
            }
            setLookingForIvByIntValue(finalValue);
        }
    }

    /**
     * Replaces the set, so a set the callback kept earlier is no longer updated; the picture stays
     * as it was and the callback is not told.
     */
    public void resetSelection() {
        selectedGenders = new HashSet<>();
        boysState = 0;
        girlsState = 0;
        queersState = 0;
        boysView.setBackgroundResource(R.drawable.register_looking_for_bg);
        girlsView.setBackgroundResource(R.drawable.register_looking_for_bg);
        queersView.setBackgroundResource(R.drawable.register_looking_for_bg);
        boysView.setTextColor(getResources().getColor(R.color.text_color_purple));
        girlsView.setTextColor(getResources().getColor(R.color.text_color_purple));
        queersView.setTextColor(getResources().getColor(R.color.text_color_purple));
    }

    /**
     * Selected options use the selected drawable with white text; the others use the plain one
     * with purple text, the same look resetSelection applies.
     */
    private void setOptionSelected(boolean isSelected, TextView option) {
        if (isSelected) {
            option.setBackgroundResource(R.drawable.register_looking_for_selected_bg);
            option.setTextColor(getResources().getColor(R.color.white));
        } else {
            option.setBackgroundResource(R.drawable.register_looking_for_bg);
            option.setTextColor(getResources().getColor(R.color.text_color_purple));
        }
    }

    public interface SelectionCallback {
        void onSelectionChanged(Set<Integer> selectedGenders);
    }
}
