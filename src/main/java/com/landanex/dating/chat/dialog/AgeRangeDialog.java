/*
 * Dialog fragment that shows the age range layout with two actions, which its view binding
 * attaches. Cancel only closes the dialog. The settings action closes it and then notifies the
 * listener passed to createWithListener. The listener lives in a plain field, not in the fragment
 * arguments.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;

public class AgeRangeDialog extends BaseKeyDialog {

    private AgeRangeDialogListener listener;

    public static AgeRangeDialog createWithListener(AgeRangeDialogListener listener) {
        AgeRangeDialog dialog = new AgeRangeDialog();
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(AgeRangeDialogListener listener) {
        this.listener = listener;
    }

    public void cancelDialog() {
        dismiss();
    }

    /**
     * Dismiss is requested before the callback runs. With no listener set, the dialog just closes.
     */
    public void mySettings() {
        dismiss();
        if (this.listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set, which is why it happens at
        // the start of onCreateView.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_age_range, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog window exists, so the window is sized here from two
        // dimension resources.
        int width = getResources().getDimensionPixelSize(R.dimen.age_range_dialog_height);
        int height = getResources().getDimensionPixelSize(R.dimen.delete_date_dialog_height);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    public interface AgeRangeDialogListener {
        void onConfirm();
    }
}
