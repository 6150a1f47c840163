/*
 * Turns key-value pairs into a Bundle, choosing the put method from each value's runtime type. An
 * unsupported type makes build throw, so mistakes show up where the arguments are built.
 */
package com.landanex.dating.chat.extensions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds fragment arguments from key-value pairs, e.g. BundleBuilder.build("personality" to entity).
 */
object BundleBuilder {
    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is only a starting capacity. A key given twice keeps the later value,
        // because each put overwrites.
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            when (value) {
                // A null value still stores the key, with a null string.
                null -> bundle.putString(key, null)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is String -> bundle.putString(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException("Unsupported type ${value.javaClass.name} for key \"$key\"")
            }
        }
        return bundle
    }
}
