/*
 * Single-button dialog shown for a logout. It borrows the full-expulsion height dimension, fills
 * the title and body with the logged-out strings once the inherited view is built, and is marked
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

public class FriendlyWordsForLogoutDialog extends SingleButtonDialog {

    public static FriendlyWordsForLogoutDialog newInstance() {
        FriendlyWordsForLogoutDialog friendlyWordsForLogoutDialog = new FriendlyWordsForLogoutDialog();
        return friendlyWordsForLogoutDialog;
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_full_expulsion_height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the inherited view first. The text setters run afterwards, and the same view is
        // returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleText(getString(R.string.ls_logged_out_header));
        setContentText(getString(R.string.ls_logged_out_body));
        setCancelable(false);

        return view;
    }
}
