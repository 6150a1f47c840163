package com.landanex.dating.chat.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * Starts the replacement servers of stubs/ on this machine, at the addresses the app's own
 * settings (res/values/config.xml) point at. One set per JVM: the start command and every test
 * that reaches a server use it.
 */
public final class AppServers {

    private static BackendServer backend;

    private AppServers() {
    }

    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(setting("api_base_url"));
        }
        return backend;
    }

    /** A value of the app's settings file, as it ships. */
    static String setting(String name) throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]*)<").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no setting " + name);
        }
        return m.group(1).trim();
    }
}
