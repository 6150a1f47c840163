/*
 * Lets the user pick one smoking answer, or a don't-show option, and hands the choice back as a
 * result when leaving. initialValue records the value the screen opened with, and selectedValue
 * tracks the current pick. Both are read from the arguments, and the pick is restored from saved
 * state after recreation. Going back reports a result only if the pick differs from the opening
 * value.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.DontShowItem;
import com.landanex.dating.chat.adapters.items.SelectableItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;

import java.util.ArrayList;

public class EditSmokingFragment extends EditProfileParent {
    private int initialValue;
    private int selectedValue;

    public static EditSmokingFragment newInstance(int value) {
        EditSmokingFragment f = new EditSmokingFragment();
        // The value is also kept in arguments so it survives recreation.
        Bundle args = new Bundle();
        args.putInt("SMOKING_VALUE", value);
        f.setArguments(args);
        // The fields are also set directly, so the instance holds the value even before onCreate
        // reads the arguments.
        f.initialValue = value;
        f.selectedValue = value;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initialValue = getArguments().getInt("SMOKING_VALUE", initialValue);
            selectedValue = initialValue;
        }
        if (savedInstanceState != null) {
            // Saved state overrides only selectedValue, so after recreation a change is still
            // measured against the opening value.
            selectedValue = savedInstanceState.getInt("SMOKING_SELECTED", selectedValue);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SMOKING_SELECTED", selectedValue);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.ls_profile_edit_smoking_header);
    }

    @Override
    public boolean onBackPressed() {
        // The new value is returned under SMOKING_TAG only when it differs from the opening value;
        // otherwise no result is set.
        if (initialValue != selectedValue) {
            Bundle bundle = new Bundle();
            bundle.putInt("SMOKING_TAG", selectedValue);
            setResult(1, bundle);
        }
        return super.onBackPressed();
    }

    @Override
    protected ArrayList<BaseItem> createItems() {
        ArrayList<BaseItem> items = new ArrayList<>();
        // Display order differs from value order: answers 1 to 5 carry values 1, 4, 3, 2 and 5,
        // and the don't-show row carries 6. A row is checked when its value equals selectedValue.
        items.add(new SelectableItem("SMOKING_TAG", getContext().getResources().getString(R.string.ls_profile_answer_smoke_1), 1, selectedValue == 1));
        items.add(new SelectableItem("SMOKING_TAG", getContext().getResources().getString(R.string.ls_profile_answer_smoke_2), 4, selectedValue == 4));
        items.add(new SelectableItem("SMOKING_TAG", getContext().getResources().getString(R.string.ls_profile_answer_smoke_3), 3, selectedValue == 3));
        items.add(new SelectableItem("SMOKING_TAG", getContext().getResources().getString(R.string.ls_profile_answer_smoke_4), 2, selectedValue == 2));
        items.add(new SelectableItem("SMOKING_TAG", getContext().getResources().getString(R.string.ls_profile_answer_smoke_5), 5, selectedValue == 5));
        items.add(new DontShowItem("SMOKING_TAG", 6, selectedValue == 6));

        return items;
    }

    public void onEvent(EditRequestEvent event) {
        switch (event.getTag()) {
            case "SMOKING_TAG":
                // Tapping the selected row again clears the pick to -1, which matches no row;
                // tapping any other row selects it. For example, with 4 selected, tapping 4 gives
                // -1 and tapping 2 gives 2.
                selectedValue = selectedValue == event.getValue() ? -1 : event.getValue();
                refreshAdapter();
                break;
        }
    }
}
