// Stands in for DeepLinkDispatch's DeepLinkEntry (obfuscated name d.a.a.c_2): one URI template
// (with {placeholders}) and the activity class it opens.
package d.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c_2 {

    /** DeepLinkEntry.Type. */
    public enum a_2 {
        /**
         * Only CLASS is declared here; DeepLinkDispatch's DeepLinkEntry.Type also has METHOD, for
         * links that are opened through a static method.
         */
        CLASS
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}/]+)\\}");

    private final String uriTemplate;
    private final a_2 type;
    private final Class<?> activityClass;
    private final String method;
    private final Pattern pattern;
    private final List<String> placeholders = new ArrayList<>();

    public c_2(String uriTemplate, a_2 type, Class<?> activityClass, String method) {
        this.uriTemplate = uriTemplate;
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
        // The template without its query part becomes a regex; each {name} matches one segment.
        String base = stripQuery(uriTemplate);
        StringBuilder regex = new StringBuilder();
        Matcher m = PLACEHOLDER.matcher(base);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(base.substring(last, m.start())));
            regex.append("([^/?#]*)");
            placeholders.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(base.substring(last)));
        this.pattern = Pattern.compile(regex.toString());
    }

    static String stripQuery(String uri) {
        int cut = uri.length();
        int q = uri.indexOf('?');
        int h = uri.indexOf('#');
        if (q >= 0) cut = Math.min(cut, q);
        if (h >= 0) cut = Math.min(cut, h);
        return uri.substring(0, cut);
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public a_2 getType() {
        return type;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getMethod() {
        return method;
    }

    /** Whether the URI (query and fragment left out) fits this template. */
    public boolean matches(String uri) {
        return pattern.matcher(stripQuery(uri)).matches();
    }

    /** The placeholder values taken from the URI, by placeholder name (empty if it does not fit). */
    public java.util.Map<String, String> getParameters(String uri) {
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        Matcher m = pattern.matcher(stripQuery(uri));
        if (m.matches()) {
            for (int i = 0; i < placeholders.size(); i++) {
                values.put(placeholders.get(i), android.net.Uri.decode(m.group(i + 1)));
            }
        }
        return values;
    }
}
