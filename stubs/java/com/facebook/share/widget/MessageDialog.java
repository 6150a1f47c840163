// Stand-in for the Facebook Android SDK's com.facebook.share.widget.MessageDialog (share through
// Messenger). Messenger is never installed here, so canShow is false; otherwise it works like the
// ShareDialog stand-in under its own action and request code.
package com.facebook.share.widget;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class MessageDialog extends ShareDialog {
    public static final String ACTION_MESSAGE = "com.facebook.share.STAND_IN_MESSAGE";
    public static final int MESSAGE_REQUEST_CODE = 64208;

    public MessageDialog(Activity activity) {
        super(activity);
    }

    public MessageDialog(Fragment fragment) {
        super(fragment);
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    @Override
    protected String action() {
        return ACTION_MESSAGE;
    }

    @Override
    protected int requestCode() {
        return MESSAGE_REQUEST_CODE;
    }
}
