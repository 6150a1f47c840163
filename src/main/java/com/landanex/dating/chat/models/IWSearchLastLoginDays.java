/*
 * Translates between positions in a list of last-login day ranges and their day counts. Position 5
 * holds -1, which getText turns into empty text.
 */
package com.landanex.dating.chat.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IWSearchLastLoginDays {

    public static final int DEFAULT_LAST_LOGIN_DAYS = 90;
    public static final int DEFAULT_LAST_LOGIN_INDEX = 3;
    public static final int MAX_LAST_LOGIN_DAYS = -1;
    public static final int MAX_LAST_LOGIN_INDEX = 5;

    private static Map<Integer, String> LAST_LOGIN_DAYS = new HashMap<>();

    static {
        LAST_LOGIN_DAYS.put(0, "7");
        LAST_LOGIN_DAYS.put(1, "14");
        LAST_LOGIN_DAYS.put(2, "30");
        LAST_LOGIN_DAYS.put(3, String.valueOf(DEFAULT_LAST_LOGIN_DAYS));
        LAST_LOGIN_DAYS.put(4, "180");
        LAST_LOGIN_DAYS.put(5, String.valueOf(MAX_LAST_LOGIN_DAYS));
    }

    /**
     * Compares the value as a string with each stored text, so getIndex(30) gives 2 and
     * getIndex(-1) gives 5. A count that is not in the table, such as 60, gives 3. All stored
     * texts differ, so HashMap iteration order cannot change the result.
     */
    public static int getIndex(int value) {
        Set<Integer> keys = LAST_LOGIN_DAYS.keySet();
        for (int key : keys) {
            String other = LAST_LOGIN_DAYS.get(key);
            if (String.valueOf(value).equals(other)) {
                return key;
            }
        }
        return DEFAULT_LAST_LOGIN_INDEX;
    }

    /**
     * Position 5 gives an empty string instead of "-1", and positions 0 to 4 give their stored day
     * count. Any other position gives null from the map.
     */
    public static String getText(int position) {
        if (position == MAX_LAST_LOGIN_INDEX) {
            return "";
        }
        return LAST_LOGIN_DAYS.get(position);
    }
}
