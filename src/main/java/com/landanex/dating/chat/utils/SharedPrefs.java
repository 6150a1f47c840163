/*
 * Reads and writes typed values in one private preferences file named by PREF_FLIRT2ME. Getters
 * return the default, "" or false when the context is null. put picks the typed editor call from
 * the value's runtime type and commits synchronously. getBoolean, getInt, getLong and getString
 * only delegate to the variants ending in 2 or 3. Each key holds one type, so reading it with a
 * different typed getter than the one used to write it throws ClassCastException.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefs {

    private static final String PREF_FLIRT2ME = "SP_FLIRTEN";

    public static int getInt2(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_FLIRT2ME, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    public static String getString2(Context context, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_FLIRT2ME, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * The context must be non-null here. commit writes to disk before returning, on the calling
     * thread.
     */
    public static void remove(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_FLIRT2ME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREF_FLIRT2ME, Context.MODE_PRIVATE);
        return pref.getLong(key, defaultValue);
    }

    /**
     * Returns false both for a null context and for a missing key.
     */
    public static Boolean getBoolean3(Context context, String key) {
        if (context == null) {
            return false;
        }
        return SharedPrefs.getBoolean2(context, key, false);
    }

    public static Boolean getBoolean2(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            SharedPreferences pref = context.getSharedPreferences(PREF_FLIRT2ME, Context.MODE_PRIVATE);
            return pref.getBoolean(key, defaultValue);
        }
    }

    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

    public static Boolean getBoolean(Context context, String key) {
        return getBoolean3(context, key);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt2(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLong2(context, key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString2(context, key);
    }

    /**
     * A null context or a null or empty key makes this a no-op.
     */
    public static void put(Context context, String key, Object value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        putToFile(context, PREF_FLIRT2ME, key, value);
    }

    /**
     * Integer, String, Float, Boolean and Long each map to their typed put. A Double is narrowed
     * to a float through its string form, so it loses precision and must be read back as a float.
     * Any other type, including null, removes the key instead of storing it.
     */
    private static void putToFile(Context context, String fileName, String key,
                                  Object object) {
        SharedPreferences pref = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Double) {
            Float f = Float.parseFloat(String.valueOf(object));
            editor.putFloat(key, f);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.remove(key);
        }
        editor.commit();
    }
}
