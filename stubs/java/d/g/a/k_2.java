// Stands in for com.bumptech.glide.Registry (Glide 4.11.0) under its shrunk name; holds the real registry.
// The app names GlideUrl by its shrunk name (com.bumptech.glide.load.p.g_2), which is mapped back here.
package d.g.a;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class k_2 {

    public final Registry registry;

    public k_2(Registry registry) {
        this.registry = registry;
    }

    /** replace */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public k_2 b(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory<?, ?> factory) {
        Class<?> model = modelClass == com.bumptech.glide.load.p.g_2.class ? GlideUrl.class : modelClass;
        registry.replace((Class) model, (Class) dataClass, (ModelLoaderFactory) factory);
        return this;
    }
}
