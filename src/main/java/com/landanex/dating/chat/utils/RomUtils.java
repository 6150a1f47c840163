/*
 * Static checks against Build.MANUFACTURER and Build.DISPLAY. A null manufacturer makes every
 * check false, because equalsIgnoreCase is called on the literal.
 */
package com.landanex.dating.chat.utils;

import android.os.Build;

/**
 * Tells vendor Android builds apart by the device's build information.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * Huawei's EMUI (also on Honor devices).
     */
    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Xiaomi's MIUI.
     */
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Meizu's Flyme, which also names itself in the display id.
     */
    public static boolean isFlyme() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }
}
