/*
 * Extends ObjectEvent with a value and adds an IWCommunity and a PageListParams source; all three
 * are fixed at construction.
 */
package com.landanex.dating.chat.o.suggestions;

import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.app.events.ObjectEvent;

public final class CommunityItem extends ObjectEvent {

    private final IWCommunity community;
    private final PageListParams source;

    /**
     * The parameters come in the order source, community, value; value goes to the ObjectEvent
     * constructor first, as Java requires, before the two fields are set.
     */
    public CommunityItem(PageListParams source, IWCommunity community, Object value) {
        super(value);
        this.community = community;
        this.source = source;
    }

    public IWCommunity getCommunity() {
        return community;
    }

    public PageListParams getSource() {
        return source;
    }
}
