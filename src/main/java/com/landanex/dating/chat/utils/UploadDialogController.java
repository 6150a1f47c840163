/*
 * Wraps one host fragment and the upload tag of that fragment. show builds a PhotoUploadDialog in
 * the host's child fragment manager and keeps it, so dismiss can close that same dialog later.
 */
package com.landanex.dating.chat.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landanex.dating.chat.dialog.PhotoUploadDialog;

/**
 * Shows the photo upload dialog for one screen. Uploads started from the dialog carry the
 * screen's tag, so the screen can pick out the success and failure events meant for it.
 */
public class UploadDialogController {

    public enum UploadType {
        UPLOAD_AVATAR, UPLOAD_PHOTO
    }

    private static final String DIALOG_TAG = "photo_upload_dialog";

    private final Fragment host;
    private final String uploadTag;
    /**
     * This holds only the most recently shown dialog; each call to show replaces it.
     */
    private PhotoUploadDialog dialog;

    public UploadDialogController(Fragment host, String uploadTag) {
        this.host = host;
        this.uploadTag = uploadTag;
    }

    /**
     * Opens the dialog for the given type; isAvatarUpload sets the uploaded photo as avatar.
     */
    public void show(UploadType type, boolean isAvatarUpload) {
        // Using the child manager ties the dialog's lifecycle to the host fragment.
        FragmentManager manager = host.getChildFragmentManager();
        dialog = PhotoUploadDialog.newInstance(type, isAvatarUpload, uploadTag);
        dialog.show(manager, DIALOG_TAG);
    }

    /**
     * Closes the dialog if it is still open.
     */
    public void dismiss() {
        // isAdded guards against a dialog that has already closed or was never attached.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        // Clearing the reference even when nothing was open means repeated calls do nothing.
        dialog = null;
    }
}
