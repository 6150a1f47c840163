// Stands in for org.apache.commons.io.IOUtils (commons-io 2.11.0) under its shrunk name.
package n.a.a.c;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public final class b_2 {

    private b_2() {
    }

    /** toString(input, charsetName) */
    public static String a(InputStream input, String charsetName) throws IOException {
        return IOUtils.toString(input, charsetName);
    }
}
