/*
 * Turns community list items into view holders on top of a native-ad adapter. It builds user rows,
 * an empty-state row and a footer row itself, and passes every other view type to the parent.
 * Before a page of items goes to the parent's ad-aware setter, it appends a footer once no next
 * page remains. The listener given to the constructor is handed to each user row holder.
 */
package com.landanex.dating.chat.fragments.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.NativeAdAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.CommunityEmptyItem;
import com.landanex.dating.chat.adapters.items.FooterItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.CommunityEmptyViewHolder;
import com.landanex.dating.chat.adapters.viewholders.CommunityViewHolder;
import com.landanex.dating.chat.adapters.viewholders.PlaceholderViewHolder;

import java.util.List;

public class CommunityAdapter extends NativeAdAdapter
{
	/**
	 * Built once from the constructor's context and reused for every holder this adapter inflates.
	 */
	private LayoutInflater layoutInflater;
	private CommunityUserListener listener;
	
	public CommunityAdapter(Context context, View headerView, boolean isShowBanner, CommunityUserListener listener)
	{
		super(context, headerView, isShowBanner);	
		this.listener = listener;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	protected boolean isAdsEnabled() {
		// Ads are switched on for this list in every case.
		return true;
	}

	@Override
	public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{				
		// viewType is a ViewHolderType ordinal; any type not matched below falls through to the
		// parent's factory.
		ViewHolderType viewHolderType = ViewHolderType.fromOrdinal(viewType);
		if (viewHolderType == ViewHolderType.COMMUNITY_HOLDER) {
			return new CommunityViewHolder(layoutInflater.inflate(R.layout.community_view_holder, parent, false), listener);
		} else if (viewHolderType == ViewHolderType.COMMUNITY_EMPTY) {
			return new CommunityEmptyViewHolder(layoutInflater.inflate(R.layout.community_view_empty_holder, parent, false));
		} else if (viewHolderType == ViewHolderType.VIEW_FOOTER) {
			View v = layoutInflater.inflate(R.layout.recycle_view_footer, parent, false);
			return new PlaceholderViewHolder(v);
		} else {
			return super.createItemViewHolder(parent, viewType);
		}
	}

	@Override
	public void setItemsWithAds(List<BaseItem> items, boolean isHasNextPage)
	{
		// On the last page a footer follows the users, unless the list shows the empty state
		if (!isHasNextPage)
		{
			// An empty list gets no footer. For example, 20 users on the last page become 21 items
			// with the footer last. The footer is added to the caller's own list before the parent
			// sees it.
			if (items.size() > 0)
			{
				BaseItem firstItem = items.get(0);
				if (!(firstItem instanceof CommunityEmptyItem))
				{
					items.add(new FooterItem());	
				}
			}
		}

		super.setItemsWithAds(items, isHasNextPage);
	}
}
