/*
 * Starts the replacement backend and chat servers once per JVM, at the host, port and URL read
 * from the app's res/values files. The chat server checks logins through the backend's
 * isValidToken. The backend's events go through a sink that hands them to the chat server first.
 * Only when that delivery fails and a push token is known do they go to PushGateway. Both
 * accessors are synchronized on the class, so concurrent callers start at most one pair of
 * servers.
 */
package com.landanex.dating.chat.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import push.PushGateway;
import xmpp.ChatServer;

/**
 * Starts the replacement servers of stubs/ on this machine, at the addresses the app's own
 * settings (res/values) point at: the REST backend, and the chat server, which checks logins
 * against the backend's tokens. The backend's events go to the user's chat session, or as a push
 * when the user has none. One set per JVM: the start command and every test use it.
 */
public final class AppServers {

    private static BackendServer backend;
    /**
     * Set together under the class lock. Once backend is non-null, chat is set as well, which is
     * what chat() relies on.
     */
    private static ChatServer chat;

    private AppServers() {
    }

    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(setting("config", "string", "api_base_url"));
            // The port setting must parse as an int, or startup throws NumberFormatException. The
            // trust store path and password come from the standard javax.net.ssl system
            // properties.
            chat = ChatServer.start(setting("config", "string", "xmpp_host"),
                    Integer.parseInt(setting("integers", "integer", "xmpp_port")),
                    System.getProperty("javax.net.ssl.trustStore"),
                    System.getProperty("javax.net.ssl.trustStorePassword"), backend::isValidToken);
            backend.setEventSink((userId, eventJson, pushToken, pushData) -> {
                // An event the chat server did not take is pushed only when a push token is
                // present. Otherwise it is dropped.
                if (!chat.sendEvent(String.valueOf(userId), eventJson) && pushToken != null) {
                    PushGateway.send(pushToken, pushData);
                }
            });
        }
        return backend;
    }

    public static synchronized ChatServer chat() throws Exception {
        backend();
        return chat;
    }

    /** A value of the app's settings, as they ship in res/values/FILE.xml. */
    static String setting(String file, String type, String name) throws IOException {
        // The path is relative to the working directory, so the file is read on every call and is
        // not cached.
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/" + file + ".xml")),
                StandardCharsets.UTF_8);
        // Matches an opening tag of the given type with the given name attribute, allowing further
        // attributes, and captures the text up to the next '<'. For example, <integer
        // name="xmpp_port"> 5000 </integer> yields "5000" once trimmed. Only the first match in
        // the file is used.
        Matcher m = Pattern.compile("<" + type + " name=\"" + name + "\"[^>]*>([^<]*)<").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no setting " + name);
        }
        return m.group(1).trim();
    }
}
