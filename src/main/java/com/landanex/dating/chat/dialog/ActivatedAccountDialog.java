/*
 * Single-button dialog for an activated account. It takes its height from a dimension resource and
 * fills the title and body from string resources once the inherited view is built. It is marked
 * cancelable and shows its cancel button.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landanex.dating.chat.R;

public class ActivatedAccountDialog extends SingleButtonDialog {

    public static ActivatedAccountDialog newInstance() {
        ActivatedAccountDialog activatedAccountDialog = new ActivatedAccountDialog();
        return activatedAccountDialog;
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_deactivate_height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the inherited view before the text setters below run; that same view is returned
        // unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleText(getString(R.string.ls_set_header_activated_account));
        setContentText(getString(R.string.ls_set_text_activated_accound));
        setCancelable(true);
        showCancelButton();

        return view;
    }
}
