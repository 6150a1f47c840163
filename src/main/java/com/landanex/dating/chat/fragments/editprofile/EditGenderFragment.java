/*
 * Edits the gender as one of three values and returns to the previous screen as soon as a value is
 * tapped. initialGender stays the value the editor was opened with, while currentGender follows
 * taps and is restored from saved state. saveChanges delivers GENDER_TAG only when the two differ.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.SelectableItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;

import java.util.ArrayList;

public class EditGenderFragment extends EditProfileParent
{
    private int currentGender;
    private int initialGender;

    public static EditGenderFragment newInstance(int gender)
    {
        EditGenderFragment fragment = new EditGenderFragment();
        // The value is also kept in arguments so it survives recreation.
        Bundle args = new Bundle();
        args.putInt("GENDER_VALUE", gender);
        fragment.setArguments(args);
        fragment.initialGender = gender;
        fragment.currentGender = gender;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            initialGender = getArguments().getInt("GENDER_VALUE", initialGender);
            // Arguments reset both fields; the saved selection below then overrides only
            // currentGender.
            currentGender = initialGender;
        }
        if(savedInstanceState != null)
        {
            currentGender = savedInstanceState.getInt("GENDER_SELECTED", currentGender);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("GENDER_SELECTED", currentGender);
    }

    @Override
    protected String getTitle()
    {
        return getContext().getResources().getString(R.string.ls_profile_edit_gender_header);
    }

    @Override
    public boolean saveChanges()
    {
        // Example: opened with 2 and tapped 2, nothing is delivered; tapped 1, the bundle carries
        // 1, which EditDetailsFragment applies under request code 1.
        if(initialGender != currentGender)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("GENDER_TAG", currentGender);
            deliverResult(1, bundle);
        }
        return super.saveChanges();
    }

    public void onEvent(EditRequestEvent event)
    {
        if (event.getTag().equals("GENDER_TAG"))
        {
            // Unlike the body editor, tapping the selected value keeps it rather than clearing it,
            // and goBack follows right after the pick.
            currentGender = event.getValue();
            refreshAdapter();
            goBack();
        }
    }

    @Override
    protected ArrayList<BaseItem> createItems()
    {
        ArrayList<BaseItem> items = new ArrayList<>();
        // Values are 2, 1 and 3 in display order; there is no do-not-show item here.
        items.add(new SelectableItem("GENDER_TAG", getContext().getResources().getString(R.string.ls_profile_text_gender_m), 2, currentGender == 2));
        items.add(new SelectableItem("GENDER_TAG", getContext().getResources().getString(R.string.ls_profile_text_gender_f), 1, currentGender == 1));
        items.add(new SelectableItem("GENDER_TAG", getContext().getResources().getString(R.string.ls_profile_text_gender_q), 3, currentGender == 3));
        return items;
    }
}
