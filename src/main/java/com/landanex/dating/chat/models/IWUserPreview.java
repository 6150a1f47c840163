/*
 * Wraps a single UsersEntity account for a user preview, with only a getter and a setter.
 */
package com.landanex.dating.chat.models;

public class IWUserPreview extends BaseModel {

    private UsersEntity account;

    public UsersEntity getAccount() {
        return account;
    }

    public void setAccount(UsersEntity account) {
        this.account = account;
    }
}
