/*
 * A row that shows one vote reason with a check icon and an optional bottom divider. The checked
 * flag is kept in step with the icon's visibility, and the reason text is set in the constructor.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LoraItalicTextView;

public class VoteReasonView extends FrameLayout {
    private ImageView checkIcon;
    private LoraItalicTextView reasonText;
    private String reason;
    private View bottomLine;
    private boolean showBottomLine;
    private boolean checked = false;

    public VoteReasonView(Context context, String reason, boolean showBottomLine) {
        super(context);
        this.reason = reason;
        this.showBottomLine = showBottomLine;
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Inflated without a parent and attached by addView below. The reason and the unchecked
        // state are applied before attaching.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_vote_me_reason, null);
        this.checkIcon = (ImageView) viewGroup.findViewById(R.id.check_icon);
        this.reasonText = (LoraItalicTextView) viewGroup.findViewById(R.id.vote_me_reason_text);
        this.bottomLine = viewGroup.findViewById(R.id.bottom_line);
        this.setReason(reason);
        setChecked(false);
        this.addView(viewGroup);
        if (showBottomLine) {
            this.bottomLine.setVisibility(View.VISIBLE);
        } else {
            this.bottomLine.setVisibility(View.GONE);
        }
    }

    public ImageView getCheckicon() {
        return checkIcon;
    }

    /**
     * Reads from the text view, not the field, so it returns the last non-empty reason that was
     * shown.
     */
    public String getReason() {
        return reasonText.getText().toString();
    }

    /**
     * The icon is shown only while checked. Unchecked uses GONE, so the icon takes no space.
     */
    public void setChecked(boolean isCheck) {
        if (isCheck) {
            checkIcon.setVisibility(VISIBLE);
            checked = true;
        } else {
            checkIcon.setVisibility(GONE);
            checked = false;
        }
    }

    public void setReason(String reason) {
        this.reason = reason;
        // A null or empty reason still updates the field but leaves the displayed text unchanged.
        if (!TextUtils.isEmpty(reason)) {
            reasonText.setText(reason);
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
