// Stands in for butterknife.internal.Utils (ButterKnife 10.2.3) under its shrunk name; hands each call on to it.
package butterknife.b;

import android.view.View;

public class c_2 {

    protected c_2() {
    }

    public static View a(View source, int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
