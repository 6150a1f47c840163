/*
 * Edits the body form as a single choice out of seven values and hands the new value back only if
 * it differs from the one the editor was opened with. initialBody is the fixed reference and
 * currentBody the live pick. Both come from the arguments, and only currentBody is restored from
 * saved instance state. Each pick goes through onEvent, and refreshAdapter rebuilds the list from
 * createItems.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.DontShowItem;
import com.landanex.dating.chat.adapters.items.SelectableItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;

import java.util.ArrayList;

public class EditBodyFragment extends EditProfileParent
{
    private int currentBody;
    private int initialBody;

    public static EditBodyFragment newInstance(int body)
    {
        EditBodyFragment fragment = new EditBodyFragment();
        // The value is also kept in arguments so it survives recreation.
        Bundle args = new Bundle();
        args.putInt("BODY_VALUE", body);
        fragment.setArguments(args);
        fragment.initialBody = body;
        fragment.currentBody = body;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            initialBody = getArguments().getInt("BODY_VALUE", initialBody);
            // Recreation starts from the argument value; the saved selection below then overrides
            // currentBody but never initialBody, so saveChanges still compares against the
            // original.
            currentBody = initialBody;
        }
        if(savedInstanceState != null)
        {
            currentBody = savedInstanceState.getInt("BODY_SELECTED", currentBody);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("BODY_SELECTED", currentBody);
    }

    @Override
    protected String getTitle()
    {
        return getString(R.string.ls_profile_edit_body_header);
    }

    @Override
    public boolean saveChanges()
    {
        // Example: opened with 5 and tapped 5 again, currentBody becomes -1, which differs from 5
        // and is delivered; EditDetailsFragment shows -1 as no body text.
        if(initialBody != currentBody)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("BODY_TAG", currentBody);
            deliverResult(1, bundle);
        }
        return super.saveChanges();
    }

    public void onEvent(EditRequestEvent event)
    {
        if(event.getTag().equals("BODY_TAG"))
        {
            // Selecting the current value again clears it
            currentBody = (currentBody != event.getValue()) ? event.getValue() : -1;
            refreshAdapter();
        }
    }

    @Override
    protected ArrayList<BaseItem> createItems()
    {
        // Items are listed in display order, not value order; value 7 is the do-not-show item, and
        // the item whose value equals currentBody is marked selected.
        ArrayList<BaseItem> items = new ArrayList<>();
        items.add(new SelectableItem("BODY_TAG", getString(R.string.ls_profile_answer_shape_1), 1, currentBody == 1));
        items.add(new SelectableItem("BODY_TAG", getString(R.string.ls_profile_answer_shape_2), 5, currentBody == 5));
        items.add(new SelectableItem("BODY_TAG", getString(R.string.ls_profile_answer_shape_3), 2, currentBody == 2));
        items.add(new SelectableItem("BODY_TAG", getString(R.string.ls_profile_answer_shape_4), 3, currentBody == 3));
        items.add(new SelectableItem("BODY_TAG", getString(R.string.ls_profile_answer_shape_5), 4, currentBody == 4));
        items.add(new SelectableItem("BODY_TAG", getString(R.string.ls_profile_answer_shape_6), 6, currentBody == 6));
        items.add(new DontShowItem("BODY_TAG", 7, currentBody == 7));
        return items;
    }
}
