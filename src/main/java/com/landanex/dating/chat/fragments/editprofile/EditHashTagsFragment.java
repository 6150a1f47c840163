/*
 * Edits the hashtags on the user's own profile: existing tags come from the profile account and
 * are drawn as colored chips, and 60 suggestion strings from resources are drawn as gray chips.
 * Adding a tag, by typing and confirming or by tapping a suggestion, appends it to the account's
 * tag list, sends an AccountUpdateRequest and refreshes chat; the local list and chips are rebuilt
 * when a ProfileErrorHolder event arrives. Removal runs through an ImagePickerHolder event and a
 * dialog. Events reach the fragment only between onResume and onPause, and the input's focus and
 * text listeners switch the hint, icon, OK and delete controls.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.o.imagepicker.ImagePickerHolder;
import com.landanex.dating.chat.events.ProfileErrorHolder;
import com.landanex.dating.chat.font.LatoRegularEditTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWDetailInfo;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.request.account.AccountUpdateRequest;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.StringUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import com.landanex.dating.chat.views.hashtag.ColoredHashtagView;
import com.landanex.dating.chat.views.hashtag.GrayHashtagView;
import com.landanex.dating.chat.views.hashtag.HashtagView;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import de.greenrobot.event.EventBus;

/**
 * Fragment to show given hashtags and allow choosing hashtags.
 */
public class EditHashTagsFragment extends BaseFragment2 {

    /**
     * Tag names as last read from the profile; they feed the colored chips, the 10-tag limit and
     * the duplicate checks. The list is replaced wholesale in onCreateView and onEvent, and edited
     * in place only when a removal is confirmed.
     */
    private List<String> existingHashTags = new ArrayList<>();
    /**
     * Loaded once in onCreateView and not changed afterwards.
     */
    private List<String> suggestionHashTags = new ArrayList<>();

    IWToolbar toolbar;

    LatoRegularEditTextView hashTagInput;

    View rowIcon;

    /**
     * Layout around the confirm icon; its visibility follows whether the input has text, while
     * clicks are bound to the icon inside it.
     */
    View okButton;

    View rowDelete;

    TextView characterCounter;

    FlowLayout suggestionHashTagsFlowLayout;

    LinearLayout suggestionHashTagsLayout;

    FlowLayout existingHashTagsFlowLayout;

    public static EditHashTagsFragment newInstance() {
        EditHashTagsFragment fragment = new EditHashTagsFragment();
        return fragment;
    }

    @Override
    public void goBack() {
        super.goBack();
        // Result code 1 with no data is set after navigating back.
        setResult(1, null);

    }

    /**
     * Show existing hashtags.
     */
    private void showExistingHashTags() {
        // Clearing first makes repeated calls replace the chips instead of appending; the index i
        // becomes the chip's position in its HashtagData.
        existingHashTagsFlowLayout.removeAllViews();
        for (int i = 0; i < existingHashTags.size(); i++) {
            HashtagView hashtagView = new ColoredHashtagView(getContext());
            hashtagView.bind(new HashtagView.HashtagData(i, true, existingHashTags.get(i)));
            existingHashTagsFlowLayout.addView(hashtagView);
        }
    }

    /**
     * Show suggestion ( gray )  hashtags.
     */
    private void showSuggestionHashTags() {
        suggestionHashTagsFlowLayout.removeAllViews();
        for (int i = 0; i < suggestionHashTags.size(); i++) {
            final String hashTag = suggestionHashTags.get(i);
            GrayHashtagView grayHashtagView = new GrayHashtagView(getContext());
            // A suggestion the user already has is bound as enabled, and the click handler below
            // ignores enabled chips; for example, if the existing tags include "music", tapping
            // the "music" suggestion does nothing.
            boolean enabled = isExistingHashTag(hashTag);
            final HashtagView.HashtagData data = new HashtagView.HashtagData(i, false, enabled ,hashTag);
            grayHashtagView.bind(data);
            suggestionHashTagsFlowLayout.addView(grayHashtagView);
            grayHashtagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.enabled) {
                        return;
                    }
                    // Same 10-tag cap as okClicked: with 10 tags present a tap only shows a
                    // notification.
                    if (existingHashTags.size()>= 10) {
                        sendMessage(getString(R.string.ls_profile_notification_11hashtags));
                        return;
                    }
                    IWMyProfile.AccountEntity account = getMyProfile().getAccount();
                    IWDetailInfo.HashTagsBean hashTagsBean = new IWDetailInfo.HashTagsBean(hashTag);
                    // Mutates the shared profile account in place before sending it;
                    // existingHashTags and the chips stay as they are here and are reloaded in
                    // onEvent(ProfileErrorHolder).
                    account.getDetail_info().getHash_tags().add(hashTagsBean);
                    sendRequest(new AccountUpdateRequest(account, 4, getContext()));
                    refreshChat();

                }
            });
        }
    }

    /**
     * Load existing hashtags.
     */
    private List<String> loadExistingHashTags() {
        List<String> list = new ArrayList<>();
        // Reads the names from the profile account's detail info on each call, so it picks up tags
        // the click handlers appended to that account.
        for (IWDetailInfo.HashTagsBean hashTagsBean : getMyProfile().getAccount().getDetail_info().getHash_tags()) {
            list.add(hashTagsBean.getName());
        }
        return list;
    }

    /**
     * Load suggestion hashtag recommendations.
     */
    private List<String> loadSuggestionHashTags() {
        List<String> list = new ArrayList<>();
        // Fetches the string resources ls_hashtag_recommendation_1 through
        // ls_hashtag_recommendation_60 by name and strips one leading '#', so "#travel" becomes
        // "travel"; isExistingHashTag compares exact strings, so that stripped form is what gets
        // matched.
        for (int i = 1; i <= 60; i++){
            String tag = AppUtils.getStringByName("ls_hashtag_recommendation_"+i) ;
            if (tag.startsWith("#")) {
                tag = tag.substring(1);
            }
            list.add(tag);
        }
        return list;
    }

    /**
     * Restores the default hint of hashTagInput.
     */
    private void updateHashTagHint() {
        hashTagInput.setHint(getContext().getString(R.string.ls_profile_header_profile_33_add));
    }

    private boolean isExistingHashTag(String hashTag) {
        // Exact, case-sensitive list lookup, used both to mark suggestions and to reject duplicate
        // input.
        return existingHashTags.contains(hashTag);
    }

    /**
     * Checks run in a fixed order, and each failure shows one notification and stops: blacklisted
     * word, 10-tag cap, character whitelist, then duplicate. Text that passes all of them but is
     * empty adds nothing.
     */
    public void okClicked() {
        String sugestionHashTag = hashTagInput.getText().toString();
        if (StringUtils.findBlacklistedWord(getContext(), sugestionHashTag) != null) {
            sendMessage(getString(R.string.ls_profile_notification_hashtag_forbidden_android));
            return;
        }
        if (existingHashTags.size()>= 10) {
            sendMessage(getString(R.string.ls_profile_notification_11hashtags));
            return;
        }
        if (!AppUtils.matchesCharacterWhitelist(getContext(), hashTagInput.getText().toString())) {
            sendMessage(getString(R.string.ls_profile_notification_hashtag_wrong));
            return;
        }
        if (isExistingHashTag(sugestionHashTag)) {
            sendMessage(getString(R.string.ls_profile_notification_hashtag_twice_android));
            return;
        }
        if (sugestionHashTag.length() > 0) {
            IWMyProfile.AccountEntity account = getMyProfile().getAccount();
            IWDetailInfo.HashTagsBean hashTagsBean = new IWDetailInfo.HashTagsBean(sugestionHashTag);
            account.getDetail_info().getHash_tags().add(hashTagsBean);
            sendRequest(new AccountUpdateRequest(account, 4, getContext()));
            refreshChat();
            // Clears the field, keeps focus on it and restores the hint, ready for the next tag.
            rowDeleteClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_edit_hashtags, container, false);
        // The generated binding assigns the view fields here, so every use of a view below has to
        // come after this call.
        ButterKnife.bind(this, view);
        toolbar
                .setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_profile_header_profile_hashtags))
                .setNavigationBackAction(this);
        // On focus the hint and suggestions are hidden; on blur the suggestions return and, if the
        // field is empty, the hint and row icon come back. In both cases OK and delete are shown
        // only while there is text.
        hashTagInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hashTagInput == null || hashTagInput.getText() == null) {
                    return;
                }
                String hashTag = hashTagInput.getText().toString();
                if (v.equals(hashTagInput)) {
                    if (hasFocus) {
                        hashTagInput.setHint("");
                        suggestionHashTagsLayout.setVisibility(View.GONE);
                        rowIcon.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(hashTag)) {
                            // INVISIBLE keeps the OK button's space in the row, whereas the delete
                            // control is taken out with GONE.
                            okButton.setVisibility(View.INVISIBLE);
                            rowDelete.setVisibility(View.GONE);
                        } else {
                            okButton.setVisibility(View.VISIBLE);
                            rowDelete.setVisibility(View.VISIBLE);
                        }
                    } else {
                        suggestionHashTagsLayout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(hashTag)) {
                            updateHashTagHint();
                            okButton.setVisibility(View.INVISIBLE);
                            rowDelete.setVisibility(View.GONE);
                            rowIcon.setVisibility(View.VISIBLE);
                        } else {
                            okButton.setVisibility(View.VISIBLE);
                            rowDelete.setVisibility(View.VISIBLE);
                            rowIcon.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        hashTagInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit updates the counter and hides the row icon; OK and delete appear only
                // while the text is non-empty.
                updateCharacterCounter(s);
                if (TextUtils.isEmpty(s)) {
                    rowIcon.setVisibility(View.GONE);
                    okButton.setVisibility(View.INVISIBLE);
                    rowDelete.setVisibility(View.GONE);
                } else {
                    rowIcon.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    rowDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // Existing tags have to be loaded before showSuggestionHashTags runs, because it marks
        // suggestions by looking them up in that list.
        existingHashTags = loadExistingHashTags();
        suggestionHashTags = loadSuggestionHashTags();
        showExistingHashTags();
        showSuggestionHashTags();
        return view;
    }

    /**
     * Handles any ProfileErrorHolder event the same way: it rebuilds the tag list from the account
     * and redraws both chip groups, so the enabled state of the suggestions follows the new list.
     */
    public void onEvent(ProfileErrorHolder holder) {
        hideLoading();
        existingHashTags = loadExistingHashTags();
        showExistingHashTags();
        showSuggestionHashTags();
        updateHashTagHint();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means neither onEvent handler runs while the fragment is not
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public void rowDeleteClicked() {
        hashTagInput.setText("");
        hashTagInput.requestFocus();
        updateHashTagHint();
    }

    private void updateCharacterCounter(CharSequence s) {
        // The counter appears from 15 characters and shows the length against 25; for example, 18
        // characters gives "18 / 25".
        characterCounter.setVisibility(s.length() >= 15 ? View.VISIBLE : View.GONE);
        characterCounter.setText(AppUtils.formatUs("%d / %d", s.length(), 25));
    }

    /**
     * Takes the chip data carried by the event and, only when the dialog's ok view is clicked,
     * drops that tag from existingHashTags, redraws both chip groups, replaces the account's tag
     * list with one rebuilt from the remaining names and sends it.
     */
    public void onEvent(ImagePickerHolder holder) {
        final HashtagView.HashtagData data =  holder.getPicker();
        DialogManager.getInstance().showNotEnoughDiamondsDialog(getChatActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ok) {
                    refreshChat();
                    existingHashTags.remove(data.text);
                    showExistingHashTags();
                    data.enabled = true;
                    showSuggestionHashTags();
                    IWMyProfile.AccountEntity account = getMyProfile().getAccount();
                    // A fresh list replaces the account's tags, so the request carries exactly the
                    // names left in existingHashTags.
                    List<IWDetailInfo.HashTagsBean> hashTagsBeanList = new ArrayList<>();
                    if (!ListUtils.isEmpty(existingHashTags)){
                        for (String s: existingHashTags){
                            hashTagsBeanList.add(new IWDetailInfo.HashTagsBean(s));
                        }
                    }
                    account.getDetail_info().setHash_tags(hashTagsBeanList);
                    sendRequest(new AccountUpdateRequest(account,
                            4, getContext()));
                }
            }
        });
    }
}
