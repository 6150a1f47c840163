/*
 * Title-less yes/cancel dialog whose buttons close it and then report the choice through the
 * listener passed to newInstance. onStart gives the window a fixed 296 dp width, converted to
 * pixels, and a content-wrapping height.
 */
package com.landanex.dating.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.DimensionUtils;

public class SwitchOffNotificationDialog extends BaseKeyDialog {
    private SwitchOffNotificationListener listener;

    public static SwitchOffNotificationDialog newInstance(SwitchOffNotificationListener listener) {
        final Bundle args = new Bundle();
        SwitchOffNotificationDialog fragment = new SwitchOffNotificationDialog();
        fragment.setListener(listener);
        // The arguments Bundle stays empty; the listener lives only in a field.
        fragment.setArguments(args);
        return fragment;
    }

    private void setListener(SwitchOffNotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (null != dialog && null != dialog.getWindow()) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View v = inflater.inflate(R.layout.dialog_switch_off_notification, container, false);
        // Without a listener, neither button gets a click handler, so neither closes the dialog.
        if (null != listener) {
            v.findViewById(R.id.tv_dialog_switch_off_notification_yes).setOnClickListener(v1 -> {
                // dismiss runs before the callback, so the listener is called while the dialog is
                // already closing.
                dismiss();
                listener.onConfirm();
            });
            v.findViewById(R.id.tv_dialog_switch_off_notification_cancel).setOnClickListener(v1 -> {
                dismiss();
                listener.onCancel();
            });
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();

        // Each null check returns quietly and leaves the window at its default size.
        if (context != null && getDialog() != null) {
            Window w = getDialog().getWindow();

            if (w == null) {
                return;
            }

            w.setLayout(DimensionUtils.dpToPx(context, 296.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * onConfirm answers the yes button and onCancel the cancel button.
     */
    public interface SwitchOffNotificationListener {

        void onConfirm();

        void onCancel();
    }
}
