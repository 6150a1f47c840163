// Stands in for the app's REST backend (no public server exists for it): a small in-memory service
// on this machine that answers the endpoints paging.ApiClient calls, with the JSON the app's models
// read. Started by the tests and by the start command with the app's base URL (R.string.api_base_url).
// The same server answers the MobileBeat analytics SDK (mobileBeatBaseUrl) and serves the stock
// photo images it offers (staticUrl); events for other users go to the EventSink.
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
    /**
     * 30 * 24 * 3600 = 2,592,000 seconds.
     */
    public static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;
    static final int POLICY_VERSION = 1;

    private final String baseUrl;
    /**
     * The path part of the base URL, e.g. "/v1/"; parse strips exactly this many characters from
     * each request path.
     */
    private final String basePath;
    private final HttpServer server;
    /**
     * Its monitor is the one lock for all server state; every reader and writer in this class
     * synchronizes on it.
     */
    final Store store = new Store();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private final String rootUrl;
    /**
     * Volatile because it can be set from a test thread while HTTP threads read it in deliver
     * without holding the store lock.
     */
    private volatile EventSink eventSink;

    private BackendServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        URI uri = URI.create(baseUrl);
        this.basePath = uri.getPath();
        this.rootUrl = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort() + "/";
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        // HttpServer routes each request to the context with the longest matching path prefix, so
        // /static/ and /mobilebeat/ still reach their own handlers when basePath is "/".
        server.createContext(basePath, this::handle);
        server.createContext("/static/", this::handleStatic);
        server.createContext("/mobilebeat/", this::handleMobileBeat);
    }

    /**
     * Receives what an action sends to another user (a message, vote, crush, visit, date or fake
     * check event): the XMPP chat body as XMPPMessageModel reads it, and the same event as push data
     * for FCMMessagingService with the user's push token (null when the user registered none or
     * switched this kind of notification off). Whoever wires the chat server and the push gateway
     * decides where it goes.
     */
    public interface EventSink {
        void onEvent(long userId, String eventJson, String pushToken, Map<String, String> pushData);
    }

    public void setEventSink(EventSink sink) {
        eventSink = sink;
    }

    /** Whether accessToken is a live access token of this user; fits xmpp.TokenCheck. */
    public boolean isValidToken(String userId, String accessToken) {
        synchronized (store) {
            Store.Token t = store.accessTokens.get(accessToken);
            // The user id is compared as its decimal string, so "42" matches but "042" does not.
            // expiresAt is in milliseconds against the offset clock of now(), so moving the clock
            // with setClockOffset can expire a token.
            return t != null && String.valueOf(t.userId).equals(userId) && t.expiresAt >= now();
        }
    }

    Gson gson() {
        return gson;
    }

    String xmppDomain() {
        return URI.create(baseUrl).getHost();
    }

    /** Base of the files the backend serves itself (stock photo images), e.g. http://127.0.0.1:8631/static/. */
    public String staticUrl() {
        return rootUrl + "static/";
    }

    /** The MobileBeat base URL to give the app (system property mobilebeat.base.url); batches go to its "events". */
    public String mobileBeatBaseUrl() {
        return rootUrl + "mobilebeat/";
    }

    /** The key MobileBeat batches are signed with (the app's signature); when set, badly signed batches are refused. */
    public void setMobileBeatKey(String key) {
        synchronized (store) {
            store.beatKey = key;
        }
    }

    /** Every MobileBeat event received so far, each as the event JSON the SDK wrote. */
    public List<String> mobileBeatEvents() {
        synchronized (store) {
            // Returns a copy, so the caller can iterate it after the lock is released while new
            // events keep arriving.
            return new ArrayList<>(store.beatEvents);
        }
    }

    /** Every line the app sent with collectLog. */
    public List<String> collectedLogs() {
        synchronized (store) {
            return new ArrayList<>(store.logs);
        }
    }

    /** Support questions as "userId topicId: text". */
    public List<String> supportQuestions() {
        synchronized (store) {
            return new ArrayList<>(store.supportQuestions);
        }
    }

    /** Reports received, oldest first: {"user", reporter, user, reason, text} or {"photo", reporter, photo id}. */
    public List<String[]> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    /** The id of the user with this user name or e-mail, or 0. */
    public long userId(String login) {
        synchronized (store) {
            Store.Account a = store.byLogin(login);
            return a == null ? 0 : a.id;
        }
    }

    /** The votes this user gave: target user id -> vote type. */
    public Map<Long, Integer> votesGiven(long userId) {
        synchronized (store) {
            // The user must exist in store.accounts; an unknown id makes this throw a
            // NullPointerException.
            return new HashMap<>(store.accounts.get(userId).votesGiven);
        }
    }

    /** The users this user skipped in the vote game. */
    public Set<Long> skipped(long userId) {
        synchronized (store) {
            return new java.util.HashSet<>(store.accounts.get(userId).skipped);
        }
    }

    /** Ids of the dates this user created, oldest first. */
    public List<Long> dateIds(long ownerId) {
        synchronized (store) {
            List<Long> ids = new ArrayList<>();
            for (Store.DateEvent d : store.dates.values()) {
                if (d.owner == ownerId) {
                    ids.add(d.id);
                }
            }
            return ids;
        }
    }

    /**
     * Lets a user apply to a date (nothing in the app sends this call; a test stands in for the
     * applicant's device). Returns the application id, as the date owner's candidate list shows it.
     */
    public long applyToDate(long userId, long eventId, String comment) throws IOException {
        // Runs through run so that events the endpoint queues on the Call reach the EventSink
        // after the lock is released, as for a real request.
        return run(c -> Endpoints.applyToDate(this, c, store.accounts.get(userId), eventId, comment));
    }

    /** Asks the user for an identity check: the user's requests then answer 20021 until a selfie is sent. */
    public void requestFakeCheck(long userId) throws IOException {
        run(c -> {
            // Only the code is stored; the check is lifted again by decideFakeCheck.
            store.accounts.get(userId).fakeCheck = 20021;
            return 0L;
        });
    }

    /** The reviewer's verdict on a sent fake-check selfie: passed clears the check (n060), else 20023 (n061). */
    public void decideFakeCheck(long userId, boolean passed) throws IOException {
        run(c -> {
            Store.Account a = store.accounts.get(userId);
            a.fakeCheck = passed ? 0 : 20023;
            // Queued on c, so run delivers it only after the store lock is released.
            Events.system(this, c, passed ? "n060" : "n061", a);
            return 0L;
        });
    }

    /** A moderator's sanction: permanent expulsion (20006) or a one-week red card (20018); the user's requests answer it. */
    public void sanction(long userId, boolean permanent) throws IOException {
        run(c -> {
            Store.Account a = store.accounts.get(userId);
            a.sanction = permanent ? 20006 : 20018;
            // The end is set for both kinds: 7 * 24 * 3600 * 1000 = 604,800,000 ms after now().
            a.sanctionUntil = now() + 7L * 24 * 3600 * 1000;
            return 0L;
        });
    }

    /** The user opened the link of the confirmation mail (nothing in the app does this; a test stands in). */
    public void confirmEmail(long userId) throws IOException {
        run(c -> {
            Endpoints.confirmEmail(this, c, store.accounts.get(userId));
            return 0L;
        });
    }

    /** Whether the user's app has registered a push token (me/push_token). */
    public boolean hasPushToken(long userId) {
        synchronized (store) {
            Store.Account a = store.accounts.get(userId);
            return a != null && a.pushToken != null && !a.pushToken.isEmpty();
        }
    }

    /**
     * One API call made by this user's own device (a test standing in for another user's phone,
     * e.g. the peer who writes in a chat): path below the base URL and its parameters as key,
     * value pairs. Returns the JSON answer; an error answer throws with its error code.
     */
    public String callAs(long userId, String path, String... keyValues) throws IOException {
        // No file part.
        return callAs(userId, path, null, keyValues);
    }

    /** As callAs(userId, path, keyValues), with an uploaded file (the request's image part). */
    public String callAs(long userId, String path, byte[] file, String... keyValues) throws IOException {
        Call call = new Call();
        call.path = path;
        call.file = file;
        // Pairs are taken two at a time, so an odd trailing key without a value is dropped; e.g.
        // ("a", "1", "b") yields only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            call.params.add(new String[]{keyValues[i], keyValues[i + 1]});
            call.values.put(keyValues[i], keyValues[i + 1]);
        }
        JsonElement body;
        try {
            synchronized (store) {
                // Each call mints a fresh one-hour access token for this user. dispatch is called
                // directly rather than through parse, so no _sign is checked here. Tokens minted
                // this way stay in accessTokens.
                call.bearer = newToken();
                store.accessTokens.put(call.bearer, new Store.Token(userId, now() + ACCESS_TOKEN_SECONDS * 1000));
                body = Endpoints.dispatch(this, call);
            }
        } catch (ApiError e) {
            // The exception text starts with the API error code, e.g. "10011 invalid signature".
            // Because this throws before deliver, a failed call reaches no other user.
            throw new IOException(e.code + " " + e.getMessage());
        }
        // Runs after the lock is released, so a slow sink never holds up other requests.
        deliver(call);
        return gson.toJson(body);
    }

    private interface Action {
        long apply(Call c) throws ApiError;
    }

    /** Runs a test's own call like a request: under the store lock, events delivered afterwards. */
    private long run(Action action) throws IOException {
        Call call = new Call();
        long result;
        try {
            synchronized (store) {
                result = action.apply(call);
            }
        } catch (ApiError e) {
            throw new IOException(e.code + " " + e.getMessage());
        }
        deliver(call);
        return result;
    }

    private void deliver(Call call) {
        // The field is read once, so a sink replaced halfway through still receives this call's
        // whole batch.
        EventSink sink = eventSink;
        if (sink == null) {
            return;
        }
        for (Object[] e : call.events) {
            @SuppressWarnings("unchecked")
            Map<String, String> push = (Map<String, String>) e[3];
            // Each entry is {userId, event JSON, push token, push data}, in the order the endpoint
            // queued them.
            sink.onEvent((Long) e[0], (String) e[1], (String) e[2], push);
        }
    }

    /** Starts the server at the app's API base URL, e.g. http://127.0.0.1:8631/v1/. */
    public static BackendServer start(String baseUrl) throws IOException {
        BackendServer backend = new BackendServer(baseUrl);
        // No executor is set, so exchanges are handled on the server's own dispatcher thread.
        backend.server.start();
        return backend;
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Accepts a Play purchase token as paid; only a test's own call does this. */
    public void addPaidPurchase(String purchaseToken) {
        synchronized (store) {
            store.paidPurchaseTokens.add(purchaseToken);
        }
    }

    /** Sets one system config value the app reads (GET system/config), e.g. free_trial_after_first_vote_enabled = "1". */
    public void setSystemConfig(String key, String value) {
        synchronized (store) {
            store.config.put(key, value);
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
        /** events for other users: {userId, event JSON, push token, push data}, delivered after the answer */
        final List<Object[]> events = new ArrayList<>();

        /**
         * null when the key is absent.
         */
        String get(String key) {
            return values.get(key);
        }

        /**
         * "" instead of null for an absent key.
         */
        String text(String key) {
            String v = values.get(key);
            return v == null ? "" : v;
        }

        /**
         * Parsed as a double and then truncated toward zero: "3.0" gives 3, "2.9" gives 2, "1e3"
         * gives 1000. An empty or non-numeric value gives the fallback.
         */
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

        /**
         * An absent, empty or non-numeric value gives 0.
         */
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
                // Endpoints run under the store lock, so one request's reads and writes are never
                // mixed with another's.
                body = Endpoints.dispatch(this, call);
            }
        } catch (ApiError e) {
            // Multipart calls get their error body with HTTP 200; all other calls use the error's
            // own status, 400 by default.
            status = call.multipart ? 200 : e.status;
            body = error(e.code, e.getMessage());
            // A failed call informs no one: events it queued before failing are dropped.
            call.events.clear();
        } catch (RuntimeException e) {
            // Any other runtime failure, such as a NumberFormatException from intSet, becomes HTTP
            // 500 with code 10001 and the exception's text.
            call.events.clear();
            status = 500;
            body = error(10001, String.valueOf(e));
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        // The client gets its answer before deliver tells other users, so the caller sees its own
        // result first.
        send(exchange, status, "application/json; charset=UTF-8", out);
        deliver(call);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // For an empty body (length 0) HttpExchange switches to chunked encoding, which still ends
        // with nothing written.
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * GET /static/files/<sha1>: an uploaded image as sent, also as the app's image URLs name it,
     * /static/image/upload/<transformation>/<sha1> (the transformation is not applied);
     * /static/photos/<id>.png (or <id>_thumb.png), /static/provider_logo.png and
     * /static/graph/<id>/picture: solid-colour PNGs made from the name.
     */
    private void handleStatic(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/static/".length());
        if (name.startsWith("files/") || name.startsWith("image/upload/")) {
            byte[] file;
            synchronized (store) {
                // The key is the last path segment, so "image/upload/w_200/abc" and "files/abc"
                // both look up "abc".
                file = store.files.get(name.substring(name.lastIndexOf('/') + 1));
            }
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                // Always labelled image/jpeg, whatever bytes were uploaded.
                send(exchange, 200, "image/jpeg", file);
            }
            return;
        }
        int width;
        int height;
        String id;
        if (name.equals("provider_logo.png")) {
            id = name;
            width = 64;
            height = 64;
        } else if (name.startsWith("graph/") && name.endsWith("/picture")) {
            // a Graph picture edge (album cover, photo) as the app's facebook_graph_url names it
            id = name;
            width = 200;
            height = 200;
        } else if (name.startsWith("photos/") && name.endsWith(".png")) {
            // "photos/42_thumb.png" becomes "42_thumb", then "42" with thumb true, giving 200x133
            // pixels; "photos/42.png" gives 1920x1280.
            id = name.substring(7, name.length() - 4);
            boolean thumb = id.endsWith("_thumb");
            id = thumb ? id.substring(0, id.length() - 6) : id;
            width = thumb ? 200 : 1920;
            height = thumb ? 133 : 1280;
            // Only ids that Catalog knows are drawn; anything else answers 404.
            if (Catalog.photo(id) == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The colour is the low 24 bits of the name's hash, so the same id always draws the same
        // colour, and a photo and its thumbnail match.
        int rgb = id.hashCode() & 0xffffff;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /**
     * POST /mobilebeat/events with form field jwt: a HS256 JWT whose payload is
     * {"evs": [event JSON, …], "comm": {provider, generator}}; stores each event, answers {success, received}.
     */
    private void handleMobileBeat(HttpExchange exchange) throws IOException {
        Call call = new Call();
        // The body is parsed as a form before the method and path are checked.
        form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), call);
        String path = exchange.getRequestURI().getPath().substring("/mobilebeat/".length());
        // A missing jwt field gives "", which splits into a single piece and is refused below as
        // not a signed JWT.
        String[] jwt = call.text("jwt").split("\\.");
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !"events".equals(path)) {
                throw new IllegalArgumentException("unknown endpoint");
            }
            if (jwt.length != 3) {
                throw new IllegalArgumentException("not a signed JWT");
            }
            // Only the payload is decoded; the header, with its alg, is never read. Java's
            // URL-safe Base64 decoder accepts input without padding.
            JsonObject payload = gson.fromJson(new String(java.util.Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8),
                    JsonObject.class);
            synchronized (store) {
                // The signature is verified only once a key is set. The HMAC-SHA256 is computed
                // over "header.payload" exactly as received and compared with
                // MessageDigest.isEqual.
                if (store.beatKey != null) {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(store.beatKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                    byte[] expected = mac.doFinal((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.UTF_8));
                    if (!MessageDigest.isEqual(expected, java.util.Base64.getUrlDecoder().decode(jwt[2]))) {
                        // Set before the throw so the catch keeps 401 instead of 400.
                        status = 401;
                        throw new IllegalArgumentException("bad signature");
                    }
                }
                JsonArray events = payload.getAsJsonArray("evs");
                for (JsonElement e : events) {
                    // Each element of evs must be a JSON string; any other element makes
                    // getAsString throw, which the catch turns into a 400 answer.
                    store.beatEvents.add(e.getAsString());
                }
                answer.addProperty("success", true);
                answer.addProperty("received", events.size());
            }
        } catch (Exception e) {
            // Any failure other than a bad signature, including a malformed payload, answers 400.
            status = status == 200 ? 400 : status;
            answer.addProperty("success", false);
            answer.addProperty("error", String.valueOf(e.getMessage()));
        }
        send(exchange, status, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        return o;
    }

    private void parse(HttpExchange exchange, Call call) throws IOException, ApiError {
        URI uri = exchange.getRequestURI();
        // The raw path without basePath, e.g. "/v1/me/profile" gives "me/profile". Percent escapes
        // stay as sent, so the signature is checked against the path as the client wrote it.
        call.path = uri.getRawPath().substring(basePath.length());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            // "Bearer " is seven characters long.
            call.bearer = auth.substring(7);
        }
        if (uri.getRawQuery() != null) {
            // Query parameters go into params before the body's, which fixes their place in the
            // signed order.
            form(uri.getRawQuery(), call);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            call.multipart = true;
            // "multipart/form-data; boundary=XyZ" gives the boundary "XyZ".
            multipart(raw, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (raw.length > 0) {
            form(new String(raw, StandardCharsets.UTF_8), call);
        }
        // The check runs only after every parameter, from both query and body, has been collected;
        // a mismatch raises ApiError 10011.
        checkSign(call);
    }

    private static void form(String raw, Call call) {
        // A pair without "=" is taken as a key with the value "". A repeated key is added to
        // params each time, and the last one wins in values.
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
        // ISO-8859-1 maps each byte to exactly one char and back, so the file bytes survive the
        // split and substring steps unchanged.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        // Both the preamble and the closing "--" piece lack a blank line after their headers, so
        // the check below skips them.
        for (String part : text.split(delimiter)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            // Drops the CRLF that comes before the next delimiter, which is not part of the
            // content.
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=\"")) {
                // Each file part overwrites call.file, so when several are sent only the last is
                // kept.
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                // Text fields are turned back into bytes and read again as UTF-8 to get their real
                // characters.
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
        // Keys and values are joined in params order with no separator, leaving out _sign and
        // _debug. E.g. a=1 and b="x y" give "a1bx y".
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
        // Without a bearer token the HMAC key is the SHA-1 hex of the signed text itself.
        String key = call.bearer != null ? call.bearer : sha1Hex(signed);
        // Compared as lowercase hex strings, so a sign in uppercase hex is refused.
        if (sign == null || !sign.equals(hmacSha1Hex(signed, key))) {
            throw new ApiError(10011, "invalid signature");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads until read returns -1 at end of stream.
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
            // URLEncoder writes a space as "+" and leaves "*" bare while escaping "~". These
            // replacements give "%20", "%2A" and "~", the RFC 3986 forms that the client's
            // signature text uses.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned here, so -1 gives "ff" and every byte
            // gives exactly two digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String sha1Hex(String s) {
        try {
            // The signed text is ASCII apart from any raw path characters, and for ASCII this and
            // the UTF-8 used in hmacSha1Hex give the same bytes.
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
        // Every expiry check and stamp uses this shifted clock; clockOffset is written under the
        // store lock.
        return System.currentTimeMillis() + store.clockOffset;
    }

    String newToken() {
        // 20 random bytes give a 40-character hex token.
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    String hashPassword(String password, String salt) {
        try {
            // PBKDF2 with HMAC-SHA1, 10,000 iterations and a 160-bit key gives 20 bytes, that is
            // 40 hex characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 160);
            return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String date(long millis) {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe. E.g. 0 gives
        // "1970-01-01 00:00:00" in UTC.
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
            // A non-numeric value throws NumberFormatException, which handle answers with 500.
            // Duplicates collapse and first-seen order is kept: ["3", "1", "3"] gives {3, 1}.
            out.add(Integer.parseInt(v));
        }
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        // An odd trailing key is ignored.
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
        // Keeps insertion order, so JSON built from it lists the keys as they were put.
        return new LinkedHashMap<>();
    }
}
