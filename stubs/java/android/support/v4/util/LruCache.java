// Stands in for the old support library's android.support.v4.util.LruCache, which
// android-priority-jobqueue 2.0.1 uses for its SQLite queue; the same class as androidx's (what the
// jetifier would rewrite it to).
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
