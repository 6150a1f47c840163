/*
 * A one-row action dialog whose only entry, id 1, calls the parent fragment's onEditGallery and
 * then closes. The parent fragment is taken as the callback in onCreate, so the dialog has to be
 * shown by a fragment that implements GalleryActionsCallback.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.landanex.dating.chat.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryActionsDialog extends ListDialogFragment {

    private GalleryActionsCallback callback;

    private List<ListDialogFragment.ListItem> items = new ArrayList<>();

    public interface GalleryActionsCallback {
        void onEditGallery();
    }

    public static GalleryActionsDialog newInstance() {
        return new GalleryActionsDialog();
    }

    public void onEditGalleryClicked() {
        callback.onEditGallery();
        // Allowing state loss keeps the dismiss from throwing if the host state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null parent casts without error and leaves callback null; only a parent of the
            // wrong type is rejected here.
            callback = (GalleryActionsCallback) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement Callback interface");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setTitle(R.string.ls_profile_actionsheet_gallery_guidelines);
        // Id 1 is the value the click listener below matches, so the row's position does not
        // matter.
        items.add(new ListDialogFragment.ListItem(getString(R.string.ls_menu_button_edit_gallery), 1));
        addItems(items);
        setOnItemClickListener((parent, view1, position, id) -> {
            if (items.get(position).getId() == 1) {
                onEditGalleryClicked();
            }
        });
    }

}
