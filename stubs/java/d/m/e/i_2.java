// Stands in for com.google.gson.JsonArray (Gson 2.10.1) under its shrunk name; hands each call on to it.
package d.m.e;

import com.google.gson.JsonArray;

public class i_2 extends l_2 {

    public i_2() {
        this(new JsonArray());
    }

    i_2(JsonArray array) {
        super(array);
    }

    private JsonArray array() {
        return (JsonArray) element;
    }

    public void add(l_2 value) {
        array().add(value == null ? null : value.element);
    }

    public void add(Number value) {
        array().add(value);
    }

    public void add(String value) {
        array().add(value);
    }

    public int size() {
        return array().size();
    }

    public l_2 get(int i) {
        return of(array().get(i));
    }
}
