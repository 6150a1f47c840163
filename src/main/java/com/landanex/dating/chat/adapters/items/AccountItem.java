/*
 * Base for list items that carry a BaseAccount and pass an optional title up to BaseItem.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.BaseAccount;

abstract public class AccountItem extends BaseItem {
    private BaseAccount account;

    public AccountItem(String title, BaseAccount account) {
        super(title);
        this.account = account;
    }

    /**
     * Leaves the title null through BaseItem's no-argument constructor.
     */
    public AccountItem(BaseAccount account) {
        this.account = account;
    }

    public BaseAccount getAccount() {
        return account;
    }
}
