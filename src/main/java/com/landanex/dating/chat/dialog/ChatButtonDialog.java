/*
 * Title-less dialog with two or three stacked buttons and an optional header, all sharing one
 * click listener. create() sets the button texts. setHeaderText and setButtonListener take effect
 * only if called before the view is created. onStart then picks the window height from whichever
 * optional parts have text.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class ChatButtonDialog extends BaseKeyDialog {
    private String topButtonText;
    private String middleButtonText;
    private String bottomButtonText;
    private int buttonsHeight;
    private String header;
    private View.OnClickListener buttonListener;

    public static ChatButtonDialog create(String topButtonText, String bottomButtonText) {
        ChatButtonDialog dialog = new ChatButtonDialog();
        dialog.setButtonTexts(topButtonText, bottomButtonText);
        return dialog;
    }

    private void setButtonTexts(String top, String bottom) {
        this.topButtonText = top;
        this.bottomButtonText = bottom;
        // The middle text starts empty rather than null, because onStart calls length() on it.
        this.middleButtonText = "";
    }

    public void setButtonListener(View.OnClickListener listener) {
        this.buttonListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.chat_button_dialog, container, false);
        Button button = view.findViewById(R.id.top_button);
        // Every button gets the same listener. The View it receives carries the clicked button's
        // id, which tells the buttons apart.
        button.setOnClickListener(buttonListener);
        button.setText(topButtonText);

        button = view.findViewById(R.id.bottom_button);
        button.setOnClickListener(buttonListener);
        button.setText(bottomButtonText);

        // The middle button and its middle_view divider are shown only when there is middle text.
        if (!TextUtils.isEmpty(middleButtonText)) {
            button = view.findViewById(R.id.middle_button);
            button.setVisibility(View.VISIBLE);
            view.findViewById(R.id.middle_view).setVisibility(View.VISIBLE);
            button.setOnClickListener(buttonListener);
            button.setText(middleButtonText);
        }
        // The header text and header_view appear only for a non-empty header.
        if (!TextUtils.isEmpty(header)) {
            TextView textView = view.findViewById(R.id.header_text);
            textView.setVisibility(View.VISIBLE);
            textView.setText(header);
            view.findViewById(R.id.header_view).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        int dialogWidth = getDialogWidth();

        // Three buttons take priority over a header: with middle text, the three-button height is
        // used even when a header is also set.
        if (middleButtonText.length() > 0) {
            buttonsHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_resend_delete_height_three_button);
        } else if (header != null && header.length() > 0) {
            buttonsHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_resend_delete_height_with_header);
        } else {
            buttonsHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_resend_delete_height);
        }
        getDialog().getWindow().setLayout(dialogWidth, buttonsHeight);
    }

    public void setHeaderText(String text) {
        this.header = text;
    }
}
