// Stands in for com.jakewharton.disklrucache.DiskLruCache (2.0.2) under its shrunk name, with c_2 for
// Editor and e_2 for Snapshot; the library's classes are final, so each holds the real object.
package d.p.a;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class a_2 {

    private final DiskLruCache cache;

    private a_2(DiskLruCache cache) {
        this.cache = cache;
    }

    /** open */
    public static a_2 a(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new a_2(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** edit */
    public c_2 b(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new c_2(editor);
    }

    /** get */
    public e_2 c(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new e_2(snapshot);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public static final class c_2 {
        private final DiskLruCache.Editor editor;

        c_2(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        /** newOutputStream */
        public OutputStream a(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        /** commit */
        public void b() throws IOException {
            editor.commit();
        }

        /** abort */
        public void a() throws IOException {
            editor.abort();
        }
    }

    public static final class e_2 implements Closeable {
        private final DiskLruCache.Snapshot snapshot;

        e_2(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        /** getInputStream */
        public InputStream a(int index) {
            return snapshot.getInputStream(index);
        }

        @Override
        public void close() {
            snapshot.close();
        }
    }
}
