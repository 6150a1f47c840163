// Stands in for androidx.core.content.ContextCompat (core 1.1.0) under its shrunk name.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {

    private a_2() {
    }

    /** getDrawable */
    public static Drawable c(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
