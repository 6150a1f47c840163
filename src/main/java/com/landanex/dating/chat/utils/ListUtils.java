/*
 * Stateless checks that treat a null collection the same as an empty one, so callers need no
 * separate null test.
 */
package com.landanex.dating.chat.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks for lists and other collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
