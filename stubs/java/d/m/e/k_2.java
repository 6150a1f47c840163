// Stands in for com.google.gson.JsonDeserializer (Gson 2.10.1) under its shrunk name: Gson's
// deserialize() calls the app's a().
package d.m.e;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface k_2<T> extends JsonDeserializer<T> {

    T a(l_2 json, Type typeOfT, j_2 context) throws p;

    @Override
    default T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return a(l_2.of(json), typeOfT, new j_2(context));
    }
}
