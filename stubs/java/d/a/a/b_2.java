// Stands in for DeepLinkDispatch's BaseRegistry (obfuscated name d.a.a.b_2): the deep link
// entries of one module and the lookup of the entry a URI fits.
package d.a.a;

import java.util.List;
import java.util.Set;

public class b_2 {

    private final List<c_2> entries;
    private final byte[] matchIndex;
    private final Set<String> pathSegmentReplacementKeys;

    public b_2(List<c_2> entries, byte[] matchIndex, Set<String> pathSegmentReplacementKeys) {
        this.entries = entries;
        this.matchIndex = matchIndex;
        this.pathSegmentReplacementKeys = pathSegmentReplacementKeys;
    }

    /** The first entry whose template the URI fits, or null. */
    public c_2 idxMatch(String uri) {
        // Goes through the entries in list order and never reads matchIndex; DeepLinkDispatch
        // instead finds the match by searching its match index.
        for (c_2 entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }

    public List<c_2> getEntries() {
        return entries;
    }
}
