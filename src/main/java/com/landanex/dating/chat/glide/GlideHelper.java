/*
 * Static entry points that return the shared e_2 for a context, or an AppRequestManager for a
 * context, activity or fragment. Each with() casts the result, so it works only while the managers
 * handed out are AppRequestManager; any other type throws ClassCastException.
 */
package com.landanex.dating.chat.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import d.g.a.e_2;

public final class GlideHelper {

    public static e_2 getGlide(Context context) {
        return e_2.b(context);
    }

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) e_2.e(context);
    }

    public static AppRequestManager with(androidx.fragment.app.FragmentActivity activity) {
        return (AppRequestManager) e_2.a(activity);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) e_2.a(fragment);
    }
}
