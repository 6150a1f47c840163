/*
 * Shows an account's hashtags as coloured chips, in either edit or view mode fixed at
 * construction. bind records the item's title as sourceId, picks which empty placeholder to show,
 * rebuilds the chips and shows the manage button only in edit mode. Tapping a chip calls the
 * optional OnHashTagClickListener with the account's user id. Tapping the manage button posts a
 * Caption carrying sourceId on the default EventBus.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.AccountItem;
import com.landanex.dating.chat.o.imagepicker.Caption;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWDetailInfo;
import com.landanex.dating.chat.models.IWHashTagOrPersonality;
import com.landanex.dating.chat.views.hashtag.ColoredHashtagView;
import com.landanex.dating.chat.views.hashtag.HashtagView;

import java.util.List;

import de.greenrobot.event.EventBus;
import org.apmem.tools.layouts.FlowLayout;

public class HashTagViewHolder extends BaseViewHolder<AccountItem> {
    public View emptyEditMode;
    public View emptyViewMode;
    public FlowLayout flowLayout;
    /**
     * Holds the title of the last bound item. It stays null until bind runs, so a manage click
     * before that posts a Caption holding null.
     */
    private String sourceId;
    public View addTagButton;
    private BaseAccount account;
    private boolean editMode;
    /**
     * May be null, and chip clicks then do nothing.
     */
    private OnHashTagClickListener listener;

    public HashTagViewHolder(View itemView, OnHashTagClickListener _listener, boolean mode) {
        super(itemView);
        editMode = mode;
        listener = _listener;
    }

    public void onManageHashTagsClicked() {
        EventBus.getDefault().post(new Caption(sourceId));
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_view_hashtags, parent, false);
    }

    @Override
    public void bind(AccountItem data, Context context) {
        account = data.getAccount();
        sourceId = data.getTitle();
        List<IWDetailInfo.HashTagsBean> hashTags = account.getDetail_info().getHash_tags();
        // At most one placeholder is visible. In edit mode an empty list shows emptyEditMode and
        // hides emptyViewMode; in view mode it is the reverse.
        if (editMode) {
            emptyEditMode.setVisibility((hashTags.isEmpty())
                    ? View.VISIBLE
                    : View.GONE);
            emptyViewMode.setVisibility(View.GONE);
        } else {
            emptyViewMode.setVisibility((hashTags.isEmpty())
                    ? View.VISIBLE
                    : View.GONE);
            emptyEditMode.setVisibility(View.GONE);
        }
        // Clears chips from an earlier bind before adding the current list.
        flowLayout.removeAllViews();

        for (int i = 0; i < hashTags.size(); i++) {
            addHashTagChip(hashTags.get(i), i, context);
        }
        // Shown only when editMode is true, so in view mode the manage action can't be reached.
        addTagButton.setVisibility((!editMode) ? View.GONE : View.VISIBLE);
    }

    private void addHashTagChip(IWDetailInfo.HashTagsBean hashTagBean, int position, Context context) {
        ColoredHashtagView hashtag = new ColoredHashtagView(context);
        boolean firstString = false;
        hashtag.bind(new HashtagView.HashtagData(position, firstString, hashTagBean.getName()));
        hashtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // account is read when the chip is tapped, not when it is built. Every bind
                // removes the old chips, so account still refers to the account whose tags
                // produced this chip.
                final IWHashTagOrPersonality model = new IWHashTagOrPersonality(hashTagBean.getName(), 1);
                model.setAvatarPublicId(account.getAvatarPublicId());
                if (listener != null) {
                    listener.onTagClicked(account.getUser_id(), model);
                }
            }
        });
        flowLayout.addView(hashtag);
    }

    /**
     * Receives the tapped tag with the account's avatar public id already set on it.
     */
    public interface OnHashTagClickListener {
        void onTagClicked(long userId, IWHashTagOrPersonality tag);
    }
}
