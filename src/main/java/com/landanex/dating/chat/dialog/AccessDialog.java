/*
 * Shows a fixed title, a message chosen by permission type, an open-settings button and a cancel
 * button. The type is stored in the fragment arguments, which the framework restores when it
 * recreates the fragment. The callback lives only in a field, so an instance rebuilt that way has
 * none and onDismiss skips it. The positive button leads to openSettings, which picks the settings
 * screen from the same stored type. Every way of closing ends in onDismiss.
 */
package com.landanex.dating.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.landanex.dating.chat.R;

/**
 * Explains that an access the app needs (camera, photos, location or notifications) is turned
 * off and offers to open the system settings where the user can turn it on.
 */
public class AccessDialog extends SingleShowDialogFragment {

    public enum PermissionType {
        /**
         * Each value selects its own text in getMessageId; NOTIFICATION also selects a different
         * settings screen.
         */
        ACCESS_CAMERA, ACCESS_PHOTO, ACCESS_GPS, NOTIFICATION
    }

    /**
     * Told when the dialog has closed, whichever way.
     */
    public interface Callback {
        void onClosed();
    }

    private static final String ARG_TYPE = "ACCESS_TYPE";

    /**
     * Not saved with the fragment's state; null after recreation or when none was given.
     */
    private Callback callback;

    /**
     * A null type shows the general text. The callback may be null; it is kept only in a field.
     */
    public static AccessDialog newInstance(PermissionType type, Callback callback) {
        AccessDialog dialog = new AccessDialog();
        Bundle args = new Bundle();
        // A null type is stored as is; getType then returns null and the general text is used.
        args.putSerializable(ARG_TYPE, type);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    private PermissionType getType() {
        Bundle args = getArguments();
        // Null when there are no arguments or no type in them.
        return args == null ? null : (PermissionType) args.getSerializable(ARG_TYPE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cancel button has no listener and only closes the dialog. The open-settings button
        // runs openSettings before the dialog closes. Both lead to onDismiss.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ls_access_dialog_title)
                .setMessage(getMessageId(getType()))
                .setPositiveButton(R.string.ls_access_dialog_open_settings, (dialog, which) -> openSettings())
                .setNegativeButton(R.string.ls_access_dialog_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's dismiss handling runs first, then the callback; it fires after the
        // open-settings button as well as after cancel.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onClosed();
        }
    }

    private static int getMessageId(PermissionType type) {
        if (type == null) {
            return R.string.ls_access_dialog_text;
        }
        switch (type) {
            case ACCESS_CAMERA:
                return R.string.ls_access_dialog_text_camera;
            case ACCESS_PHOTO:
                return R.string.ls_access_dialog_text_photo;
            case ACCESS_GPS:
                return R.string.ls_access_dialog_text_gps;
            case NOTIFICATION:
                return R.string.ls_access_dialog_text_notification;
            // Only reached by enum values that have no case of their own.
            default:
                return R.string.ls_access_dialog_text;
        }
    }

    /**
     * Notifications open the app's notification settings (Android 8 and later), everything else
     * the app's details page with its permissions.
     */
    private void openSettings() {
        // The fragment may already be detached when the button runs; then nothing opens.
        if (getActivity() == null) {
            return;
        }
        String packageName = getActivity().getPackageName();
        Intent intent;
        // The per-app notification settings action exists only from API 26 (O). Older devices and
        // every other type get the app details page.
        if (getType() == PermissionType.NOTIFICATION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            // The details screen expects a "package:" URI naming the app.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        }
        startActivity(intent);
    }
}
