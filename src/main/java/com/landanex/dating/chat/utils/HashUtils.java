/*
 * Hashes a string key with MD5 and writes the digest as lower-case hex, giving a fixed-length name
 * with no path or special characters; the class holds no state.
 */
package com.landanex.dating.chat.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns arbitrary keys (e.g. image URLs) into file-name-safe cache keys.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Lower-case hex MD5 of the key: 32 characters from [0-9a-f], as the disk cache requires.
     * Falls back to the key's hash code if MD5 is unavailable.
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encoding as UTF-8 gives the same hash for the same key on every device, whatever its
            // default charset.
            byte[] bytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two hex digits, high nibble first, and the mask removes sign
                // extension: byte 0xAB (-85) gives 'a', then 'b'.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // This fallback is the decimal hash code, not 32 hex characters.
            return String.valueOf(key.hashCode());
        }
    }
}
