/*
 * String helpers built on the JDK and Apache Commons Codec: Base64 of UTF-8 text, SHA-1 and
 * HMAC-SHA1 digests written as lowercase hex, and a decrypt that XORs a hex-encoded number with a
 * fixed constant. The hash methods return null when the JCA throws a checked exception, while
 * decrypt returns an empty string on any failure.
 */
package com.landanex.dating.chat.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

public final class CryptoUtils {

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. For 0xA3, j=1 gives 10,
     * which becomes 'a', then j=0 gives 3, which becomes '3', so the result is "a3".
     */
    private static String toHexString(byte[] value) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : value) {
            for (int j = 1; j >= 0; j--) {
                int c = ((b & 0xFF) >>> (j * 4)) & 0xf;
                if (c >= 0 && c <= 9) {
                    hexString.append((char) (c + '0'));
                } else {
                    hexString.append((char) (c - 10 + 'a'));
                }
            }
        }

        return hexString.toString();
    }

    public static final String base64Encode(String s) {
        return new String(Base64.encodeBase64(StringUtils.getBytesUtf8(s)));
    }

    /**
     * The input is read as one base-16 number, so leading zero digits are lost. XOR is applied to
     * the whole value. The two's-complement bytes of the result, which start with an extra zero
     * byte when the top bit is set, are decoded with the platform default charset.
     */
    public static final String decrypt(String s) {

        if (s == null) {
            return "";
        }

        if (s.length() == 0) {
            return "";
        }

        BigInteger key = new BigInteger("435907340789340");

        try {
            BigInteger a = new BigInteger(s, 16/* radix */);
            a = a.xor(key);
            String b = new String(a.toByteArray());
            return b;
        } catch (Exception ex) {
        }

        return "";
    }

    /**
     * Gives the same output as toHexString, but looks each nibble up in a table.
     */
    private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789abcdef".toCharArray();

        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String sha1Hex(String s) {
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 maps each char up to U+00FF to one byte; any other character is replaced
            // before hashing.
            byte[] strByte = s.getBytes("iso-8859-1");
            digester.update(strByte, 0, strByte.length);
            byte[] result = digester.digest();

            return toHexString(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hmacSha1Hex(String value, String key){
        Mac mac = null;
        // Both key and value become bytes through the platform default charset. An empty key makes
        // SecretKeySpec throw IllegalArgumentException, which is not caught here.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        try {
            mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(value.getBytes());

            return CryptoUtils.bytesToHex(rawHmac);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

}
