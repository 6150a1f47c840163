/*
 * An abstract BaseListAdapter subclass that only forwards the context to its parent.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

public abstract class TypedContextAdapter<T> extends BaseListAdapter<T> {
    public TypedContextAdapter(Context context) {
        super(context);
    }
}
