/*
 * Edits the vote-for-me text in one row and saves it through an account update when a
 * PickerPlaceholder event arrives. It follows the username editor, but with a 35-character limit
 * and a blacklist check as its only validation. The screen closes with result code 1 once a
 * response carrying a profile comes back.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;
import android.text.InputType;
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

import java.util.ArrayList;
import java.util.List;

public class EditVoteFragment extends EditProfileParent {
    private String voteForMe;

    public static EditVoteFragment newInstance(String value) {
        EditVoteFragment f = new EditVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VOTE_FOR_ME_STRING_TAG", value);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected List<BaseItem> createItems() {
        List<BaseItem> items = new ArrayList<>();
        // Plain text with sentence capitalisation, so the keyboard capitalises the start of each
        // sentence.
        items.add(new EditRowItem("VOTE_FOR_ME_STRING_TAG", voteForMe, true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES));

        return items;
    }

    @Override
    protected String getTitle() {
        return getContext().getResources().getString(R.string.ls_profile_text_vote_android);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Read before the parent creates its view. This relies on the arguments set by
        // newInstance.
        voteForMe = bundle.getString("VOTE_FOR_ME_STRING_TAG");
        setRightButtonVisible(true);
        setUseAlternateToolbar(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setAdapter(ProfileEditAdapter adapter) {
        super.setAdapter(new EditBoxAdapter(createItems(), new EditBoxViewHolder.EditBoxListener() {
            @Override
            public void onTextEntered(String s) {
                voteForMe = s;
                setRightButtonEnabled(StringUtils.isNotEmpty(voteForMe));
                // The counter appears from 13 of the 35 allowed characters, so 20 typed characters
                // show "20 / 35".
                if (voteForMe.length() >= 13) {
                    setFooter(true, AppUtils.formatUs("%d / %d", voteForMe.length(), 35));
                } else {
                    setFooterVisible(false);
                }
            }

            @Override
            public int getMaxLength() {
                return 35;
            }
        }, getChatActivity()));
    }

    public void onEvent(PickerPlaceholder event) {
        // A blacklisted word blocks the save and shows a message. Otherwise only the vote text in
        // the account's detail info is changed before the entity is sent.
        if (StringUtils.findBlacklistedWord(getContext(), voteForMe) != null) {
            sendMessage(getContext().getResources().getString(R.string.ls_profile_notification_vote_forbidden_android));
        } else {
            showProgress();
            IWMyProfile.AccountEntity entity = getMyProfile().getAccount();
            entity.getDetail_info().setVote_for_me(voteForMe);
            sendRequest(new AccountUpdateRequest(entity, 2, getContext()));
        }
    }

    public void onEvent(ProfileErrorHolder event) {
        // A returned profile ends the screen with result code 1. Otherwise the error message is
        // shown and editing continues.
        hideProgress();
        if (event.hasProfile()) {
            setResult(1, (Bundle) null);
            goBack();
        } else {
            sendMessage(event.getErrorMessage());
        }
    }
}
