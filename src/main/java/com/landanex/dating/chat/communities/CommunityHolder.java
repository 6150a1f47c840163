/*
 * Immutable wrapper that carries a single IWCommunity, set at construction and read back through
 * getCommunity.
 */
package com.landanex.dating.chat.communities;

import com.landanex.dating.chat.models.IWCommunity;

public final class CommunityHolder {
    private final IWCommunity community;

    public CommunityHolder(IWCommunity community) {
        this.community = community;
    }

    public IWCommunity getCommunity() {
        return community;
    }
}
