/*
 * Base dialog fragment that supplies a default width, a transparent window background and back-key
 * handling. While the fragment is resumed it listens to keys and dismisses on back, unless a
 * subclass has blocked that with setBackKeyBlocked.
 */
package com.landanex.dating.chat.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.landanex.dating.chat.R;

public class BaseKeyDialog extends SingleShowDialogFragment implements DialogInterface.OnKeyListener {
    private boolean backKeyBlocked = false;

    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dialog_default_width);
    }

    protected void setBackKeyBlocked(boolean blocked) {
        backKeyBlocked = blocked;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key after dismissing. Returning false, including when
        // back is blocked, passes the key on to the dialog's own handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !backKeyBlocked) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed on pause and attached again on resume, so keys are handled only
        // while the fragment is resumed.
        getDialog().setOnKeyListener(null); // removing old listener
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
