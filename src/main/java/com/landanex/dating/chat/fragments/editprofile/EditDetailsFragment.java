/*
 * Shows the profile details screen: navigation rows that open single-value editors, plus
 * multi-select preference and orientation lists. Row taps arrive as Caption events and open a
 * child editor with a request code, or a location screen through startActivityForResult. Results
 * come back through onChildResult, which writes the value into the account, and onActivityResult;
 * both set the changed flag and rebuild the list. Preference and orientation taps arrive as
 * EditRequestEvent and toggle two sets held here. saveChanges writes those sets into the account
 * and sends an AccountUpdateRequest, and the ProfileErrorHolder event then closes the screen or
 * shows the error.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChangeHometownActivity;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.LoraHeaderItem;
import com.landanex.dating.chat.adapters.items.NavigationItem;
import com.landanex.dating.chat.adapters.items.SelectableItem;
import com.landanex.dating.chat.o.imagepicker.Caption;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;
import com.landanex.dating.chat.events.ProfileErrorHolder;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.request.account.AccountUpdateRequest;

import java.util.ArrayList;
import java.util.Set;

public class EditDetailsFragment extends EditProfileParent
{
    /**
     * Set by any edit or returned result; only while it is true does saveChanges send an update
     * request.
     */
    private boolean changed = false;
    /**
     * Loaded from the account the first time createItems runs and edited here afterwards;
     * saveChanges writes both sets back.
     */
    private Set<Integer> preferenceIds;
    private Set<Integer> orientationIds;

    private void openProfessionChooser(IWMyProfile.AccountEntity myAccount)
    {
        // Request code 6 here is a child-fragment code, handled in onChildResult together with 5;
        // the hometown screen's 6 in onActivityResult comes through a separate path.
        openChildFragment(ProfessionChooseFragment.newInstance(myAccount.getProfession(), myAccount.getOccupation(), myAccount.getGender()), 6);
    }

    private String getBodyFormText(int bodyForm)
    {
        // -1 means no value and yields null; any other value is turned into text by AccountHelper.
        if(bodyForm == -1) return null;
        return AccountHelper.getBodyForm(bodyForm, getContext());
    }

    private String getHeightText(int height)
    {
        // -1 gives no text, 0 shows the hidden answer, and any other value is formatted as a
        // height.
        if(height == -1) return null;
        if(height == 0) return getContext().getString(R.string.ls_profile_answer_hidden);
        return AccountHelper.getHeightStr(height);
    }

    public static EditDetailsFragment newInstance()
    {
        return new EditDetailsFragment();
    }

    @Override
    protected String getTitle()
    {
        return getContext().getString(R.string.ls_profile_header_about_android);
    }

    @Override
    public boolean saveChanges()
    {
        if(changed)
        {
            IWMyProfile selfProfile = getMyProfile();
            // Without a profile there is nothing to update, so the base behaviour runs.
            if(selfProfile == null) return super.saveChanges();
            IWMyProfile.AccountEntity myAccount = selfProfile.getAccount();
            myAccount.setPreference(preferenceIds);
            myAccount.setOrientation(orientationIds);
            showLoading();
            runRequest(new AccountUpdateRequest(myAccount, 5, getChatActivity()));
            // changed is cleared as soon as the request is queued, so a repeated save before the
            // answer falls through to the base behaviour.
            changed = false;
            return true;
        }
        return super.saveChanges();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 6)
            {
                if(data != null && data.getExtras() != null)
                {
                    // A hometown result counts as a change only when it carries a valid location
                    // under this key.
                    if (data.getExtras().containsKey("SELECTED_CITY_FROM_GPS"))
                    {
                        IWLocation location = (IWLocation) data.getExtras().getSerializable("SELECTED_CITY_FROM_GPS");
                        if (location != null && location.isValid())
                        {
                            changed = true;
                            refreshAdapter();
                        }
                    }
                }
            }
            else if (requestCode == 7)
            {
                // The current-location screen marks a change on any OK result, without reading the
                // returned data.
                changed = true;
                refreshAdapter();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onEvent(EditRequestEvent event)
    {
        // Tags map to a list index; any other tag leaves pos at -1 and the event is ignored.
        int pos = -1;
        String tag = event.getTag();
        switch(tag)
        {
            case "PREFERENCE_TAG":
                pos = 0;
                break;
            case "ORIENTATION_TAG":
                pos = 1;
                break;
        }
        switch (pos)
        {
            case 0:
                // Preferences toggle freely, so the set may become empty.
                if(preferenceIds.contains(event.getValue()))
                {
                    preferenceIds.remove(event.getValue());
                }
                else
                {
                    preferenceIds.add(event.getValue());
                }
                changed = true;
                refreshAdapter();
                break;
            case 1:
                // At least one orientation always stays selected
                if(orientationIds.contains(event.getValue()))
                {
                    if(orientationIds.size() > 1)
                    {
                        orientationIds.remove(event.getValue());
                    }
                }
                else
                {
                    orientationIds.add(event.getValue());
                }
                // changed is set even when the last orientation was kept, so a tap on the only
                // selected one still causes an update on save.
                changed = true;
                refreshAdapter();
                break;
        }
    }

    @Override
    protected ArrayList<BaseItem> createItems()
    {
        IWMyProfile selfProfile = getMyProfile();
        // Without a profile or account no items are built and null is returned.
        if(selfProfile == null) return null;
        BaseAccount selfAccount = selfProfile.getAccount();
        if(selfAccount == null) return null;
        // The null checks load the sets only once, so toggles made in onEvent are not overwritten
        // by the account on later refreshes.
        if(preferenceIds == null) preferenceIds = selfAccount.getPreference();
        if(orientationIds == null) orientationIds = selfAccount.getOrientation();
        ArrayList<BaseItem> items = new ArrayList<>();
        String temp = getContext().getResources().getString(R.string.ls_profile_button_details);
        items.add(new LoraHeaderItem(temp));

        temp = getContext().getResources().getString(R.string.ls_profile_question_size);
        items.add(new NavigationItem("HEIGHT_TAG", temp, getHeightText(selfAccount.getHeight())));

        temp = getContext().getResources().getString(R.string.ls_profile_edit_body);
        items.add(new NavigationItem("BODY_TAG", temp, getBodyFormText(selfAccount.getBody_form())));

        temp = getContext().getResources().getString(R.string.ls_profile_edit_smoking);
        items.add(new NavigationItem("SMOKING_TAG", temp, AccountHelper.getSmoking(selfAccount.getSmoking(), getContext())));

        temp = getContext().getResources().getString(R.string.ls_profile_edit_hometown);
        items.add(new NavigationItem("HOMETOWN_TAG", temp, selfAccount.getHometown(getContext())));

        temp = getContext().getResources().getString(R.string.ls_profile_edit_current_location_title);
        items.add(new NavigationItem("CURRENT_LOCATION_TAG", temp, selfAccount.getCurrent_city()));

        temp = getContext().getResources().getString(R.string.ls_profile_edit_activity);
        items.add(new NavigationItem("ACTIVITY_TAG", temp, AccountHelper.getOccupation(selfAccount.getGender(), selfAccount.getOccupation(), getContext())));
        // The profession row appears only for a positive occupation, the same values that open the
        // profession panel in EditActivityFragment.
        if(selfAccount.getOccupation() > 0)
        {
            temp = getContext().getResources().getString(R.string.ls_profile_edit_activity_area);
            items.add(new NavigationItem("ACTIVITY_TYPE_TAG", temp, AccountHelper.getProfessionByType(selfAccount.getProfession(), selfAccount.getGender())));
        }

        temp = getContext().getResources().getString(R.string.ls_home_filtersetting_1);
        items.add(new LoraHeaderItem(temp));

        temp = getContext().getResources().getString(R.string.ls_profile_answer_open_1);
        // Five preference answers with values 1 to 5, each marked when its value is in
        // preferenceIds.
        items.add(new SelectableItem("PREFERENCE_TAG", temp, 1, preferenceIds.contains(1)));
        temp = getContext().getResources().getString(R.string.ls_profile_answer_open_2);
        items.add(new SelectableItem("PREFERENCE_TAG", temp, 2, preferenceIds.contains(2)));
        temp = getContext().getResources().getString(R.string.ls_profile_answer_open_3);
        items.add(new SelectableItem("PREFERENCE_TAG", temp, 3, preferenceIds.contains(3)));
        temp = getContext().getResources().getString(R.string.ls_profile_answer_open_4);
        items.add(new SelectableItem("PREFERENCE_TAG", temp, 4, preferenceIds.contains(4)));
        temp = getContext().getResources().getString(R.string.ls_profile_answer_open_5);
        items.add(new SelectableItem("PREFERENCE_TAG", temp, 5, preferenceIds.contains(5)));

        temp = getContext().getResources().getString(R.string.ls_profile_edit_third_title);
        items.add(new LoraHeaderItem(temp));
        temp = getContext().getResources().getString(R.string.ls_profile_answer_orientation_2);
        // Orientation rows are shown in the order 2, 1, 3 and checked against orientationIds.
        items.add(new SelectableItem("ORIENTATION_TAG", temp, 2, orientationIds.contains(2)));
        temp = getContext().getResources().getString(R.string.ls_profile_answer_orientation_1);
        items.add(new SelectableItem("ORIENTATION_TAG", temp, 1, orientationIds.contains(1)));
        temp = getContext().getResources().getString(R.string.ls_profile_text_gender_q);
        items.add(new SelectableItem("ORIENTATION_TAG", temp, 3, orientationIds.contains(3)));

        return items;
    }

    @Override
    public void onChildResult(int requestCode, int result, Bundle bundle)
    {
        super.onChildResult(requestCode, result, bundle);
        IWMyProfile selfProfile = getMyProfile();
        if(selfProfile == null) return;
        IWMyProfile.AccountEntity myAccount = selfProfile.getAccount();
        // Only result 1 applies a change; the request code tells which editor answered and which
        // bundle key holds the value.
        if(result == 1)
        {
            changed = true;
            if(requestCode == 1)
            {
                myAccount.setGender(bundle.getInt("GENDER_TAG"));
            }
            else if(requestCode == 2)
            {
                myAccount.setSmoking(bundle.getInt("SMOKING_TAG"));
            }
            else if(requestCode == 3)
            {
                myAccount.setBody_form(bundle.getInt("BODY_TAG"));
            }
            else if(requestCode == 4)
            {
                // Positive values are picker positions, turn them back into a height
                int height = bundle.getInt("HEIGHT_TAG");
                if(height > 0)
                {
                    // Example: height 170 is opened as position 26 by EditHeightFragment, and 26 -
                    // 1 + 145 gives 170 again.
                    myAccount.setHeight(height-1+145);
                }
                else
                {
                    // 0 (hidden) and -1 (no height) are stored as they are.
                    myAccount.setHeight(height);
                }
            }
            else if(requestCode == 5 || requestCode == 6)
            {
                // Each key is applied only if present, since EditActivityFragment sends
                // ACTIVITY_TAG alone when the occupation is 0.
                if(bundle.containsKey("ACTIVITY_TAG"))
                {
                    myAccount.setOccupation(bundle.getInt("ACTIVITY_TAG"));
                }
                if(bundle.containsKey("PROFESSION"))
                {
                    myAccount.setProfession(bundle.getString("PROFESSION"));
                }
            }
            // The edited profile object is stored through saveObject and the list rebuilt; the
            // account update request itself is sent only by saveChanges.
            selfProfile.saveObject(selfProfile);
            refreshAdapter();
        }
    }

    public void onEvent(ProfileErrorHolder event)
    {
        // Either outcome ends the pending save: loading is hidden and changed is cleared.
        hideLoading();
        changed = false;
        if(event.hasProfile())
        {
            // A returned profile closes the screen; otherwise the error message is shown and the
            // user stays here.
            super.goBack();
        }
        else
        {
            sendMessage(event.getErrorMessage());
        }
    }

    public void onEvent(Caption navigationventClick)
    {
        IWMyProfile selfProfile = getMyProfile();
        if(selfProfile == null) return;
        IWMyProfile.AccountEntity myAccount = selfProfile.getAccount();
        // The caption text serves as the row tag; each tag opens its editor with the request code
        // that onChildResult or onActivityResult checks.
        switch (navigationventClick.getText())
        {
            case "GENDER_TAG":
                openChildFragment(EditGenderFragment.newInstance(myAccount.getGender()), 1);
                break;
            case "SMOKING_TAG":
                openChildFragment(EditSmokingFragment.newInstance(myAccount.getSmoking()), 2);
                break;
            case "BODY_TAG":
                openChildFragment(EditBodyFragment.newInstance(myAccount.getBody_form()), 3);
                break;
            case "HEIGHT_TAG":
                openChildFragment(EditHeightFragment.newInstance(myAccount.getHeight()), 4);
                break;
            case "ACTIVITY_TAG":
                openChildFragment(EditActivityFragment.newInstance(myAccount.getOccupation(), myAccount.getGender(), myAccount.getProfession()), 5);
                break;
            case "ACTIVITY_TYPE_TAG":
                openProfessionChooser(myAccount);
                break;
            case "HOMETOWN_TAG":
                Intent intent = new Intent(getActivity(), ChangeHometownActivity.class);
                // Hometown opens the location screen with type 2 and request code 6; current
                // location uses type 1, an extra flag and request code 7.
                intent.putExtra("UPDATE_LOCATION_TYPE", 2);
                startActivityForResult(intent, 6);
                break;
            case "CURRENT_LOCATION_TAG":
                intent = new Intent(getActivity(), ChangeHometownActivity.class);
                intent.putExtra("update_location_type_from_user_info", true);
                intent.putExtra("UPDATE_LOCATION_TYPE", 1);
                startActivityForResult(intent, 7);
                break;
            default:
                // An unknown tag throws here, unlike unknown tags in the EditRequestEvent handler,
                // which are ignored.
                throw new IllegalArgumentException("Unknown IWNavigationClickEvent tag");
        }
    }
}
