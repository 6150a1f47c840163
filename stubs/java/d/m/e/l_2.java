// Stands in for com.google.gson.JsonElement (Gson 2.10.1) under its shrunk name. Gson's element classes
// are final, so this holds the real element and hands each call on to it.
package d.m.e;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class l_2 {

    final JsonElement element;

    l_2(JsonElement element) {
        this.element = element;
    }

    static l_2 of(JsonElement element) {
        if (element instanceof JsonObject) {
            return new o_2((JsonObject) element);
        }
        if (element instanceof JsonArray) {
            return new i_2((JsonArray) element);
        }
        return new l_2(element);
    }

    /** getAsString */
    public String h() {
        return element.getAsString();
    }

    /** isJsonObject */
    public boolean m() {
        return element.isJsonObject();
    }

    /** isJsonArray */
    public boolean k() {
        return element.isJsonArray();
    }

    /** getAsJsonArray */
    public i_2 c() {
        return new i_2(element.getAsJsonArray());
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
