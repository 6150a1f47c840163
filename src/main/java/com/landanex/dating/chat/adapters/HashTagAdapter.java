/*
 * Adds hash-tag, disabled hash-tag and quiz rows to the profile-edit holder mapping and hands
 * every other view type to ProfileEditAdapter, which throws for types it does not know. The items
 * go to the parent constructor, which stores them through setItems. The two listeners kept here
 * reach holders only when those holders are created.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.HashTagDisabledViewHolder;
import com.landanex.dating.chat.adapters.viewholders.HashTagViewHolder;
import com.landanex.dating.chat.adapters.viewholders.ViewQuizViewHolder;
import com.landanex.dating.chat.fragments.AccountListener;

import java.util.List;

public class HashTagAdapter extends ProfileEditAdapter {

    private HashTagViewHolder.OnHashTagClickListener hashTagListener;
    private AccountListener quizCallback;

    public HashTagAdapter(List<BaseItem> baseItems,
                          HashTagViewHolder.OnHashTagClickListener hashTagListener,
                          AccountListener quizCallback,
                          Context context) {
        super(baseItems, context);
        this.quizCallback = quizCallback;
        this.hashTagListener = hashTagListener;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolderType type = ViewHolderType.fromOrdinal(viewType);
        // viewType arrives as a ViewHolderType ordinal, the same encoding ProfileEditAdapter
        // switches on.
        switch (type) {
            case VIEW_HASH_TAGS:
                return new HashTagViewHolder(HashTagViewHolder.createView(parent), hashTagListener, false);
            case VIEW_HASH_TAGS_DISABLED:
                return new HashTagDisabledViewHolder(HashTagDisabledViewHolder.createView(parent));
            case VIEW_QUIZ:
                // Each quiz holder gets quizCallback through setListener right after it is built.
                ViewQuizViewHolder viewQuizViewHolder = new ViewQuizViewHolder(ViewQuizViewHolder.inflateView(parent));
                viewQuizViewHolder.setListener(quizCallback);
                return viewQuizViewHolder;
            default:
                return super.createItemViewHolder(parent, viewType);
        }
    }
}
