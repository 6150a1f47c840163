/*
 * Load-more row holding loading and enabled flags and an optional LoadMoreListener, all fixed at
 * construction.
 */
package com.landanex.dating.chat.adapters.items;

public class LoadMoreItem extends BaseItem {
    private boolean loading;
    private LoadMoreListener listener;
    private boolean enabled;

    /**
     * Chains to the three-argument constructor with loading false, no listener and enabled false.
     */
    public LoadMoreItem() {
        this(false);
    }

    /**
     * The listener is null here, so callers of getListener must handle null.
     */
    public LoadMoreItem(boolean loading) {
        this(loading, null, false);
    }

    public LoadMoreItem(boolean loading, LoadMoreListener listener, boolean enabled) {
        this.loading = loading;
        this.listener = listener;
        this.enabled = enabled;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.LOAD_MORE;
    }

    public LoadMoreListener getListener() {
        return listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoading() {
        return loading;
    }
}
