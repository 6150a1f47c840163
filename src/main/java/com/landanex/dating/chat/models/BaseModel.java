/*
 * Base class that lets each model cache itself in a local file through FileCache. The cache name
 * defaults to the runtime subclass's simple name, so saveObject(entity) and getObject() on the
 * same subclass use the same entry, and clearObject() removes it. The String overloads take an
 * explicit cache name.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.cache.FileCache;

public class BaseModel
{
    /**
     * Only stored and returned here; this class never sets or reads it itself.
     */
    private long _timestamp;

    private <T> void clearCacheFile(String groupName) {
        FileCache.clearList(groupName);
    }

    private <T> T getCachedObject(String groupName, Class<T> entityType) {
        return FileCache.loadObject(groupName, entityType);
    }

    private String getSimpleClassName() {
        // Because the runtime class is used, each subclass gets its own default cache name, and
        // renaming a subclass changes where its cache is read from.
        return getClass().getSimpleName();
    }

    private <T> void save2CacheFile(String groupName, T entity) {
        FileCache.saveObject(groupName, entity);
    }

    public <T> void clearObject() {
        clearObject(getSimpleClassName());
    }

    public <T> T getObject() {
        return getObject(getSimpleClassName());
    }

    public long get_timestamp() {
        return _timestamp;
    }

    /**
     * 如果是单个 Object 的话，调用此接口可以将之缓存入本地文件
     */
    public <T> void saveObject(T entity) {
        saveObject(entity, getSimpleClassName());
    }

    public void set_timestamp(long _timestamp)
    { this._timestamp = _timestamp; }
    public <T> void clearObject(String groupName) {
        clearCacheFile(groupName);
    }

    /**
     * 按指定的缓存名读取本地缓存的对象
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String groupName) {
        // Loads with the runtime class as the target type and casts to T without a check, so a
        // mismatched T at the call site surfaces as a ClassCastException where the result is
        // assigned.
        return (T) getCachedObject(groupName, getClass());
    }

    /**
     * 以指定的缓存名将对象缓存入本地文件
     */
    public <T> void saveObject(T entity, String groupName) {
        save2CacheFile(groupName, entity);
    }
}
