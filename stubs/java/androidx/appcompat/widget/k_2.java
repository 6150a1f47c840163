// Stands in for androidx.appcompat.widget.AppCompatEditText (appcompat 1.1.0) under its shrunk name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class k_2 extends AppCompatEditText {

    public k_2(Context context) {
        super(context);
    }

    public k_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public k_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
