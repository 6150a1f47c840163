package com.landanex.dating.chat.app.imageloader;

import android.graphics.Bitmap;

/**
 * Interface for caching Bitmaps under specified keys.
 */

public interface BitmapCache {

    Bitmap get(String key);

    void put(String key, Bitmap value);

    /**
     * Maps a key to the file path where its cached bitmap would be stored.
     */
    String getFilePath(String key);
}
