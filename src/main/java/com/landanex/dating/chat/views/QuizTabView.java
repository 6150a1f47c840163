/*
 * A tab label that inflates its layout into itself, sets its text, and colours it by selection
 * state.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class QuizTabView extends FrameLayout {

    TextView tabText;

    public QuizTabView(Context context, String text, boolean isSelected) {
        super(context);
        // initViews must run first because setText and setTabSelected both use tabText.
        initViews();
        setText(text);
        setTabSelected(isSelected);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.quiz_tab_view, this, true);
        tabText = findViewById(R.id.tabText);
    }

    private void setText(String text) {
        tabText.setText(text);
    }

    /**
     * Selected tabs use full white text, and others use white_50.
     */
    public void setTabSelected(boolean isSelected) {
        if (isSelected) {
            tabText.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tabText.setTextColor(getContext().getResources().getColor(R.color.white_50));
        }
    }
}
