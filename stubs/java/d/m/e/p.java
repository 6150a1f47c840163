// Stands in for com.google.gson.JsonParseException (Gson 2.10.1) under its shrunk name.
package d.m.e;

import com.google.gson.JsonParseException;

public class p extends JsonParseException {

    public p(String msg) {
        super(msg);
    }

    public p(Throwable cause) {
        super(cause);
    }
}
