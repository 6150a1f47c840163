/*
 * Subclass of m_2 whose a(Class) builds an AppRequestBuilder from the inherited fields a and b
 * plus this manager. Its options setter wraps any plain h_2 in an AppRequestOptions before storing
 * it. GlideHelper casts its results to this type.
 */
package com.landanex.dating.chat.glide;

import android.content.Context;
import android.graphics.Bitmap;

import d.g.a.e_2;
import d.g.a.m_2;
import d.g.a.q.h_2;

public class AppRequestManager extends m_2 {

    public AppRequestManager(e_2 glide, h_2 lifecycle, d.g.a.q.m_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public AppRequestBuilder<Bitmap> b() {
        // The cast holds only if the superclass builds this builder through a(Class) above.
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @Override
    protected void a(d.g.a.t.h_2 toSet) {
        // Options that are already AppRequestOptions pass through unchanged. Any other h_2 is
        // handed to a fresh AppRequestOptions through its a overload, so the stored options are
        // always AppRequestOptions.
        if (toSet instanceof AppRequestOptions)
            super.a(toSet);
        else
            super.a(new AppRequestOptions().a(toSet));
    }
}
