/*
 * Asks the user to confirm unblocking another user and hands that user's id back through
 * UnblockConfirmListener. The id and name travel in the arguments under "USER_ID" and "USER_NAME",
 * while the listener is a plain field. The name is formatted into the message when the view is
 * built. The confirm method reports the id and dismisses, and closeDialog only dismisses.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class UnblockUserConfirmDialog extends BaseKeyDialog {
    LatoRegularTextView dialogContentTv;

    public interface UnblockConfirmListener {
        void onConfirmed(long userId);
    }

    private UnblockConfirmListener listener;

    public UnblockUserConfirmDialog() { }

    public static UnblockUserConfirmDialog newInstance(long userId, String userName, UnblockConfirmListener listener) {
        UnblockUserConfirmDialog dialog = new UnblockUserConfirmDialog();
        Bundle args = new Bundle();
        args.putLong("USER_ID", userId);
        args.putString("USER_NAME", userName);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(UnblockConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_unblock_user_confirm, container, false);
        ButterKnife.bind(this,  view);

        // The name replaces the placeholder in ls_set_text_unblock. For example, a pattern
        // "Unblock %s?" with the name "user42" would give "Unblock user42?".
        String confirmMessage = String.format(getString(R.string.ls_set_text_unblock), getArguments().getString("USER_NAME"));
        dialogContentTv.setText(confirmMessage);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getDialogWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_unblock_user_confirm_height);
        // Skips the resize when the dialog has no window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    public void closeDialog() {
        getDialog().dismiss();
    }

    /**
     * Dismissal happens only together with the callback, so with no listener a confirm tap neither
     * reports the id nor closes the dialog.
     */
    public void confirm() {
        if (listener != null) {
            listener.onConfirmed(getArguments().getLong("USER_ID"));
            getDialog().dismiss();
        }
    }
}
