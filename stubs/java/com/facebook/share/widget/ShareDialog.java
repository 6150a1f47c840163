// Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareDialog. Showing starts an
// activity for result (ACTION_SHARE, REQUEST_CODE) that nothing here answers; a test answers it
// with RESULT_OK (shared; optional EXTRA_POST_ID), RESULT_OK with EXTRA_ERROR, or RESULT_CANCELED.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.STAND_IN_SHARE";
    public static final int REQUEST_CODE = 64207;
    public static final String EXTRA_CONTENT_URL = "com.facebook.share.CONTENT_URL";
    public static final String EXTRA_POST_ID = "com.facebook.share.POST_ID";
    public static final String EXTRA_ERROR = "com.facebook.share.ERROR";

    private final Activity activity;
    private final Fragment fragment;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ShareDialog(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Link content can always be shown (the real SDK falls back to its web dialog). */
    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    protected String action() {
        return ACTION_SHARE;
    }

    protected int requestCode() {
        return REQUEST_CODE;
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(action());
        if (content.getContentUrl() != null) {
            intent.putExtra(EXTRA_CONTENT_URL, content.getContentUrl().toString());
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode());
        } else {
            activity.startActivityForResult(intent, requestCode());
        }
    }

    /**
     * A CallbackManager that is not a CallbackManager.Impl fails here with a ClassCastException,
     * where the SDK throws a FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).registerHandler(requestCode(), new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
                if (resultCode == Activity.RESULT_OK && error != null) {
                    callback.onError(new FacebookException(error));
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra(EXTRA_POST_ID) : null));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
