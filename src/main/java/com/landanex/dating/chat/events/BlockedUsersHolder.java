/*
 * Bundles a list of BlocksEntity records with a PageListParams owner so a receiver gets both from
 * one object; getBlocks and getOwner return the stored references directly.
 */
package com.landanex.dating.chat.events;

import com.landanex.dating.chat.models.IWBlockUserList;
import com.landanex.dating.chat.paging.PageListParams;

import java.util.List;

public class BlockedUsersHolder {

    /**
     * Nothing checks this for null, so getOwner can return null if null was passed.
     */
    private final PageListParams owner;
    private final List<IWBlockUserList.BlocksEntity> blocks;

    public BlockedUsersHolder(PageListParams owner, List<IWBlockUserList.BlocksEntity> blocks) {
        this.owner = owner;
        this.blocks = blocks;
    }

    public List<IWBlockUserList.BlocksEntity> getBlocks() {
        return blocks;
    }

    public PageListParams getOwner() {
        return owner;
    }
}
