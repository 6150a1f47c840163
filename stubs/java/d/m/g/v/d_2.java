// Stands in for com.android.volley.toolbox.HttpHeaderParser (Volley 1.2.1) under its shrunk name.
package d.m.g.v;

import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public final class d_2 {

    private d_2() {
    }

    /** parseCharset */
    public static String a(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }
}
