// Stands in for DeepLinkDispatch's BaseDeepLinkDelegate (obfuscated name d.a.a.a_2): takes the
// URI of the intent that started an activity, finds the registry entry it fits and starts that
// entry's activity with the template's placeholders and the URI's query parameters as extras,
// plus "is_deep_link_flag" = true and "deep_link_uri".
package d.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class a_2 {

    public static final String IS_DEEP_LINK = "is_deep_link_flag";
    public static final String DEEP_LINK_URI = "deep_link_uri";

    private final List<? extends b_2> registries;

    public a_2(List<? extends b_2> registries) {
        this.registries = registries;
    }

    /** Dispatches the activity's deep link; false when the intent has no URI or no entry fits it. */
    public boolean handle(Activity activity) {
        Intent source = activity.getIntent();
        Uri uri = source == null ? null : source.getData();
        if (uri == null) {
            return false;
        }
        String uriString = uri.toString();
        c_2 entry = null;
        for (b_2 registry : registries) {
            entry = registry.idxMatch(uriString);
            if (entry != null) {
                break;
            }
        }
        if (entry == null) {
            return false;
        }
        Bundle extras = source.getExtras() != null ? new Bundle(source.getExtras()) : new Bundle();
        for (Map.Entry<String, String> p : entry.getParameters(uriString).entrySet()) {
            extras.putString(p.getKey(), p.getValue());
        }
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
        }
        Intent intent = new Intent(activity, entry.getActivityClass());
        intent.setAction(source.getAction());
        intent.setData(uri);
        intent.putExtras(extras);
        intent.putExtra(IS_DEEP_LINK, true);
        intent.putExtra(DEEP_LINK_URI, uriString);
        activity.startActivity(intent);
        return true;
    }
}
