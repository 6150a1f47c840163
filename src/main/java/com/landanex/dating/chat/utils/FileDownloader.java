/*
 * Streams a URL's content into a file. A Firebase-instrumented connection is opened and connected
 * first. The body is then read through the stream from FirebasePerfUrlConnection.openStream,
 * buffered at 8 KB, and copied to the file in 1 KB chunks. Both streams are closed in finally,
 * whether the copy succeeds or fails.
 */
package com.landanex.dating.chat.utils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader {

    /**
     * Failures are only printed. On an error after the output file was opened, the partly written
     * file is deleted so that it is not taken for a complete download.
     */
    public static void downloadFile(String url, File outputFile) {
        InputStream in = null;
        FileOutputStream out = null;

        try {
            URL mUrl = new URL(url);
            ((URLConnection) FirebasePerfUrlConnection.instrument(mUrl.openConnection())).connect();
            in = new BufferedInputStream(FirebasePerfUrlConnection.openStream(mUrl), 8192);
            out = new FileOutputStream(outputFile);

            byte data[] = new byte[1024];
            int count = -1;
            // read returns -1 only at end of stream. count can be less than 1024, so only that
            // many bytes are written.
            while ((count = in.read(data)) != -1) {
                out.write(data, 0, count);
            }

            out.flush();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                // The file has to be closed before it can be deleted. The finally block calls
                // close again, which has no further effect on a stream that is already closed.
                closeQuietly(out);
                outputFile.delete();
            }
        }
        finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
