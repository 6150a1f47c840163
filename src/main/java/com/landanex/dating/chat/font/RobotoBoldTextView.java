package com.landanex.dating.chat.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Roboto bold font TextView. This text view uses the asset font file 'fonts/Roboto-Bold.ttf',
 * which must be placed in the app's 'assets' folder.
 */

public class RobotoBoldTextView extends AppCompatTextView {

    public RobotoBoldTextView(Context context) {
        super(context);
        initFont();
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Skipped in the layout editor preview, where FontManager would reach
     * IWApplication.getInstance() for the asset. The preview therefore shows the default typeface.
     */
    private void initFont() {
        if (!isInEditMode()) {
            FontManager.setRobotoBold(this);
        }
    }
}
