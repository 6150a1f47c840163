/*
 * Carries a community and its paging filter as an ObjectEvent around the given payload object. The
 * payload goes to the ObjectEvent constructor, and the getters expose the community and filter.
 */
package com.landanex.dating.chat.communities;

import com.landanex.dating.chat.app.events.ObjectEvent;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.paging.PageListParams;

public final class CommunityEvent extends ObjectEvent {
    private final IWCommunity community;
    private final PageListParams filter;

    public CommunityEvent(double distance, double velocity, PageListParams filter, IWCommunity community, Object object) {
        super(object);
        this.community = community;
        this.filter = filter;
    }

    public IWCommunity getCommunity() {
        return community;
    }

    public PageListParams getFilter() {
        return filter;
    }
}
