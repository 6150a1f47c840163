/*
 * Generic in-memory list that caches items and pages in more, first from local storage and then,
 * for any shortfall, from a remote source. Subclasses supply fetchItems for local items, loadRange
 * for the rest, matches for id lookups and onLoadResult for completion. hasMore starts true, is
 * reset by clear and is otherwise set by callers. addItem drops items already contained, while
 * insertItem moves an existing item to the new position.
 */
package com.landanex.dating.chat.r.recovery;

import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * this class represents an actual
 * local cache of all sync-ed messages
 *
 */
public abstract class PagedList<T> {
    private final List<T> items;
    private boolean hasMore;


    public PagedList() {
        items = new ArrayList<>();
        hasMore = true;
    }

    public List<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }

    public void clear() {
        items.clear();
        hasMore = true;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void addItem(T item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void loadMore(int count, int start) {

        int localCount = count;
        int localStart = start;

        // items already held beyond start count towards the requested amount
        if (localStart < items.size() && items.size() - localStart < localCount) {
            localCount = localCount - (items.size() - localStart);
        }

        // New items are always fetched from the current end of the list.
        int position = items.size();

        List<T> localChunk = fetchItems(position, localCount);

        if (!ListUtils.isEmpty(localChunk)) {
            for (T message : localChunk) {
                // Local items are appended without addItem's duplicate check. Only items that do
                // not match id 0 reduce the remaining count and advance the next offset.
                items.add(message);
                if (!matches(message, 0)) {
                    localCount--;
                    position++;
                }
            }
        }

        // Whatever local storage could not cover is requested through loadRange at the next
        // offset.
        if (localCount > 0) {
            loadRange(position, localCount);
        }

        // Completion is reported here only when local items filled the request or no more are
        // expected; otherwise onLoadResult is not called by this method.
        if (localCount == 0 || !hasMore)
            onLoadResult(true, 0);
    }

    public void insertItem(int position, T item) {
        // Removing the existing copy first keeps a single copy, and the position then applies to
        // the shortened list.
        if (items.indexOf(item) != -1) {
            items.remove(item);
        }
        items.add(position, item);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public T findItem(int id) {
        for (T t : items) {
            if (matches(t, id)) {
                return t;
            }
        }
        // Returns the first item that matches the id, or null when none does.
        return null;
    }

    protected abstract boolean matches(T object, int id);

    public void removeItem(int id) {
        T item = findItem(id);
        if (item != null) {
            items.remove(item);
        }
    }

    public abstract void onLoadResult(boolean isUserRequest, int count);

    /**
     * this is where we have to fill the List<T> with actual objects
     */
    public abstract List<T> fetchItems(int offset, int count);

    /**
     * loads the items that were not available through fetchItems
     */
    public abstract void loadRange(int offset, int count);
}
