/*
 * Title-less payment confirmation dialog whose one button runs a listener set by the caller. Once
 * started, it is sized from resources, marked not cancelable and ignores the back key.
 */
package com.landanex.dating.chat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landanex.dating.chat.R;

public class ConfirmPaymentDialog extends BaseKeyDialog {

    private View.OnClickListener confirmListener;

    public static ConfirmPaymentDialog newInstance() {
        return new ConfirmPaymentDialog();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_chat_confirm_payment, container, false);
        View button = view.findViewById(R.id.btn_dialog_chat_confirm_payment);

        // A listener set after the view is created is never attached, and without one the button
        // has no click handler here.
        if (confirmListener != null) {
            button.setOnClickListener(confirmListener);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        Window window = getDialog().getWindow();

        // Size and cancelability are applied only when the fragment has a context and a window.
        // The back key is blocked either way.
        if (context != null && window != null) {
            window.setLayout(getDialogWidth(), context.getResources().getDimensionPixelSize(R.dimen.dialog_chat_confirm_payment_height));
            setCancelable(false);
        }

        setBackKeyBlocked(true);
    }
}
