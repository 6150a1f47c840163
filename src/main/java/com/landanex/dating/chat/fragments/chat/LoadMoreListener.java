/*
 * Asks its implementer to fetch the next page; ChatThreadsFragment loads ten more threads.
 */
package com.landanex.dating.chat.fragments.chat;

public interface LoadMoreListener {
    void onLoadMore();
}
