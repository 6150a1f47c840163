/*
 * Shows a two-option dialog whose choices carry ids 0 (the deactivate row) and 1 (the delete row),
 * pre-checks the radio that matches the "action_id" argument, reports a tap to an ActionListener
 * with the id and the row's label text, and closes itself 800 ms later. newInstance puts the id in
 * the arguments and the listener in a field. onCreateView binds the views through ButterKnife,
 * whose binding routes radio taps to returnId and row taps to returnActionId. Both handlers check
 * the tapped radio, uncheck the other, call the listener if it is set and then schedule the
 * dismissal.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

import lib.logging.core.Logger2;

/**
 * Delete action dialog of Settings delete profile section.
 */

public class SettingsDeleteActionDialog extends BaseKeyDialog {

    LatoRegularTextView deactivateTv;
    RadioButton deactivateRbtn;
    RelativeLayout deactivateBtn;
    LatoRegularTextView deleteTv;
    RadioButton deleteRbtn;
    RelativeLayout deleteBtn;

    /**
     * Read from the arguments in onCreateView; only 0 and 1 change the radios, and any other value
     * leaves them as the layout inflated them.
     */
    private int actionId = 0;
    private ActionListener listener;

    private void applyDefaultSelection() {
        if (actionId == 0) {
            deactivateRbtn.setChecked(true);
            deleteRbtn.setChecked(false);
        }
    }

    /**
     * The Handler uses the calling thread's looper, the main thread for a click, so
     * dismissAllowingStateLoss runs there 800 ms later, even after the host has saved its state; a
     * failure while posting is only logged, and only when it has a message.
     */
    private void dismissDelayed() {
        try {
            new Handler().postDelayed(() -> dismissAllowingStateLoss(),
                    800L);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage()))
                Logger2.error("SettingsDeleteActionDialog dismiss exception : " + e.getMessage());
        }
    }

    private void restoreSelection() {
        switch (actionId) {
            case 0:
                deactivateRbtn.setChecked(true);
                deleteRbtn.setChecked(false);
                break;
            case 1:
                deactivateRbtn.setChecked(false);
                deleteRbtn.setChecked(true);
                break;
        }
    }

    public static SettingsDeleteActionDialog newInstance(int actionId, ActionListener listener) {
        SettingsDeleteActionDialog dialog = new SettingsDeleteActionDialog();
        Bundle args = new Bundle();
        args.putInt("action_id", actionId);
        dialog.setArguments(args);
        dialog.setActionListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // The title feature is requested only when the dialog has a window, and before the
        // inflated view is attached to it.
        Window window = getDialog().getWindow();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);
        v = inflater.inflate(R.layout.dialog_settings_profile_delete_action, container, false);

        ButterKnife.bind(this, v);
        // Expects the arguments that newInstance sets; a missing "action_id" key reads as 0, the
        // first option.
        actionId = getArguments().getInt("action_id");
        applyDefaultSelection();
        // For 0 this repeats what applyDefaultSelection just did; for 1 it checks the delete radio
        // instead.
        restoreSelection();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_settings_profile_delete_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_settings_profile_delete_height);
        getDialog().getWindow().setLayout(width, height);
    }

    /**
     * Handles taps on the two row containers: deactivate_btn yields id 0 with deactivateTv's text,
     * and delete_btn yields id 1 with deleteTv's text. Any other view reports id 0 with empty text
     * and leaves the radios unchanged.
     */
    public void returnActionId(View view) {
        int id = view.getId();
        String text = "";
        int callbackId = 0;

        switch (id) {
            case R.id.deactivate_btn:
                text = String.valueOf(deactivateTv.getText());
                callbackId = 0;
                deactivateRbtn.setChecked(true);
                deleteRbtn.setChecked(false);
                break;
            case R.id.delete_btn:
                text = String.valueOf(deleteTv.getText());
                callbackId = 1;
                deactivateRbtn.setChecked(false);
                deleteRbtn.setChecked(true);
                break;
        }

        if (listener != null)
            listener.onAction(callbackId, text);

        dismissDelayed();
    }

    /**
     * Same flow as returnActionId, but keyed by the ids of the two radio buttons themselves.
     */
    public void returnId(View view) {
        int id = view.getId();
        String text = "";
        int callbackId = 0;

        switch (id) {
            case R.id.deactivate_rbtn:
                text = String.valueOf(deactivateTv.getText());
                callbackId = 0;
                deactivateRbtn.setChecked(true);
                deleteRbtn.setChecked(false);
                break;
            case R.id.delete_rbtn:
                text = String.valueOf(deleteTv.getText());
                callbackId = 1;
                deactivateRbtn.setChecked(false);
                deleteRbtn.setChecked(true);
                break;
        }

        if (listener != null)
            listener.onAction(callbackId, text);

        dismissDelayed();
    }

    public void setActionListener(ActionListener l) {
        listener = l;
    }

    public interface ActionListener {
        void onAction(int actionId, String action);
    }
}
