// Stands in for androidx.core.text.HtmlCompat (core 1.1.0) under its shrunk name.
package b.h.k;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class b_2 {

    private b_2() {
    }

    /** fromHtml */
    public static Spanned a(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
