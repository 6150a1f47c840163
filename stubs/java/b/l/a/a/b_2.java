// Stands in for androidx.interpolator.view.animation.FastOutSlowInInterpolator (interpolator 1.0.0)
// under its shrunk name.
package b.l.a.a;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class b_2 extends FastOutSlowInInterpolator {
}
