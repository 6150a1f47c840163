// Stands in for com.google.gson.JsonSyntaxException (Gson 2.10.1) under its shrunk name; f_2 throws it
// for the real one.
package d.m.e;

public class t extends p {

    public t(Throwable cause) {
        super(cause);
    }
}
