/*
 * Picks match messages in rotation. The index of the next string resource is stored in SharedPrefs
 * under the caller's cache key. Each call formats the current pattern with the match name, then
 * moves the stored index on.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;

import com.landanex.dating.chat.R;

public class MatchMessageUtils {

    public static final int[] genericMatchMessages = new int[] {
            R.string.ls_generic_match_1_android, R.string.ls_generic_match_2_android,
            R.string.ls_generic_match_3_android, R.string.ls_generic_match_4_android,
            R.string.ls_generic_match_5_android
    };

    public static String getRotatingMessage(Context c, String cacheKey, String matchName,
                                            int[] messagePatternResIds) {
        if (messagePatternResIds.length == 0) {
            return "";
        }

        int index = 0;

        // If another type is stored under the key, ClassCastException is thrown and index stays 0.
        try {
            index = SharedPrefs.getInt2(c, cacheKey, 0);
        } catch (ClassCastException e) {
        }

        String result;

        try {
            result = AppUtils.formatUs(c.getString(messagePatternResIds[index]), matchName);
        } catch (IndexOutOfBoundsException e) {
            result = AppUtils.formatUs(c.getString(messagePatternResIds[0]), matchName);
            index = 0;
        }

        // Wraps to 0 after the last entry: with five patterns, index 4 is followed by 0.
        int nextIndex = index + 1 <= messagePatternResIds.length - 1 ? index + 1 : 0;

        SharedPrefs.put(c, cacheKey, nextIndex);

        return result;
    }

}
