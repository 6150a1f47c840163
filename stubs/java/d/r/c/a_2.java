// Stands in for com.nineoldandroids.view.ViewHelper (NineOldAndroids 2.4.0) under its shrunk name.
package d.r.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class a_2 {

    private a_2() {
    }

    /** getTranslationY */
    public static float a(View view) {
        return ViewHelper.getTranslationY(view);
    }

    /** setTranslationY */
    public static void a(View view, float translationY) {
        ViewHelper.setTranslationY(view, translationY);
    }
}
