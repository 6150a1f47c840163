/*
 * Persists objects as JSON files in the app's internal files directory, one file per string key. A
 * key becomes a file name by hashing it with MD5 and writing the absolute value in base 36, unless
 * the key starts with the path separator, in which case it is used as a path. Each write deletes
 * any old file first. Read and write failures are swallowed, so saves fail silently and loadObject
 * answers null.
 */
package com.landanex.dating.chat.cache;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public abstract class FileCache {

    public static File getExternalDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    private static File getInternalDir(Context context) {
        return context.getFilesDir();
    }

    private static String toFileName(String string) throws Exception {
        return encodeName(string);
    }

    private static String encodeName(String string) throws Exception {
        byte[] digest = md5(string.getBytes());
        // BigInteger reads the 16 digest bytes as a signed number and abs() makes it non-negative.
        // Since 2^127 needs 25 base-36 digits, the name has at most 25 characters, and leading
        // zero bytes make it shorter.
        return new BigInteger(digest).abs().toString(36);
    }

    private synchronized static <T> void writeList(String key, List<T> list) {
        File target = getFile(key);
        try {
            if (target.exists()) {
                FileUtils.forceDelete(target);
            }
            FileUtils.writeStringToFile(target, JsonUtils.toJson(list));
        } catch (IOException e) {
        }
    }

    private static File getFile(String key) {
        File file;
        try {
            // Files are placed under the internal directory of the IWApplication instance. An
            // exception while hashing leaves the result null.
            file = resolveFile(getInternalDir(IWApplication.getInstance()), key);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    private static File childFile(File resRoot, String fn) {
        return new File(resRoot, fn);
    }

    public static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) return false;
        try {
            FileUtils.writeByteArrayToFile(file, data);
        } catch (IOException ex) {
            return false;
        }
        return true;
    }

    public synchronized static <T> void saveObject(String key, T objects) {
        File target = getFile(key);
        try {
            // Deleting first means a write that later fails leaves no file behind, so a later
            // loadObject returns null rather than old data.
            if (target.exists()) {
                FileUtils.forceDelete(target);
            }
            FileUtils.writeStringToFile(target, JsonUtils.toJson(objects));
        } catch (IOException e) {
        }
    }

    public synchronized static <T> T loadObject(String key, Class<T> cls) {
        File target = getFile(key);
        if (target == null) {
            return null;
        }
        if (target.exists()) {
            try {
                // An unreadable file and JSON that JsonUtils cannot map to cls both fall through
                // to null, the same answer as a missing file.
                return JsonUtils.fromJson(FileUtils.readFileToString(target), cls);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static File resolveFile(File resRoot, String urlStr) throws Exception {
        if (urlStr == null) return null;
        // An absolute path such as "/data/x.json" skips hashing and ignores resRoot entirely.
        if (urlStr.startsWith(File.separator)) return new File(urlStr);

        String fn = toFileName(urlStr);
        return childFile(resRoot, fn);
    }

    private static byte[] md5(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(bytes);
        return md.digest();
    }

    public static void clearList(String key) {
        // Stores whatever JsonUtils.toJson produces for null under the key, replacing the earlier
        // list.
        writeList(key, null);
    }
}
