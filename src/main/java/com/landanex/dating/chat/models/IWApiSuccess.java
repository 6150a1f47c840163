/*
 * Wraps the server's success flag as a boolean.
 */
package com.landanex.dating.chat.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain acknowledgement from the server: {"success": 1}. Only 1 counts as success.
 */
public class IWApiSuccess {

    @SerializedName("success")
    private int success;

    /**
     * A missing field leaves 0, so an empty answer reads as failure.
     */
    public boolean isSuccess() {
        return success == 1;
    }
}
