/*
 * Lazily creates one process-wide holder of a disk bitmap cache and a small in-memory LruCache,
 * using the static settings as constructor input. Callers reach both through getInstance. Disk
 * reads, writes and file paths delegate to DiskBitmapCache, while the memory cache is only filled
 * and cleared here.
 */
package com.landanex.dating.chat.app.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.AppUtils;

/**
 * Manages image cache implementations, and acts as a bridge to get bitmap resources per key.
 */

public final class ImageCacheManager {

    private volatile static ImageCacheManager instance;

    private static int diskCacheSize = 100 * 1024 * 1024; // 100 MB
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private static int quality = 100;

    /**
     * LruCache measures entries with sizeOf, which defaults to 1, so this holds 20 bitmaps
     * regardless of their byte size.
     */
    private static int memoryCacheSize = 20;

    private BitmapCache diskCache;
    private LruCache<String, Bitmap> memoryCache;

    private ImageCacheManager() {
        // The build number is the cache's app version, so a new build starts with an empty disk
        // cache.
        diskCache = new DiskBitmapCache(IWApplication.getInstance(), AppUtils.getBuildNumber(), diskCacheSize, compressFormat, quality);
        memoryCache = new LruCache<>(memoryCacheSize);
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return diskCache.get(key);
    }

    public void saveToDisk(String key, Bitmap bitmap) {
        diskCache.put(key, bitmap);
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    public void putMemoryBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public String getFilePath(String url) {
        return diskCache.getFilePath(url);
    }
}
