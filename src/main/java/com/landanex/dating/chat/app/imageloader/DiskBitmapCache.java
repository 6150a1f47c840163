/*
 * Stores bitmaps as compressed files in a DiskLruCache kept in a bitmap folder of the app cache
 * directory. The constructor opens the cache once; put compresses into a single-value entry
 * through writeBitmap and get decodes that entry back. Every method runs the key through
 * HashUtils.hashKey, so all three address the same entry. If opening fails, diskCache stays null,
 * put stores nothing and get returns null.
 */
package com.landanex.dating.chat.app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.landanex.dating.chat.utils.HashUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache implementation for storing bitmaps on disk cache.
 */
public class DiskBitmapCache implements BitmapCache {

    /**
     * Field initializers run before the constructor body, so the path openDiskCache assigns here
     * is not overwritten.
     */
    private String cachePath = "";
    private final DiskLruCache diskCache;
    private final Bitmap.CompressFormat format;
    private final int quality;

    public DiskBitmapCache(Context context, int appVersion, int size, Bitmap.CompressFormat format, int quality) {
        diskCache = openDiskCache(context, appVersion, size);
        this.format = format;
        this.quality = quality;
    }

    /**
     * The path is recorded before open is called, so getFilePath still builds paths when open
     * throws. With a value count of 1 each entry has one file, index 0. The size argument is the
     * byte limit, and DiskLruCache discards an existing cache whose app version differs.
     */
    private DiskLruCache openDiskCache(Context context, int appVersion, int size) {
        DiskLruCache diskCache = null;
        try {
            File cacheDir = getCacheDirectory(context, "bitmap");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            cachePath = cacheDir.getAbsolutePath();
            diskCache = DiskLruCache.open(cacheDir, appVersion, 1, size);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return diskCache;
    }

    @Override
    public String getFilePath(String key) {
        if (!TextUtils.isEmpty(cachePath)) {
            // DiskLruCache names a committed value file key.index, so .0 matches the single value;
            // the path is returned whether or not an entry exists.
            return cachePath + "/" + HashUtils.hashKey(key) + ".0";
        }
        return "";
    }

    private boolean writeBitmap(Bitmap src, DiskLruCache.Editor editor) throws IOException {
        boolean result;
        OutputStream os = null;
        try {
            // Closing in the finally block pushes the 8 KB buffer into the editor stream, which
            // must happen before put commits the entry.
            os = new BufferedOutputStream(editor.newOutputStream(0), 8 * 1024);
            result = src.compress(format, quality, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }
        return result;
    }

    /**
     * Returns best option for cache directory.
     */
    private File getCacheDirectory(Context context, String uniqueName) {
        // Prefers the external cache dir when storage is mounted or not removable and that dir
        // exists. With removable storage unmounted, the result is the internal cache dir plus the
        // bitmap folder.
        String cachePath = context.getCacheDir().getPath();
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    @Override
    public void put(String key, Bitmap value) {
        if (diskCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            // edit returns null while another edit of the same key is open; the bitmap is then not
            // stored.
            editor = diskCache.edit(HashUtils.hashKey(key));
            if (editor == null) {
                return;
            }
            // Only a successful compress takes the flush path. A false result or an IOException
            // goes through editor.abort() instead.
            if (writeBitmap(value, editor)) {
                diskCache.flush();
                editor.commit();
            } else {
                editor.abort();
            }
        } catch (IOException e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                    // Ignored.
                }
            }
        }
    }

    @Override
    public Bitmap get(String key) {
        if (diskCache == null) {
            return null;
        }
        Bitmap result = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskCache.get(HashUtils.hashKey(key));
            if (snapshot == null) {
                return null;
            }
            final InputStream in = snapshot.getInputStream(0);
            if (in != null) {
                result = BitmapFactory.decodeStream(new BufferedInputStream(in, 8 * 1024));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return result;
    }
}
