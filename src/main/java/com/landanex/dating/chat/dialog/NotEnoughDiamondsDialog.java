/*
 * Title-less dialog offering to buy diamonds, buy a membership or cancel. All three buttons share
 * one click listener, and a line of text is built from a username. onStart sizes the window from
 * resources.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class NotEnoughDiamondsDialog extends BaseKeyDialog {
    /**
     * This field is package-private and read only in onCreateView, so it must be assigned before
     * the view is created. The clicked View's id tells the three buttons apart.
     */
    View.OnClickListener buttonListener;
    private String username = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.chat_dialog_not_enough_diamonds, container, false);

        Button button = view.findViewById(R.id.buy_diamonds);
        button.setOnClickListener(buttonListener);
        button = view.findViewById(R.id.buy_membership);
        button.setOnClickListener(buttonListener);
        button = view.findViewById(R.id.cancel);
        button.setOnClickListener(buttonListener);
        TextView textView = view.findViewById(R.id.chat_username_text);
        // username is put into the format string by String.format, and it starts as an empty
        // string.
        textView.setText(String.format(getString(R.string.ls_message_text_diamonds), username));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        int dialogWidth = getDialogWidth();
        int dialogHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_buy_diamonds_height);

        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
