// Stands in for com.google.gson.Gson (Gson 2.10.1) under its shrunk name; hands each call on to a real
// Gson that also honours the shrunk @SerializedName (d.m.e.x.c_2).
package d.m.e;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;

public final class f_2 {

    static final FieldNamingStrategy SHRUNK_SERIALIZED_NAME = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            d.m.e.x.c_2 name = f.getAnnotation(d.m.e.x.c_2.class);
            return name != null ? name.value() : f.getName();
        }
    };

    final Gson gson;

    public f_2() {
        this(new GsonBuilder().setFieldNamingStrategy(SHRUNK_SERIALIZED_NAME).create());
    }

    f_2(Gson gson) {
        this.gson = gson;
    }

    /** fromJson */
    public <T> T a(String json, Class<T> classOfT) throws t {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            throw new t(e);
        }
    }

    /** fromJson(String, Type), used by the app's API request d.m.g.e_2 */
    public <T> T a(String json, java.lang.reflect.Type typeOfT) throws t {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            throw new t(e);
        }
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** toJson */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
