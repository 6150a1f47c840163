// Stands in for org.apache.commons.codec.binary.Base64 (commons-codec 1.15) under its shrunk name.
package n.a.a.b.f;

import org.apache.commons.codec.binary.Base64;

public final class c_2 {

    private c_2() {
    }

    /** encodeBase64 */
    public static byte[] a(byte[] binaryData) {
        return Base64.encodeBase64(binaryData);
    }
}
