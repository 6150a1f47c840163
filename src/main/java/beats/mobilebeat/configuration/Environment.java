/*
 * Enum with a single constant whose only behavior is resolving the base URL when called, so a
 * change to the system property takes effect on the next call.
 */
package beats.mobilebeat.configuration;

/**
 * Where the SDK sends its events. The base URL is a setting (system property
 * "mobilebeat.base.url"); by default the local backend that also serves the app's API.
 */
public enum Environment {
    PRODUCTION;

    private static final String BASE_URL_SETTING = "mobilebeat.base.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8631/mobilebeat/";

    /** Base URL of the events service, ending with '/'. */
    public String getServerProtocol() {
        String url = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
