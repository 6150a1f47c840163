// Stands in for DeepLinkDispatch's base Utils (obfuscated name d.a.a.i.c_2).
package d.a.a.i;

import java.nio.charset.StandardCharsets;

public final class c_2 {

    private c_2() {
    }

    /** readMatchIndexFromStrings: the match index written as strings, back as bytes. */
    public static byte[] a(String[] strings) {
        StringBuilder all = new StringBuilder();
        for (String s : strings) {
            all.append(s);
        }
        return all.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
