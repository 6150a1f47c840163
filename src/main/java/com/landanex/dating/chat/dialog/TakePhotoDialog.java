/*
 * Offers two photo actions in a titleless dialog and forwards a tap on either one to a
 * TakePhotoListener. The listener lives only in a field set by newInstance or setListener, not in
 * the arguments. A dialog re-created by the framework therefore has no listener, and its taps do
 * nothing until setListener is called again.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;

public class TakePhotoDialog extends BaseKeyDialog {

    TakePhotoListener listener;

    public interface TakePhotoListener {
        void takePhoto();
        void onChoosePhoto();
    }

    /**
     * The public no-argument constructor lets the framework re-create the fragment.
     */
    public TakePhotoDialog() { }

    public static TakePhotoDialog newInstance(TakePhotoListener listener) {
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_take_photo_dialog, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Neither action dismisses the dialog here, and with no listener a tap has no effect.
     */
    public void takePhoto() {
        if (listener != null) {
            listener.takePhoto();
        }
    }

    public void choosePhoto() {
        if (listener != null) {
            listener.onChoosePhoto();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        int width = getDialogWidth();
        // The height comes from the take_photo_dialog_height resource rather than from an
        // overridable method.
        int height = getResources().getDimensionPixelSize(R.dimen.take_photo_dialog_height);
        getDialog().getWindow().setLayout(width, height);
    }
}
