/*
 * Binds the empty state of a community list: it sizes the root view, shows either the plain or the
 * filtered empty message, and wires both search buttons to one listener.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.CommunityEmptyItem;

public class CommunityEmptyViewHolder extends BaseViewHolder<CommunityEmptyItem> {
    private final View communityEmptyView;
    private final View communityEmpty;
    private final View communityEmptyFilter;
    private final View searchButton;
    private final View searchButtonFilter;

    public CommunityEmptyViewHolder(View itemView) {
        super(itemView);

        communityEmptyView = itemView.findViewById(R.id.community_empty_view);
        communityEmpty = itemView.findViewById(R.id.community_empty);
        communityEmptyFilter = itemView.findViewById(R.id.community_empty_filter);
        searchButton = itemView.findViewById(R.id.community_empty_search_button);
        searchButtonFilter = itemView.findViewById(R.id.community_empty_search_button_filter);
    }

    @Override
    public void bind(CommunityEmptyItem item, Context context) {
        // The root's layout height is taken from the item's getLabelResId value; requestLayout is
        // needed because editing the params in place does not start a new layout pass.
        communityEmptyView.getLayoutParams().height = item.getLabelResId();
        communityEmptyView.requestLayout();

        // The two variants are exclusive: isVisible true shows the filter version and hides the
        // plain one, false does the reverse.
        communityEmpty.setVisibility(item.isVisible() ? View.GONE : View.VISIBLE);
        communityEmptyFilter.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);

        searchButton.setOnClickListener(item.getClickListener());
        searchButtonFilter.setOnClickListener(item.getClickListener());
    }
}
