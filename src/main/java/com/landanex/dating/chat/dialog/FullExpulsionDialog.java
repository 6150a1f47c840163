/*
 * Button-less dialog for a full expulsion. It uses the full-expulsion height dimension, sets the
 * title and content from the expulsion strings after the inherited view is built, and is marked
 * not cancelable.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landanex.dating.chat.R;

public class FullExpulsionDialog extends NoButtonDialog {

    public static FullExpulsionDialog newInstance() {
        FullExpulsionDialog fullExpulsionDialog = new FullExpulsionDialog();
        return fullExpulsionDialog;
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_full_expulsion_height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // NoButtonDialog's setters are setTitle and setContent, not the setTitleText and
        // setContentText used by the single-button dialogs.
        setTitle(getString(R.string.ls_set_header_expulsion));
        setContent(getString(R.string.ls_set_text_expulsion));
        setCancelable(false);

        return view;
    }

}
