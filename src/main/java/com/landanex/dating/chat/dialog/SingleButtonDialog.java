/*
 * Base for dialogs with a title, a text body and one cancel control, inflated from
 * dialog_single_button and filled by SingleButtonDialog_ViewBinding. Subclasses supply the height
 * and getDialogWidth supplies the width. The size is applied each time the dialog starts.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public abstract class SingleButtonDialog extends BaseKeyDialog {
    LoraRegularTextView dialogTitleTv;

    LatoRegularTextView dialogContentTv;

    LatoRegularTextView cancelBtnTv;

    ImageButton cancelBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog receives its content, and
        // onCreateView runs before that happens.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_single_button, container, false);
        // Fills the package-private view fields, which the setters below need.
        ButterKnife.bind(this,  view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getDialogWidth();
        int height = getDialogHeight();
        // Applied in onStart after the superclass call, so the window takes this size each time
        // the dialog starts.
        getDialog().getWindow().setLayout(width, height);
    }

    public abstract int getDialogHeight();

    public void closeDialog() {
        getDialog().dismiss();
    }

    /**
     * Swaps the text cancel control for the image one; both of them call closeDialog.
     */
    public void showCancelButton() {
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtnTv.setVisibility(View.GONE);
    }

    public void setContentText(String content) {
        dialogContentTv.setText(content);
    }

    public void setTitleText(String title) {
        dialogTitleTv.setText(title);
    }

    public void setCancelText(String cancelText) {
        cancelBtnTv.setText(cancelText);
    }
}
