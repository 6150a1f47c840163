/*
 * Builds one free-trial switch from two config strings: an int mode and an area list. Empty input
 * falls back to mode 0 and an empty list.
 */
package com.landanex.dating.chat.models.payment;

import android.text.TextUtils;

import com.landanex.dating.chat.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeTrialEnabledSwitch {

    private int freeTrialEnabled;
    private List<String> freeTrialEnabledArea;

    public FreeTrialEnabledSwitch(String freeTrialEnabled, String freeTrialEnabledArea) {
        // Integer.valueOf throws NumberFormatException on non-numeric text such as "on". Null or
        // empty text gives 0, which equals FreeTrialEnabled.OFF.
        if (!TextUtils.isEmpty(freeTrialEnabled)) {
            this.freeTrialEnabled = Integer.valueOf(freeTrialEnabled);
        } else {
            this.freeTrialEnabled = 0;
        }

        // The area list is never null. getFreeTrialEnabledArea returns this same list object, not
        // a copy.
        if (!TextUtils.isEmpty(freeTrialEnabledArea)) {
            this.freeTrialEnabledArea = AppUtils.splitToList(freeTrialEnabledArea);
        } else {
            this.freeTrialEnabledArea = new ArrayList<String>();
        }
    }

    public int getFreeTrialEnabled() {
        return freeTrialEnabled;
    }

    public List<String> getFreeTrialEnabledArea() {
        return freeTrialEnabledArea;
    }
}
