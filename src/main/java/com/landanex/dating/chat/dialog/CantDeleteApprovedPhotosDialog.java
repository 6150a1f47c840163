/*
 * Single-button dialog that shows the delete-picture header and text. It takes its height from a
 * dimension resource shared with other dialogs and sets the title, body and cancel-button texts
 * from string resources once the inherited view exists. It is marked not cancelable.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landanex.dating.chat.R;

public class CantDeleteApprovedPhotosDialog extends SingleButtonDialog {

    public static CantDeleteApprovedPhotosDialog newInstance() {
        CantDeleteApprovedPhotosDialog cantDeleteApprovedPhotosDialog = new CantDeleteApprovedPhotosDialog();
        return cantDeleteApprovedPhotosDialog;
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_full_expulsion_height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view is built before the three text setters run, and it is returned as is.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleText(getString(R.string.ls_profile_header_delete_pic_new));
        setContentText(getString(R.string.ls_profile_text_delete_pic_new));
        // The cancel button carries the read-explanation label.
        setCancelText(getString(R.string.ls_profile_button_read_explanation));
        setCancelable(false);

        return view;
    }
}
