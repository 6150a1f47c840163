// Stands in for com.google.gson.GsonBuilder (Gson 2.10.1) under its shrunk name; hands each call on to it.
package d.m.e;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class g_2 {

    private final GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(f_2.SHRUNK_SERIALIZED_NAME);

    /** registerTypeAdapter */
    public g_2 a(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    /** create */
    public f_2 a() {
        return new f_2(builder.create());
    }
}
