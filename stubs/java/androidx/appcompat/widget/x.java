// Stands in for androidx.appcompat.widget.AppCompatTextView (appcompat 1.1.0) under its shrunk name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class x extends AppCompatTextView {

    public x(Context context) {
        super(context);
    }

    public x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public x(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
