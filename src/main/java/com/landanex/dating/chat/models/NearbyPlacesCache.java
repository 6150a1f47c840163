/*
 * Process-wide, five-minute cache of nearby Place results held in static fields. setData stores a
 * copy together with the current time, and isAvailable reports whether that data is non-empty and
 * younger than 300,000 ms.
 */
package com.landanex.dating.chat.models;

import com.google.android.libraries.places.api.model.Place;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyPlacesCache {

    private static final long CACHE_TIME_EXPIRED_LIMIT = 5 * 60 * 1000;//缓存5分钟

    private static List<Place> sPlaceList;
    private static long sTimestamp;

    public static List<Place> getData() {
        // Returns a copy; before any setData the list is null and this throws, so check
        // isAvailable first.
        return new ArrayList<>(sPlaceList);
    }

    public static boolean isAvailable() {
        if (!ListUtils.isNotEmpty(sPlaceList)
                || 0 == sTimestamp
                || System.currentTimeMillis() - sTimestamp >= CACHE_TIME_EXPIRED_LIMIT) {
            return false;
        } else {
            return true;
        }
    }

    public static void setData(List<Place> data) {
        sPlaceList = new ArrayList<Place>(data);
        sTimestamp = System.currentTimeMillis();
    }
}
