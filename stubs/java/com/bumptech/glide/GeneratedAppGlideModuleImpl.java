// Stands in for the class Glide's annotation processor generates for an app with an AppGlideModule
// (Glide 4.11.0): Glide loads it by this name, runs the app's MyAppGlideModule and builds the app's
// AppRequestManager for every request manager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.landanex.dating.chat.glide.AppRequestManager;
import com.landanex.dating.chat.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The constructor is empty in this stub, while the class Glide's annotation processor
     * generates logs the AppGlideModule it discovered when debug logging is on for the Glide tag.
     */
    GeneratedAppGlideModuleImpl() {
    }

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                    Context context) {
                return new AppRequestManager(new d.g.a.e_2(glide), new d.g.a.q.h_2(lifecycle),
                        new d.g.a.q.m_2(treeNode), context);
            }
        };
    }
}
