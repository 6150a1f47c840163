/*
 * Runtime permission checks and requests for fragments and activities. Both request methods first
 * call hasPermissions and answer at once; otherwise startRequest adds a headless RequestFragment
 * that carries the callback and the permissions. That fragment asks the system and reports the
 * result once. The camera and photo checks combine the held state, the remembered refusal flags
 * written by markPermissionRejected and the system's rationale flag. They decide whether the
 * access dialog should be shown instead of a request.
 */
package com.landanex.dating.chat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.dialog.AccessDialog;

/**
 * Runtime permission checks and requests. A request whose permissions are all held calls
 * onGranted at once; otherwise the system asks the user and the callback gets onGranted when
 * every permission was granted, reject when any was refused. Refusals can be remembered per
 * permission (key "CAMERA_PERMISSION_REJECTED" etc. in SharedPrefs).
 */
public final class PermissionHelper {

    /**
     * Exactly one of these methods is called for each request that reaches the callback.
     */
    public interface PermissionCallback {
        void onGranted();

        void reject();
    }

    /**
     * Every request fragment is added under this same tag.
     */
    private static final String REQUEST_FRAGMENT_TAG = "permission_request_fragment";

    private PermissionHelper() {
    }

    /**
     * The request fragment is added to the child fragment manager, so it lives and dies with this
     * fragment.
     */
    public static void requestPermissions(PermissionCallback callback, Fragment fragment, String... permissions) {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        startRequest(fragment.getChildFragmentManager(), callback, permissions);
    }

    public static void requestPermissions(PermissionCallback callback, FragmentActivity activity, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        startRequest(activity.getSupportFragmentManager(), callback, permissions);
    }

    /**
     * This needs every permission to be held, and it stops at the first missing one. With no
     * permissions given, it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * False once the user refused the camera for good ("don't ask again"), so the system would not
     * show the prompt any more.
     */
    public static boolean canAskCameraPermission(Activity activity) {
        return canAskPermission(activity, Manifest.permission.CAMERA);
    }

    /**
     * False, after showing the access dialog, when the camera was refused before and can no longer
     * be requested; true when a request may go ahead.
     */
    public static boolean checkCameraPermission(BaseActivity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, AccessDialog.PermissionType.ACCESS_CAMERA);
    }

    /**
     * Same as checkCameraPermission for reading the photos on the device.
     */
    public static boolean checkPhotoPermission(BaseActivity activity) {
        return checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, AccessDialog.PermissionType.ACCESS_PHOTO);
    }

    /**
     * Remembers that the user refused these permissions.
     */
    public static void markPermissionRejected(Context context, String... permissions) {
        for (String permission : permissions) {
            SharedPrefs.put(context, rejectedKey(permission), true);
        }
    }

    /**
     * This returns true both when the permission is held and when it is missing but may still be
     * requested. Only a stored refusal that the system will not prompt for again leads to the
     * dialog and false.
     */
    private static boolean checkPermission(BaseActivity activity, String permission, AccessDialog.PermissionType type) {
        if (hasPermission(activity, permission)) {
            return true;
        }
        if (!canAskPermission(activity, permission)) {
            activity.showAccessDialog(type);
            return false;
        }
        return true;
    }

    /**
     * False once the user refused the permission and the system would no longer show its prompt.
     */
    private static boolean canAskPermission(Activity activity, String permission) {
        // A permission never marked as refused can always be asked. A marked one can be asked only
        // while the system still offers a rationale, which it does after a plain refusal but not
        // after "don't ask again".
        return !SharedPrefs.getBoolean2(activity, rejectedKey(permission), false)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * "android.permission.CAMERA" gives "CAMERA_PERMISSION_REJECTED".
     */
    private static String rejectedKey(String permission) {
        // When there is no dot, lastIndexOf gives -1, so the whole string is used: "X" gives
        // "X_PERMISSION_REJECTED".
        return permission.substring(permission.lastIndexOf('.') + 1) + "_PERMISSION_REJECTED";
    }

    private static void startRequest(FragmentManager manager, PermissionCallback callback, String[] permissions) {
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putStringArray(RequestFragment.ARG_PERMISSIONS, permissions);
        fragment.setArguments(args);
        // Allowing state loss lets a request start even after the host has saved its state.
        manager.beginTransaction().add(fragment, REQUEST_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Invisible fragment that asks for the permissions and hands the answer to the callback, then
     * removes itself.
     */
    public static class RequestFragment extends Fragment {
        static final String ARG_PERMISSIONS = "permissions";
        /**
         * Only results carrying this code are handled by onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 4242;

        /**
         * The callback is set directly on the instance and is not put in the arguments, so a
         * fragment that the system recreates has none.
         */
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated after process death without a callback: nothing left to answer.
            if (callback == null) {
                removeSelf();
                return;
            }
            // The permissions come from the arguments that startRequest set.
            requestPermissions(requireArguments().getStringArray(ARG_PERMISSIONS), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as a refusal.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The callback is cleared before it is used, so a second delivery of results finds
            // nothing to answer.
            PermissionCallback answer = callback;
            callback = null;
            removeSelf();
            if (answer != null) {
                if (granted) {
                    answer.onGranted();
                } else {
                    answer.reject();
                }
            }
        }

        private void removeSelf() {
            // Removal is skipped when the fragment is no longer attached to a manager.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
