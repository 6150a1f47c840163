/*
 * Wraps one UsersEntityEx, which Gson reads from and writes to the JSON key "account" rather than
 * the field name.
 */
package com.landanex.dating.chat.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IWUserProfile implements Serializable {

    @SerializedName("account")
    private UsersEntityEx usersEntityEx;

    public UsersEntityEx getAccount() {
        return usersEntityEx;
    }

    public void setAccount(UsersEntityEx usersEntityEx) {
        this.usersEntityEx = usersEntityEx;
    }
}
