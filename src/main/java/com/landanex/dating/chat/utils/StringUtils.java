/*
 * Small string helpers: null-safe emptiness checks, cutting a string before its last separator
 * (used by AppUtils.joinStrings), and a scan of text against the blacklist string-array resource.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;

import com.landanex.dating.chat.R;

import logging.core.api.Logger2;

public class StringUtils {

    /**
     * ("a, b, ", ",") gives "a, b". A null or empty string or separator, or a separator that does
     * not occur, returns str unchanged.
     */
    static String substringBeforeLast(String str, String separator) {
        if (isEmpty(str) || isEmpty(separator)) {
            return str;
        }
        int pos = str.lastIndexOf(separator);
        if (pos == -1) {
            return str;
        }
        return str.substring(0, pos);
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Newlines become spaces because '.' in the regex does not match line breaks, so multi-line
     * text would otherwise never match. Text and words are lowercased, and each word must stand
     * alone between word boundaries: "foo" matches "a foo!" but not "food". Words go into the
     * regex unescaped, so regex characters in them act as syntax. Returns the first word in array
     * order that matches, or null.
     */
    public static String findBlacklistedWord(Context context, String s) {
        s = s.replace("\n", " ");
        s = s.toLowerCase();
        String[] stringArray = context.getResources().getStringArray(R.array.blacklist);
        for (String word : stringArray) {
            String regex = ".*\\b" + word.toLowerCase() + "\\b.*";
            if (s.matches(regex)) {
                Logger2.debug("Blacklist word found = " + word);
                return word;
            }
        }
        return null;
    }
}
