/*
 * Holds a purchase response with success, retry, diamonds and is_used ints. isSuccess and isUsed
 * each compare their field with 1. Any other value, including the default 0, reads as false.
 */
package com.landanex.dating.chat.models;

public class IWPurchaseResult {

    /**
     * This single constant serves both the success check and the is_used check.
     */
    private static final int SUCCESS = 1;

    private int success;
    private int retry;
    private int diamonds;
    private int is_used;

    public int getDiamonds() {
        return diamonds;
    }

    public int getIs_used() {
        return is_used;
    }

    public int getRetry() {
        return retry;
    }

    public int getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return getSuccess() == SUCCESS;
    }

    /**
     * Reads the field directly rather than through getIs_used. Both give the same value.
     */
    public boolean isUsed() {
        return is_used == SUCCESS;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "IWPurchaseResult{" +
                "success=" + success +
                ", retry=" + retry +
                ", diamonds=" + diamonds +
                ", is_used=" + is_used +
                '}';
    }
}
