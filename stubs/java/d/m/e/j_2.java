// Stands in for com.google.gson.JsonDeserializationContext (Gson 2.10.1) under its shrunk name.
package d.m.e;

import com.google.gson.JsonDeserializationContext;

public final class j_2 {

    public final JsonDeserializationContext context;

    j_2(JsonDeserializationContext context) {
        this.context = context;
    }
}
