/*
 * Edits the nickname in a single text row and saves it through an account update when a
 * PickerPlaceholder event arrives. The text listener keeps username current, enables the right
 * button only for non-empty text, and shows a length counter near the 13-character limit.
 * onEvent(PickerPlaceholder) validates the name and sends the request. onEvent(ProfileErrorHolder)
 * then either closes the screen with a result or shows the error.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.EditBoxAdapter;
import com.landanex.dating.chat.adapters.ProfileEditAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.EditRowItem;
import com.landanex.dating.chat.adapters.viewholders.EditBoxViewHolder;
import com.landanex.dating.chat.o.imagepicker.PickerPlaceholder;
import com.landanex.dating.chat.events.ProfileErrorHolder;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.request.account.AccountUpdateRequest;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.StringUtils;
import com.landanex.dating.chat.utils.Validator;

import java.util.ArrayList;
import java.util.List;

public class EditUsernameFragment extends EditProfileParent {
    private String username;

    public static EditUsernameFragment newInstance(String username) {
        EditUsernameFragment f = new EditUsernameFragment();
        Bundle args = new Bundle();
        args.putString("EDIT_USERNAME_TAG", username);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<BaseItem> createItems() {
        List<BaseItem> items = new ArrayList<>();
        items.add(new EditRowItem("EDIT_USERNAME_TAG", username, true));
        return items;
    }

    @Override
    protected String getTitle() {
        return getContext().getResources().getString(R.string.ls_profile_edit_username_header);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRightButtonVisible(true);
        setUseAlternateToolbar(true);

        Bundle b = getArguments();
        // Read before the parent creates its view. This relies on the arguments that newInstance
        // always sets.
        username = b.getString("EDIT_USERNAME_TAG");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setAdapter(ProfileEditAdapter adapter) {
        super.setAdapter(new EditBoxAdapter(createItems(), new EditBoxViewHolder.EditBoxListener() {
            @Override
            public void onTextEntered(String s) {
                username = s;
                setRightButtonEnabled(StringUtils.isNotEmpty(username));
                // The counter appears from 8 of the 13 allowed characters, so 9 typed characters
                // show "9 / 13"; shorter input hides it.
                if (username.length() >= 8) {
                    setFooter(true, AppUtils.formatUs("%d / %d", username.length(), 13));
                } else {
                    setFooterVisible(false);
                }
            }

            @Override
            public int getMaxLength() {
                return 13;
            }
        }, getChatActivity()));
    }

    public void onEvent(PickerPlaceholder event) {
        // The checks run in order and stop at the first failure: too short, not alphanumeric,
        // digits only, then a blacklisted word. Only a name that passes all four is sent.
        if (Validator.isShortString(username)) {
            sendTextMessage(getActivity().getString(R.string.ls_reg_notification_username_short));
            return;
        }

        if (Validator.isNotAlphanumeric(username)) {
            sendTextMessage(getActivity().getString(R.string.ls_reg_textfield_reg_name_description));
            return;
        }

        if (Validator.isDigitsOnly(username)) {
            sendTextMessage(getActivity().getString(R.string.ls_reg_notification_username_wrong));
            return;
        }

        if (StringUtils.findBlacklistedWord(getContext(), username) != null) {
            sendMessage(getContext().getResources().getString(R.string.ls_reg_notification_username_forbidden));
            return;
        }

        showProgress();
        // Only the nickname is changed on the stored account entity, and then the whole entity is
        // sent.
        IWMyProfile.AccountEntity entity = getMyProfile().getAccount();
        entity.setNickname(username);
        sendRequest(new AccountUpdateRequest(entity, 1, getContext()));
    }

    public void onEvent(ProfileErrorHolder event) {
        // Progress is hidden either way. A response carrying a profile sets result code 1 with no
        // extras and goes back; any other response shows its error and keeps the screen open.
        hideProgress();
        if (event.hasProfile()) {
            setResult(1, (Bundle) null);
            goBack();
        } else {
            sendMessage(event.getErrorMessage());
        }
    }
}
