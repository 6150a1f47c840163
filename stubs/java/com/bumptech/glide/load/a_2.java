// Stands in for com.bumptech.glide.load.DataSource (Glide 4.11.0) under its shrunk name.
package com.bumptech.glide.load;

public enum a_2 {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE;

    public static a_2 of(DataSource source) {
        return source == null ? null : valueOf(source.name());
    }
}
