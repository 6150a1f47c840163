// Stands in for Material-BottomNavigation's MiscUtils (obfuscated name m_2): dp to pixel sizes.
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.util.TypedValue;

public final class m_2 {

    private m_2() {
    }

    /** getDimensionPixelSize(context, dp): dp converted to whole pixels. */
    public static int b(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
