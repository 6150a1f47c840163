/*
 * Receives the gallery permission outcome for ChatFragment. A grant launches the helper's gallery
 * intent with request code 6702 if one is built, and does nothing if it is null. A rejection saves
 * the storage rejection flag and marks the photo request as pending.
 */
package com.landanex.dating.chat.fragments.chat;

import android.content.Intent;

import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.xmpp.XMPPService;

class ChatGalleryPermissionCallback implements PermissionHelper.PermissionCallback {

    final ChatFragment fragment;

    ChatGalleryPermissionCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        Intent cameraIntent = fragment.pickedImageHelper.createGalleryIntent();
        if (cameraIntent != null) {
            XMPPService.setActive(true);
            fragment.startActivityForResult(cameraIntent, 6702);
        }
    }

    @Override
    public void reject() {
        SharedPrefs.put(fragment.getContext(), "READ_EXTERNAL_STORAGE_PERMISSION_REJECTED", true);
        fragment.pendingPhotoPermission = true;
    }

}
