/*
 * Event that pairs the page parameters with the loaded result. The tag of the screen that made the
 * request is not kept in a field of its own; it is passed to the ObjectEvent base class.
 */
package com.landanex.dating.chat.communities;

import com.landanex.dating.chat.app.events.ObjectEvent;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.paging.PageListParams;

/**
 * One loaded page of users: the page parameters, the result and, as the value, the tag of the
 * screen that asked for it.
 */
public final class CommunityListEvent extends ObjectEvent {
    private final PageListParams pageListParams;
    private final IWCommunity result;

    public CommunityListEvent(PageListParams pageListParams, IWCommunity result, Object tag) {
        super(tag);
        this.pageListParams = pageListParams;
        this.result = result;
    }

    /**
     * Reads the tag back through the base class's getValue, so receivers can match a page to the
     * screen that asked for it.
     */
    public Object getTag() {
        return getValue();
    }

    public PageListParams getPageListParams() {
        return pageListParams;
    }

    public IWCommunity getResult() {
        return result;
    }
}
