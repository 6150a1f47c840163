/*
 * Holds the result of a login reward check: a day number, a numeric success flag and a
 * conversation-credit flag.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

public class IWRewardLogin extends BaseModel implements Serializable {

    private final static int SUCCESS = 1;

    private int day;
    private int success; // 0 or 1, 0 for failure, 1 for success;
    private boolean is_convo_credit;

    public int getDay() {
        return day;
    }

    public int getSuccess() {
        return success;
    }

    public boolean isIs_convo_credit() {
        return is_convo_credit;
    }

    /**
     * Only a success value of exactly 1 counts as success. A 0, the default 0 of an unset field,
     * or any other number gives false.
     */
    public boolean isSuccess() {
        return getSuccess() == SUCCESS;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setIs_convo_credit(boolean is_convo_credit) {
        this.is_convo_credit = is_convo_credit;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
