/*
 * Subclass of SingleButtonDialog that fills in the purchase-confirmation title, text and button
 * label once the base view exists. The listener is kept only in a field, and closeDialog calls it
 * after the base close.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landanex.dating.chat.R;

/**
 * Confirmation notice after a completed purchase, with one button. Closing it, by the button or
 * by back, tells the listener.
 */
public class ConfirmDialog extends SingleButtonDialog {

    public interface ConfirmDialogListener {
        void onConfirm();
    }

    /**
     * Null when none was given, and after the framework recreates the fragment, since only
     * newInstance sets it.
     */
    private ConfirmDialogListener listener;

    /**
     * The listener may be null; it is kept only in a field, not in the arguments.
     */
    public static ConfirmDialog newInstance(ConfirmDialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int getDialogHeight() {
        // Height comes from the dialog_full_expulsion_height dimension in pixels.
        return getResources().getDimensionPixelSize(R.dimen.dialog_full_expulsion_height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleText(getString(R.string.ls_confirm_dialog_title));
        setContentText(getString(R.string.ls_confirm_dialog_text));
        setCancelText(getString(R.string.ls_confirm_dialog_button));
        // The fragment is not cancelled by the framework itself, so it closes through closeDialog,
        // where the listener is told.
        setCancelable(false);

        return view;
    }

    @Override
    public void closeDialog() {
        // Closes first, then notifies, so the listener runs with the dialog already closing.
        super.closeDialog();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
