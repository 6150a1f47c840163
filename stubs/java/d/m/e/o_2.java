// Stands in for com.google.gson.JsonObject (Gson 2.10.1) under its shrunk name; hands each call on to it.
package d.m.e;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class o_2 extends l_2 {

    public o_2() {
        this(new JsonObject());
    }

    o_2(JsonObject object) {
        super(object);
    }

    private JsonObject object() {
        return (JsonObject) element;
    }

    public void add(String property, l_2 value) {
        object().add(property, value == null ? null : value.element);
    }

    public void addProperty(String property, String value) {
        object().addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        object().addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        object().addProperty(property, value);
    }

    /** entrySet */
    public Set<Map.Entry<String, l_2>> o() {
        Set<Map.Entry<String, l_2>> entries = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : object().entrySet()) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), of(e.getValue())));
        }
        return entries;
    }
}
