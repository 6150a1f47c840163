/*
 * An immutable offset/limit window for paged lists, which ApiClient.page sends as offset and
 * limit. New pages are derived as new values: nextPage moves forward by one limit, firstPage
 * resets the offset, and isFull and isPartialPage judge a received page against the limit.
 */
package com.landanex.dating.chat.paging;

import com.landanex.dating.chat.utils.ListUtils;

import java.io.Serializable;
import java.util.Collection;

public class PageListParams implements Serializable {
    private final int offset;
    private final int limit;

    public PageListParams(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Offset 0 with Integer.MAX_VALUE as the limit. nextPage from it gives an offset of MAX_VALUE,
     * and one more nextPage overflows to a negative offset.
     */
    public static PageListParams unlimited() {
        return new PageListParams(0, Integer.MAX_VALUE);
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isFirstPage() {
        return this.getOffset() == 0;
    }

    /**
     * Two instances are equal when both offset and limit match, and hashCode uses the same two
     * fields.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PageListParams.class != o.getClass()) {
            return false;
        }

        final PageListParams that = (PageListParams) o;

        if (offset != that.offset) {
            return false;
        }
        return limit == that.limit;

    }

    @Override
    public int hashCode() {
        int result = offset;
        result = 31 * result + limit;
        return result;
    }

    @Override
    public String toString() {
        return "PageListParams{" +
                "offset=" + offset +
                ", limit=" + limit +
                '}';
    }

    /**
     * (0, 25) becomes (25, 25), then (50, 25).
     */
    public static PageListParams nextPage(final PageListParams previousParams) {
        return new PageListParams(previousParams.getOffset() + previousParams.getLimit(),
                previousParams.getLimit());
    }

    /**
     * The first page is never partial, while (25, 25) with 10 items is.
     */
    public boolean isPartialPage(final Collection<?> items) {
        return (!this.isFirstPage() && items.size() < this.getLimit());
    }

    public PageListParams(final int limit) {
        this.offset = 0;
        this.limit = limit;
    }

    /**
     * An empty collection is never full; otherwise a page is full only when its size equals the
     * limit exactly, for example 25 items for a limit of 25.
     */
    public boolean isFull(final Collection<?> items) {
        Boolean isEmpty = ListUtils.isEmpty(items);

        if (isEmpty) {
            return false;
        }

        return items.size() == this.getLimit();
    }

    /**
     * Keeps the limit and sets the offset to 0.
     */
    public static PageListParams firstPage(final PageListParams oldParams) {
        return new PageListParams(0, oldParams.getLimit());
    }

    /**
     * Starts at offset 0 with a limit of 25.
     */
    public PageListParams() {
        this.offset = 0;

        this.limit = 25;
    }

}
