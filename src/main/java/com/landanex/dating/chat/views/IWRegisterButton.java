/*
 * Wraps a single text label that acts as a register or publish button, with an enabled look and a
 * disabled look. setEnabled switches the label between a selector background plus the stored click
 * listener, and a flat disabled color with no listener. The button starts disabled. The listener
 * is attached only inside setEnabled(true), so setClickListener must run before enabling for taps
 * to reach it.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class IWRegisterButton extends FrameLayout {
    TextView label;
    Context context;
    OnClickListener clickListener;

    public IWRegisterButton(final Context context) {
        super(context);
        setupViews(context);
    }

    public IWRegisterButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.layout_register_button, null);
        label = (TextView) v.findViewById(R.id.register_btn_tv);
        ViewGroup btnContainer = (ViewGroup) v.findViewById(R.id.register_btn_layout);
        // This must run after label is found, because the overridden setEnabled uses it;
        // clickListener is still null here, so the label starts with no listener.
        setEnabled(false);
        addView(v);
    }


    public void setPublishText() {
        label.setText(context.getString(R.string.ls_dm_create_publish_cta));
    }

    public void setRegisterText() {
        String regText = context.getString(R.string.ls_reg_button_reg_3);
        // Adds " >" only when the resource text has no trailing ">", so "Register" becomes
        // "Register >" and "Register >" stays as it is.
        if (!regText.endsWith(">")) {
            regText += " >";
        }
        label.setText(regText);
    }


    public void setBtnBackgroundColor(int color) {
        label.setBackgroundColor(color);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The enabled state shows only on the label: its background and whether it carries a click
     * listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            label.setBackgroundResource(R.drawable.text_form_btn_bg_selector);
            if (clickListener != null)
                label.setOnClickListener(clickListener);
        } else {
            label.setBackgroundColor(getResources().getColor(R.color
                    .disabled_color));
            label.setOnClickListener(null);
        }
    }
}
