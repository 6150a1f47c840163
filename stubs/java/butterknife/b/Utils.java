// Stands in for butterknife.internal.Utils (ButterKnife 10.2.3) as the generated bindings call it: real
// member names plus the shrunk ones of c_2; hands each call on to the real class.
package butterknife.b;

import android.view.View;

public final class Utils extends c_2 {

    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findOptionalViewAsType(source, id, who, cls);
    }
}
