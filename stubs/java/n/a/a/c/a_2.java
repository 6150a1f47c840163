// Stands in for org.apache.commons.io.FileUtils (commons-io 2.11.0) under its shrunk name.
package n.a.a.c;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public final class a_2 {

    private a_2() {
    }

    /** forceDelete */
    public static void c(File file) throws IOException {
        FileUtils.forceDelete(file);
    }

    /** writeStringToFile */
    @SuppressWarnings("deprecation")
    public static void b(File file, String data) throws IOException {
        FileUtils.writeStringToFile(file, data);
    }

    /** writeByteArrayToFile */
    public static void a(File file, byte[] data) throws IOException {
        FileUtils.writeByteArrayToFile(file, data);
    }

    /** readFileToString */
    @SuppressWarnings("deprecation")
    public static String f(File file) throws IOException {
        return FileUtils.readFileToString(file);
    }
}
