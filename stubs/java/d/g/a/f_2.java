// Stands in for com.bumptech.glide.GlideBuilder (Glide 4.11.0, a final class) under its shrunk name;
// holds the real builder.
package d.g.a;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.request.RequestOptions;

public final class f_2 {

    public final GlideBuilder builder;

    public f_2(GlideBuilder builder) {
        this.builder = builder;
    }

    /** setDiskCache */
    public f_2 a(DiskCache.Factory diskCacheFactory) {
        builder.setDiskCache(diskCacheFactory);
        return this;
    }

    /** setMemoryCache */
    public f_2 a(MemoryCache memoryCache) {
        builder.setMemoryCache(memoryCache);
        return this;
    }

    /** setDefaultRequestOptions */
    public f_2 a(d.g.a.t.h_2 requestOptions) {
        builder.setDefaultRequestOptions(new RequestOptions().apply(requestOptions));
        return this;
    }

    /** setIsActiveResourceRetentionAllowed */
    public f_2 a(boolean isActiveResourceRetentionAllowed) {
        builder.setIsActiveResourceRetentionAllowed(isActiveResourceRetentionAllowed);
        return this;
    }
}
