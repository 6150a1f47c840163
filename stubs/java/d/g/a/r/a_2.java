// Stands in for com.bumptech.glide.module.AppGlideModule (Glide 4.11.0) under its shrunk name: Glide's
// hooks call the app's overrides of the shrunk names.
package d.g.a.r;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import d.g.a.e_2;
import d.g.a.f_2;
import d.g.a.k_2;

public abstract class a_2 extends AppGlideModule {

    /** applyOptions */
    public void a(Context context, f_2 builder) {
    }

    /** registerComponents */
    public void a(Context context, e_2 glide, k_2 registry) {
    }

    /** isManifestParsingEnabled */
    public boolean a() {
        return true;
    }

    /**
     * These hooks are final here, unlike in AppGlideModule, so subclasses override the a
     * overloads, which get f_2, e_2 and k_2 wrappers.
     */
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        a(context, new f_2(builder));
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        a(context, new e_2(glide), new k_2(registry));
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return a();
    }
}
