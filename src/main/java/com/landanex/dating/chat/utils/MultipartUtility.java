/*
 * Builds and sends a multipart/form-data POST over HttpURLConnection. The constructor opens the
 * connection and its output stream with a random boundary. addFormField and addFilePart then write
 * parts to that stream in call order, and finish writes the closing boundary, reads the response
 * body and disconnects. All three first check the stream through ensureOpen, so an error from the
 * constructor comes back on the first later call. getResponseCode means something only after
 * finish has got the server's reply.
 */
package com.landanex.dating.chat.utils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;

public class MultipartUtility {

    /**
     * Letters, digits, '-' and '_' are all allowed in a multipart boundary.
     */
    private final static char[] BOUNDARY_CHARS =
        "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private HttpURLConnection connection;
    private String boundary;
    private DataOutputStream outputStream;
    /**
     * Holds the constructor's exception, if there was one, so ensureOpen can throw it later.
     */
    private IOException openError;
    /**
     * Stays 0 until finish reads the status.
     */
    private int responseCode;

    /**
     * This constructor initializes a new HTTP POST request with content type
     * is set to multipart/form-data
     * @param requestURL the URL to post to
     * @param httpHeaders extra request headers, may be null
     */
    public MultipartUtility(String requestURL, Map<String, String> httpHeaders) {
        // Exceptions are printed and kept, and outputStream then stays null; later calls throw them.
        try {
            // The boundary has to exist before the Content-Type header is set, because that header
            // carries it.
            boundary = generateBoundary();
            URL url = new URL(requestURL);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // Connect and read timeouts are 60 seconds each.
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            if (httpHeaders != null) {
                for (String headerName : httpHeaders.keySet()) {
                    connection.setRequestProperty(headerName, httpHeaders.get(headerName));
                }
            }

            // getOutputStream connects, so every request property must be set before this line;
            // setting one afterwards throws IllegalStateException.
            outputStream = new DataOutputStream(connection.getOutputStream());

        } catch (ProtocolException e) {
            e.printStackTrace();
            openError = e;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            openError = e;
        } catch (IOException e) {
            e.printStackTrace();
            openError = e;
        }
    }

    private void ensureOpen() throws IOException {
        if (outputStream == null) {
            // Throws the stored constructor error first, so the caller sees the original cause.
            throw openError != null ? openError : new IOException("Connection is not open");
        }
    }

    private String generateBoundary() {
        StringBuilder buffer = new StringBuilder();
        Random rand = new Random();
        int count = rand.nextInt(11) + 30; // a random size from 30 to 40
        for (int i = 0; i < count; i++) {
            // Each character is drawn uniformly from the 64 entries of BOUNDARY_CHARS.
            buffer.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buffer.toString();
    }

    /**
     * Adds a form field to the request
     *
     * @param name  field name
     * @param value field value
     */
    public void addFormField(String name, String value) throws IOException {
        ensureOpen();
        // writeBytes writes only the low byte of each char, so the header lines go out as single
        // bytes, while the value below is encoded as UTF-8.
        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n");

        final String charset = "UTF-8";

        outputStream.writeBytes("Content-Type: text/plain; charset=" + charset + "\r\n");
        outputStream.writeBytes("\r\n");
        byte[] valBytes = value.getBytes(charset);
        outputStream.write(valBytes, 0, valBytes.length);
        outputStream.writeBytes("\r\n");
        outputStream.flush();
    }

    /**
     * Adds a upload file section to the request
     */
    public void addFilePart(String fieldName, String fileName, byte[] fileBytes) throws IOException {
        ensureOpen();
        // Each part starts with "--", the boundary and CRLF, followed by its headers and a blank
        // line, the same as in addFormField.
        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\";filename=\"" + fileName + "\"\r\n");
        // URLConnection guesses the content type from the file name's extension.
        outputStream.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(fileName) + "\r\n");
        outputStream.writeBytes("Content-Transfer-Encoding: binary" + "\r\n");
        outputStream.writeBytes("\r\n");

        d.s.a.f_2.a("MultipartUtility bytes : " + fileBytes.length);

        // No CRLF follows these bytes; finish writes the one that comes before the closing
        // delimiter.
        outputStream.write(fileBytes);
    }

    /**
     * Completes the request and receives response from the server.
     *
     * @return the response body
     */
    public String finish() throws IOException {
        ensureOpen();
        // The closing delimiter is the boundary with "--" on both sides.
        outputStream.writeBytes("\r\n");
        outputStream.writeBytes("--" + boundary + "--" + "\r\n");
        outputStream.flush();
        outputStream.close();

        // The status is read before getInputStream, which throws IOException for error statuses,
        // so getResponseCode still reports the status when finish throws.
        responseCode = connection.getResponseCode();

        InputStream inputStream = connection.getInputStream();

        final String charset = "UTF-8";

        String result = IOUtils.toString(inputStream, charset);
        // The connection is closed only after the whole body has been read into a string.
        connection.disconnect();

        return result;
    }

    public int getResponseCode() {
        return responseCode;
    }

}
