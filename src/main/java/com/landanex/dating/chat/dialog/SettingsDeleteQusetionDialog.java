/*
 * Shows a fixed information dialog without a title bar and sizes it from dimension resources when
 * it starts. It closes when the bound close container is tapped, which calls closeDialog through
 * the ButterKnife binding.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

/**
 * Deleting info dialog of Settings delete profile section.
 */

public class SettingsDeleteQusetionDialog extends BaseKeyDialog {

    LoraRegularTextView dialogTitle;
    LatoRegularTextView dialogContent;
    ImageButton cancelBtn;
    FrameLayout closeDialogBtn;

    public SettingsDeleteQusetionDialog() {
        super();
    }

    public static SettingsDeleteQusetionDialog newInstance() {
        return new SettingsDeleteQusetionDialog();
    }

    /**
     * Called from the close container's click listener in the binding; plain dismiss, unlike the
     * delayed dismissals in the sibling dialogs, does not allow state loss.
     */
    public void closeDialog() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.dialog_settings_inactivate_information, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_settings_inactivate_information_width);
        // Height uses getDimensionPixelOffset, which truncates, while width uses
        // getDimensionPixelSize, which rounds and keeps a nonzero size at one pixel or more.
        int height = getResources().getDimensionPixelOffset(R.dimen.dialog_settings_inactivate_information_height);
        getDialog().getWindow().setLayout(width, height);
    }

}
