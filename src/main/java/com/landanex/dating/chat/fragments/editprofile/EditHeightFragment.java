/*
 * Edits the height with a scroller and a do-not-show toggle, working in picker positions rather
 * than the stored height. newInstance turns a positive height into a position. The two onEvent
 * handlers update the position and the hidden flag. saveChanges always delivers one HEIGHT_TAG
 * value, which EditDetailsFragment turns back into a height.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.DontShowItem;
import com.landanex.dating.chat.adapters.items.HeightScrollerItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;
import com.landanex.dating.chat.o.imagepicker.HeightChangedEvent;
import com.landanex.dating.chat.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EditHeightFragment extends EditProfileParent
{
    /**
     * Picker position when positive; 0 and -1 pass through unchanged from newInstance.
     */
    private int heightCm;
    private boolean noHeight;

    public static EditHeightFragment newInstance(int height)
    {
        EditHeightFragment fragment = new EditHeightFragment();
        // Positive heights are shown as picker positions
        if(height > 0) height -= 144;
        // Example: 170 becomes 26; 0 and -1 are kept, and 0 marks the height as hidden.
        fragment.heightCm = height;
        fragment.noHeight = (height == 0);
        // The picker position is also kept in arguments so it survives recreation.
        Bundle args = new Bundle();
        args.putInt("HEIGHT_VALUE", height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            heightCm = getArguments().getInt("HEIGHT_VALUE", heightCm);
            noHeight = (heightCm == 0);
        }
        if(savedInstanceState != null)
        {
            heightCm = savedInstanceState.getInt("HEIGHT_SELECTED", heightCm);
            // Saved state restores both the position and the hidden flag, since after a toggle the
            // flag can differ from what the position implies.
            noHeight = savedInstanceState.getBoolean("HEIGHT_HIDDEN", noHeight);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("HEIGHT_SELECTED", heightCm);
        outState.putBoolean("HEIGHT_HIDDEN", noHeight);
    }

    @Override
    protected List<BaseItem> createItems()
    {
        List<BaseItem> list = new ArrayList<>();
        list.add(new HeightScrollerItem("HEIGHT_TAG", heightCm));
        list.add(new DontShowItem("HEIGHT_TAG", 0, noHeight));
        return list;
    }

    @Override
    protected String getTitle()
    {
        return AppUtils.usesMetricUnits() ? getContext().getResources().getString(R.string.ls_home_edit_height_cm_android) : getContext().getResources().getString(R.string.ls_home_edit_height_m_android);
    }

    @Override
    public boolean saveChanges()
    {
        // Hidden wins over any position; with no position and not hidden, -1 is sent. Example:
        // position 26 with noHeight false sends 26.
        int height = noHeight ? 0 : (heightCm != 0 ? heightCm : -1);
        Bundle bundle = new Bundle();
        bundle.putInt("HEIGHT_TAG", height);
        deliverResult(1, bundle);
        return super.saveChanges();
    }

    public void onEvent(HeightChangedEvent event)
    {
        if(event.getTag().equals("HEIGHT_TAG"))
        {
            heightCm = event.getHeight();
            // Moving the scroller to a positive position unhides the height; the hidden flag is
            // never set here.
            if(heightCm > 0) noHeight = false;
            refreshAdapter();
        }
    }

    public void onEvent(EditRequestEvent event)
    {
        if(event.getTag().equals("HEIGHT_TAG"))
        {
            // The do-not-show item flips the flag and leaves the position as it was, so un-hiding
            // restores it.
            noHeight = !noHeight;
            refreshAdapter();
        }
    }
}
