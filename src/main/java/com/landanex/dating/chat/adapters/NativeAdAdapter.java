/*
 * Base RecyclerView adapter that mixes native ads into a list of BaseItems, with an optional
 * header row first and a load-more row after the last item while hasMore is set. setItemsWithAds
 * builds a new list with ad items at fixed intervals, and setItems appends a later page without
 * ads. The NativeAdCache listener refreshes the whole list whenever an ad loads.
 * createItemViewHolder only handles ad, load-more, header and footer types, so subclasses create
 * the holders for their content rows.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.HeaderItem;
import com.landanex.dating.chat.adapters.items.LoadMoreItem;
import com.landanex.dating.chat.adapters.items.NativeAdItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.LoadMoreViewHolder;
import com.landanex.dating.chat.adapters.viewholders.NativeAdViewHolder;
import com.landanex.dating.chat.adapters.viewholders.PlaceholderViewHolder;
import com.landanex.dating.chat.thirdparty.ads.NativeAdCache;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdAdapter extends ItemListAdapter {
    private OnActionListener adCallback;
    private boolean showAds;
    private int adStartIndex = 0;
    private int adInterval = 2;
    private NativeAdCache adLoader;
    protected View headerView;
    protected View footerView;
    protected Context context;

    public NativeAdAdapter(Context context, View headerView, boolean enableAds) {
        this.context = context;
        this.headerView = headerView;
        // Ads stay off in debug builds whatever enableAds says. setShowAds can change this later,
        // but the change only takes effect at the next setItemsWithAds.
        this.showAds = !IWApplication.getInstance().isDebugBuild() && enableAds;
        this.adLoader = new NativeAdCache(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Any loaded ad triggers a full refresh, so ad rows that are already bound get
                // bound again.
                if (ad != null) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    protected abstract boolean isAdsEnabled();

    public void setItemsWithAds(List<BaseItem> baseItems, boolean hasMore) {
        List<BaseItem> itemsWithAds = new ArrayList<>();
        // With adStartIndex 0 and adInterval 2, five items give item 0, ad, item 1, item 2, ad,
        // item 3, item 4, ad. getAd receives the current list size, which is the ad's index before
        // the header is put in front.
        for (int i = 0; i < baseItems.size(); i++) {
            itemsWithAds.add(baseItems.get(i));
            if (showAds && i == adStartIndex) {
                itemsWithAds.add(new NativeAdItem(adLoader.getAd(context, itemsWithAds.size())));
            } else if (showAds && i > adStartIndex && (i - adStartIndex) != 0 && (i - adStartIndex) % adInterval == 0) {
                itemsWithAds.add(new NativeAdItem(adLoader.getAd(context, itemsWithAds.size())));
            }
        }
        if (headerView != null) {
            itemsWithAds.add(0, new HeaderItem());
        }
        // bindItemViewHolder reads hasMore to decide whether the position just past the last item
        // is the load-more row.
        this.hasMore = hasMore;
        super.setItems(itemsWithAds);
    }

    public void setItems(List<BaseItem> baseItems, boolean hasMore) {
        // Appends a further page to the list returned by getItems() instead of rebuilding it, so
        // no ads go in among the new items. The current list must not be empty, because its last
        // element is read.
        List<BaseItem> currentItems = getItems();
        // A trailing footer and then a trailing LoadMoreItem are removed so the new items follow
        // the last real item.
        if (footerView != null)  {
            currentItems.remove(currentItems.size() - 1); //remove footer
        }
        if (currentItems.get(currentItems.size() - 1) instanceof LoadMoreItem) {
            currentItems.remove(currentItems.size() - 1);
        }

        // add items to current collection
        for (BaseItem concreteItem : baseItems) {
            currentItems.add(concreteItem);
        }

        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewHolderType.NATIVE_AD.ordinal()) {
            // adCallback is read at creation time, so setAdCallback has to run before ad rows are
            // created.
            NativeAdViewHolder nativeAdViewHolder = new NativeAdViewHolder(NativeAdViewHolder.inflateView(parent), adCallback);
            return nativeAdViewHolder;
        }
        if (viewType == ViewHolderType.LOAD_MORE.ordinal()) {
            return new LoadMoreViewHolder(LoadMoreViewHolder.inflateView(parent));
        }
        if (viewType == ViewHolderType.VIEW_HEADER.ordinal()) {
            // Header and footer rows reuse the views given to the adapter, wrapped in
            // PlaceholderViewHolder.
            return new PlaceholderViewHolder(headerView);
        }
        if (viewType == ViewHolderType.VIEW_FOOTER.ordinal()) {
            return new PlaceholderViewHolder(footerView);
        }
        throw new IllegalArgumentException("ViewAdapter doesn't work");
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // The load-more row has no entry in the item list; it is bound to a new LoadMoreItem built
        // from isAdsEnabled().
        if (hasMore && position == getItems().size()) {
            holder.bind(new LoadMoreItem(isAdsEnabled()), context);
        } else {
            if (getItems().get(position) instanceof NativeAdItem) {
                NativeAdItem item = (NativeAdItem) getItems().get(position);
                // An ad item whose cached ad exists but has not loaded is asked to reload before
                // it is bound.
                if (item.getAdRef().get() != null && !item.isAdLoaded()) {
                    adLoader.reloadAd(context, (NativeAdCache.CachedAd) item.getAdRef().get());
                }
            }
            holder.bind((BaseItem) getItems().get(position), context);
        }
    }

    public int toAdapterPosition(int position) {
        // Adds one slot per adInterval positions: with adInterval 2, position 5 becomes 5 + 5 / 2
        // = 7.
        return position + (position / adInterval);
    }

    public void setAdCallback(OnActionListener adCallback) {
        this.adCallback = adCallback;
    }
}
