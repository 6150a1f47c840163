// Stands in for the commons-codec (1.15) String-to-bytes step that CryptoUtils.base64Encode takes
// (org.apache.commons.codec.binary.StringUtils.getBytesUtf8) under its shrunk name.
package n.a.a.b.g;

import org.apache.commons.codec.binary.StringUtils;

public final class a_2 {

    private a_2() {
    }

    public static byte[] b(String string) {
        return StringUtils.getBytesUtf8(string);
    }
}
