/*
 * Shows a NoButtonDialog with a fixed title and text about a one-week expulsion, sized to the
 * dialog_red_card_height dimension.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;

public class OneWeekExpulsionDialog extends NoButtonDialog {

    public static OneWeekExpulsionDialog newInstance() {
        return new OneWeekExpulsionDialog();
    }

    @Override
    public int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_red_card_height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title and content are set only after the superclass has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(getString(R.string.ls_set_header_expulsion_1week));
        setContent(getString(R.string.ls_set_text_expulsion_1week));
        return view;
    }
}
