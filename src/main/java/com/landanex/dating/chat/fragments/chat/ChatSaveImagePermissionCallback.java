/*
 * Receives the storage permission outcome when ChatFragment saves an image. A grant passes the
 * confirm-save string to the fragment's sendAction. A rejection saves the storage rejection flag
 * and sets the same photo-pending flag that the gallery callback uses.
 */
package com.landanex.dating.chat.fragments.chat;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.utils.SharedPrefs;

class ChatSaveImagePermissionCallback implements PermissionHelper.PermissionCallback {

    final ChatFragment fragment;

    ChatSaveImagePermissionCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.sendAction(fragment.getString(R.string.ls_message_save_image_confirm));
    }

    @Override
    public void reject() {
        SharedPrefs.put(fragment.getContext(), "READ_EXTERNAL_STORAGE_PERMISSION_REJECTED", true);
        fragment.pendingPhotoPermission = true;
    }

}
