/*
 * Receives the camera permission outcome for ChatFragment and acts on the fragment's
 * package-visible fields. A grant opens the camera with request code 6701. A rejection saves two
 * rejection flags and marks the camera request as pending on the fragment.
 */
package com.landanex.dating.chat.fragments.chat;

import android.content.Intent;

import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.xmpp.XMPPService;

class ChatCameraPermissionCallback implements PermissionHelper.PermissionCallback {

    final ChatFragment fragment;

    ChatCameraPermissionCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        Intent cameraIntent = fragment.pickedImageHelper.createCameraIntent();
        if (cameraIntent != null) {
            // This is read right after createCameraIntent, so the stored path belongs to the
            // intent being launched. A null intent leaves the old path untouched.
            fragment.pendingImagePath = fragment.pickedImageHelper.getPendingImagePath();
            XMPPService.setActive(true);
            fragment.startActivityForResult(cameraIntent, 6701);
        }
    }

    @Override
    public void reject() {
        SharedPrefs.put(fragment.getContext(), "READ_EXTERNAL_STORAGE_PERMISSION_REJECTED", true);
        SharedPrefs.put(fragment.getContext(), "CAMERA_PERMISSION_REJECTED", true);
        fragment.pendingCameraPermission = true;
    }

}
