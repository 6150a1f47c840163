/*
 * Builds a checkbox and a link label in code, without inflating a layout. The label text comes
 * from android:text on this view's own tag and is drawn underlined. Both child listeners forward
 * to the single PolicyViewListener set through setIwPolicyViewInterface, and events are dropped
 * while none is set.
 */
package com.landanex.dating.chat.views.policy;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A checkbox followed by an underlined link text (the layout's android:text). Ticking reports the
 * new state; tapping the text asks the listener to open the policy page.
 */
public class IWPolicyView extends LinearLayout {

    /**
     * Callers implement either name pair; onPolicyLinkClicked/onAcceptedChanged are the ones the
     * view calls and they hand on to onLinkClicked/onCheckedChanged.
     */
    public interface PolicyViewListener {
        default void onPolicyLinkClicked() {
            onLinkClicked();
        }

        /**
         * A listener that overrides only onCheckedChanged still receives ticks through this
         * default. One that overrides onAcceptedChanged instead replaces the chain.
         */
        default void onAcceptedChanged(boolean accepted) {
            onCheckedChanged(accepted);
        }

        default void onLinkClicked() {
        }

        default void onCheckedChanged(boolean checked) {
        }
    }

    private final CheckBox checkBox;
    private final TextView linkText;
    private PolicyViewListener listener;

    public IWPolicyView(Context context) {
        this(context, null);
    }

    public IWPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        linkText = new TextView(context);
        linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (attrs != null) {
            // Reads only android:text, at index 0 of the one-element array, and recycles the
            // TypedArray straight after.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            linkText.setText(a.getText(0));
            a.recycle();
        }
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the label take the room left beside the checkbox and wrap
        // within it.
        addView(linkText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onAcceptedChanged(checked);
            }
        });
        linkText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPolicyLinkClicked();
            }
        });
    }

    public void setIwPolicyViewInterface(PolicyViewListener listener) {
        this.listener = listener;
    }
}
