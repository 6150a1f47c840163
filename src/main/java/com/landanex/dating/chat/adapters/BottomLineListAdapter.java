/*
 * Base for c_2 row adapters whose layouts carry an item_bottom_line view. updateBottomLine passes
 * false for that id when helper.a() equals getCount() - 1 and true otherwise, so subclasses call
 * it at the end of convert.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

import com.landanex.dating.chat.R;

import d.q.a.a_2;
import d.q.a.c_2;

public abstract class BottomLineListAdapter<T> extends c_2<T> {

    public BottomLineListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    protected void updateBottomLine(a_2 helper) {
        if (helper.a() == getCount() - 1) {
            helper.b(R.id.item_bottom_line, false);
        } else {
            helper.b(R.id.item_bottom_line, true);
        }
    }
}
