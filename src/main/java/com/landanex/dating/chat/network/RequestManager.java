/*
 * An ApiClient bound to the application object and to one tag for the screen's lifetime.
 */
package com.landanex.dating.chat.network;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.paging.ApiClient;

/**
 * The API client of one screen: every request it sends carries the screen's tag, so the screen
 * cancels them all when it goes away.
 */
public class RequestManager extends ApiClient {
    private final String tag;

    public RequestManager(final String tag) {
        super(IWApplication.getInstance(), tag);
        this.tag = tag;
    }

    /**
     * Cancels only requests sent with this instance's tag. Other screens' requests keep running.
     */
    public void cancelRequests() {
        cancelRequests(tag);
    }
}
