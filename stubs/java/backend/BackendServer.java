// Stands in for the app's REST backend (no public server exists for it): a small in-memory service
// on this machine that answers the endpoints paging.ApiClient calls, with the JSON the app's models
// read. Started by the tests and by the start command with the app's base URL (R.string.api_base_url).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** Access tokens live one hour, refresh tokens thirty days (seconds). */
    public static final long ACCESS_TOKEN_SECONDS = 3600;
    public static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;
    static final int POLICY_VERSION = 1;

    private final String baseUrl;
    private final String basePath;
    private final HttpServer server;
    final Store store = new Store();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        URI uri = URI.create(baseUrl);
        this.basePath = uri.getPath();
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(basePath, this::handle);
    }

    /** Starts the server at the app's API base URL, e.g. http://127.0.0.1:8631/v1/. */
    public static BackendServer start(String baseUrl) throws IOException {
        BackendServer backend = new BackendServer(baseUrl);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Accepts a Play purchase token as paid; only a test's own call does this. */
    public void addPaidPurchase(String purchaseToken) {
        synchronized (store) {
            store.paidPurchaseTokens.add(purchaseToken);
        }
    }

    /** The clock the server uses for token expiry; tests may move it. */
    public void setClockOffset(long millis) {
        synchronized (store) {
            store.clockOffset = millis;
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <api base url>");
            System.exit(2);
        }
        start(args[0]);
        System.out.println("backend listening at " + args[0]);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class ApiError extends Exception {
        final int code;
        final int status;

        ApiError(int code, int status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }

        ApiError(int code, String message) {
            this(code, 400, message);
        }
    }

    /** One request: its path below the base URL, its parameters in the order they came, its file part. */
    static final class Call {
        String path;
        final List<String[]> params = new ArrayList<>();
        final Map<String, String> values = new HashMap<>();
        byte[] file;
        boolean multipart;
        String bearer;
        Store.Account user;

        String get(String key) {
            return values.get(key);
        }

        String text(String key) {
            String v = values.get(key);
            return v == null ? "" : v;
        }

        long num(String key, long fallback) {
            String v = values.get(key);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        double dbl(String key) {
            String v = values.get(key);
            try {
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Values of key[0], key[1], … in index order. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            for (int i = 0; values.containsKey(key + "[" + i + "]"); i++) {
                out.add(values.get(key + "[" + i + "]"));
            }
            return out;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        Call call = new Call();
        try {
            parse(exchange, call);
            synchronized (store) {
                body = Endpoints.dispatch(this, call);
            }
        } catch (ApiError e) {
            status = call.multipart ? 200 : e.status;
            body = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(10001, String.valueOf(e));
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        return o;
    }

    private void parse(HttpExchange exchange, Call call) throws IOException, ApiError {
        URI uri = exchange.getRequestURI();
        call.path = uri.getRawPath().substring(basePath.length());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.bearer = auth.substring(7);
        }
        if (uri.getRawQuery() != null) {
            form(uri.getRawQuery(), call);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            call.multipart = true;
            multipart(raw, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (raw.length > 0) {
            form(new String(raw, StandardCharsets.UTF_8), call);
        }
        checkSign(call);
    }

    private static void form(String raw, Call call) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            call.params.add(new String[]{key, value});
            call.values.put(key, value);
        }
    }

    private static void multipart(byte[] raw, String boundary, Call call) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(delimiter)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=\"")) {
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                call.params.add(new String[]{name, value});
                call.values.put(name, value);
            }
        }
        // multipart fields arrive in no set order; the signature was made over them sorted by name
        call.params.sort((a, b) -> a[0].compareTo(b[0]));
    }

    /** _sign = HMAC-SHA1(url without its first 25 characters + url-encoded key/value text), as ApiParams makes it. */
    private void checkSign(Call call) throws ApiError {
        StringBuilder body = new StringBuilder();
        String sign = null;
        for (String[] p : call.params) {
            if ("_sign".equals(p[0])) {
                sign = p[1];
            } else if (!"_debug".equals(p[0])) {
                body.append(p[0]).append(p[1]);
            }
        }
        String url = baseUrl + call.path;
        String signed = (url.length() > 25 ? url.substring(25) : "") + encode(body.toString());
        String key = call.bearer != null ? call.bearer : sha1Hex(signed);
        if (sign == null || !sign.equals(hmacSha1Hex(signed, key))) {
            throw new ApiError(10011, "invalid signature");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String sha1Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1Hex(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hex(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers for the endpoints

    long now() {
        return System.currentTimeMillis() + store.clockOffset;
    }

    String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    String hashPassword(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 160);
            return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static JsonArray ints(Set<Integer> values) {
        JsonArray array = new JsonArray();
        for (Integer v : values) {
            array.add(v);
        }
        return array;
    }

    static Set<Integer> intSet(List<String> values) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String v : values) {
            out.add(Integer.parseInt(v));
        }
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, String.valueOf(v));
            }
        }
        return o;
    }

    static Map<String, Object> ordered() {
        return new LinkedHashMap<>();
    }
}
