/*
 * Shows an account's hashtags as read-only chips. bind takes the account from the AccountItem,
 * toggles the empty-state view, then rebuilds the FlowLayout with one DisabledHashtagView per tag.
 * Unlike HashTagViewHolder, the chips get no click listener. HashTagDisabledViewHolder_ViewBinding
 * supplies the views.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.AccountItem;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWDetailInfo;
import com.landanex.dating.chat.views.hashtag.DisabledHashtagView;
import com.landanex.dating.chat.views.hashtag.HashtagView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class HashTagDisabledViewHolder extends BaseViewHolder<AccountItem> {
    private BaseAccount account;
    FlowLayout flowLayout;
    View emptyViewMode;

    public HashTagDisabledViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AccountItem data, Context context) {

        account = data.getAccount();
        // The tag list must be non-null. An empty list shows only the empty-state view and adds no
        // chips.
        List<IWDetailInfo.HashTagsBean> hashTags = account.getDetail_info().getHash_tags();
        emptyViewMode.setVisibility((hashTags.isEmpty())
                ? View.VISIBLE
                : View.GONE);
        // A holder can be bound more than once, so the old chips are cleared first. Otherwise tags
        // from an earlier account would stay in the layout next to the new ones.
        flowLayout.removeAllViews();

        for (int i = 0; i < hashTags.size(); i++) {
            addHashTagChip(hashTags.get(i), i, context);
        }
    }

    private void addHashTagChip(IWDetailInfo.HashTagsBean hashTagBean, int position, Context context) {
        HashtagView hashtag = new DisabledHashtagView(context);
        // Passed as false for every chip. The position is the tag's index in the list, starting at
        // 0.
        boolean firstString = false;
        hashtag.bind(new HashtagView.HashtagData(position, firstString, hashTagBean.getName()));
        flowLayout.addView(hashtag);
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.disabled_view_hashtags, parent, false);
    }
}
