/*
 * A two-button dialog that hands whichever button was tapped to one listener and then closes,
 * sized to the base dialog width and a fixed height from a dimension resource.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.landanex.dating.chat.R;

public class DeleteHashTagDialog extends BaseKeyDialog {

    /**
     * Set only in newInstance and not stored in the arguments, so a copy rebuilt by the system
     * through the no-arg constructor has it null.
     */
    View.OnClickListener onConfirmListener;

    public static DeleteHashTagDialog newInstance(View.OnClickListener listener) {
        DeleteHashTagDialog fragment;
        fragment = new DeleteHashTagDialog();
        fragment.onConfirmListener = listener;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Drops the window title bar; it must come before the content view is inflated and
        // attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = layoutInflater.inflate(R.layout.dialog_delete_hash_tag, viewGroup, false);
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the tapped view, so it must check the view's id to tell
                // cancel from ok.
                onConfirmListener.onClick(view);
                dismiss();
            }
        });
        v.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmListener.onClick(view);
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getDialogWidth();
        // The width comes from the base class and the height from a fixed resource; setLayout must
        // run once the dialog window exists, which is why it is done in onStart.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_delete_hast_tag);
        getDialog().getWindow().setLayout(width, height);
    }

}
