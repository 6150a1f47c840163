/*
 * Writes typed values to, and reads ints from, the private shared preferences file named by
 * SP_NAME. It uses the application instance captured when the class loads.
 */
package com.landanex.dating.chat.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.landanex.dating.chat.IWApplication;

public abstract class PreferencesHelper {

    private static final String SP_NAME = "SP_FLIRTEN";
    private static final Application application = IWApplication.getInstance();

    /*	保存	*/
    public static final void putPreference(String key, Object value) {
        putPreferenceIn(application, SP_NAME, key, value);
    }

    public static final void putPreferenceIn(Context mContext, String sharedpName,
                                             String key, Object value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(sharedpName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Double) {
            // Doubles are stored as floats by parsing their string form, which reduces precision:
            // 0.1 is read back as 0.1f and must be read with the float getter.
            editor.putFloat(key, Float.parseFloat(String.valueOf(value)));
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A value of any other type, including null, removes the key instead of storing it.
            editor.remove(key);
        }
        // commit() writes synchronously before returning, unlike apply(), and its boolean result
        // is ignored here.
        editor.commit();
    }

    /*	读取int值	*/
    public static int getIntPreference(String key, int defValue) {
        // Returns defValue when the key is absent. A key stored under a different type makes
        // SharedPreferences throw ClassCastException.
        return application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

}
