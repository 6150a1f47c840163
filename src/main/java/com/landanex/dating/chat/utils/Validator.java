/*
 * Input checks for form fields: digits-only, alphanumeric and very short strings, email addresses
 * through Android's Patterns.EMAIL_ADDRESS, and passwords against a character whitelist whose
 * length bounds come from integer resources. The email and password checks report empty input as
 * invalid.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.landanex.dating.chat.R;

public final class Validator {

    /**
     * The * quantifier lets the empty string count as digits-only.
     */
    public static boolean isDigitsOnly(String s) {
        return s.matches("^[0-9]*$");
    }

    /**
     * Invalid when empty, when any character falls outside the allowed set or the length is
     * outside min..max (the pattern checks both), or when shorter than min_password_length.
     */
    public static boolean isInvalidPassword(String password, Context context) {
        return TextUtils.isEmpty(password)
                || !matchesPasswordPattern(password, context)
                || password.length() < context.getResources().getInteger(R.integer.min_password_length);
    }

    public static boolean isNotAlphanumeric(String s) {
        return !isAlphanumeric(s);
    }

    /**
     * True only for length 1 or 2; an empty string gives false.
     */
    public static boolean isShortString(String s) {
        int l = s.length();
        return l < 3 && l > 0;
    }

    public static boolean isInvalidEmail(CharSequence email) {
        return TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Builds a character class of ASCII letters, digits and the escaped punctuation below,
     * including typographic quote characters, followed by a {min,max} quantifier read from
     * resources. With bounds 6 and 20, "abc123!" passes and "abc 123" fails on the space.
     */
    private static boolean matchesPasswordPattern(String password, Context context) {
        String pattern = "^[A-Za-z\\d" +
                "\\!" +
                "\\@" +
                "\\#" +
                "\\$" +
                "\\%" +
                "\\^" +
                "\\&" +
                "\\*" +
                "\\(" +
                "\\)" +
                "\\_" +
                "\\+" +
                "\\|" +
                "\\-" +
                "\\=" +
                "\\[" +
                "\\]" +
                "\\{" +
                "\\}" +
                "\\;" +
                "\\\\" +
                "" +
                "\\\u201c" +
                "\\:" +
                "\\\\" +
                "\\\u2019" +
                "\\<" +
                "\\>" +
                "\\/" +
                "\\," +
                "\\." +
                "\\?" +
                "]{" +
                context.getResources().getInteger(R.integer.min_password_length) +
                "," +
                context.getResources().getInteger(R.integer.max_password_length) +
                "}$";
        return password.matches(pattern);
    }

    /**
     * The + requires at least one character, so isNotAlphanumeric("") is true.
     */
    private static boolean isAlphanumeric(String s) {
        return s.matches("^[A-Za-z0-9]+$");
    }
}
