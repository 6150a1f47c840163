/*
 * Shows the user's profile photos in a three-column grid whose items can be reordered by
 * long-press drag and deleted in edit mode. loadGallery fills galleryItems from the cached profile
 * first, then replaces it with the server copy from AccountLoadJob. Entries with id 0 are
 * placeholders that are skipped when counting, sorting or opening photos. Edits stay local until
 * Done, when saveEdits sends the remaining photo ids to SortPhotosTask; the PhotosSortedEvent
 * handler then leaves edit mode, picks the avatar and writes the gallery back to the cached
 * profile. Upload results arrive as EventBus events while the view exists.
 */
package com.landanex.dating.chat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.FullScreenGalleryActivity;
import com.landanex.dating.chat.adapters.DraggableGalleryAdapter;
import com.landanex.dating.chat.app.events.AvatarEvent;
import com.landanex.dating.chat.app.events.AvatarNameEvent;
import com.landanex.dating.chat.events.AvatarRemovedEvent;
import com.landanex.dating.chat.events.SortPhotosErrorEvent;
import com.landanex.dating.chat.app.events.ErrorEvent;
import com.landanex.dating.chat.app.events.ErrorFlagEvent;
import com.landanex.dating.chat.events.PhotosSortedEvent;
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent;
import com.landanex.dating.chat.app.requests.AccountLoadJob;
import com.landanex.dating.chat.dialog.DeleteProfilePhotoDialog;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.dialog.GalleryActionsDialog;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.r.gallery.SortPhotosTask;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.UploadDialogController;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GalleryRecycleFragment extends BaseFragment2
        implements RecyclerViewDragDropManager.OnItemDragEventListener, GalleryActionsDialog.GalleryActionsCallback,
        DeleteProfilePhotoDialog.DeleteProfilePhotoListener, DraggableGalleryAdapter.GalleryActionListener {

    IWToolbar toolbar;

    RecyclerView galleryRecyclerView;

    RelativeLayout rootLayout;

    IWRefreshLayout refreshLayout;

    private GridLayoutManager layoutManager;
    private RecyclerViewDragDropManager dragDropManager;
    private DraggableGalleryAdapter adapter;
    /**
     * Drag-and-drop wrapper around adapter; the RecyclerView is given this, not adapter, and
     * onDestroyView releases it.
     */
    private RecyclerView.Adapter wrappedAdapter;

    /**
     * Display list of real photos plus any placeholder entries with id 0; showGallery replaces it
     * wholesale, while uploads and deletes change it in place.
     */
    private List<IWAvatarEntity> galleryItems;
    /**
     * Photo chosen in onDeleteRequested and removed later by onRightClick.
     */
    private IWAvatarEntity entityToDelete;
    /**
     * Real photos only, refreshed by updatePlaceholder; getSdkVersion and saveGalleryToProfile
     * read it, so updatePlaceholder must run before them.
     */
    private List<IWAvatarEntity> savedPhotos;
    private UploadDialogController photoUploader;

    /**
     * Handed to UploadDialogController and compared with the name on AvatarNameEvent and
     * PhotoUploadFailedEvent, so only events carrying this name dismiss the upload dialog and show
     * a result message.
     */
    private String fragmentTag = GalleryRecycleFragment.class.getName();
    /**
     * True while delete controls are on and Done replaces the options item; onBackPressed uses it
     * to leave edit mode instead of navigating back.
     */
    private boolean editMode = false;

    MenuItem openMenuItem;
    MenuItem doneMenuItem;

    public static GalleryRecycleFragment newInstance() {
        GalleryRecycleFragment fragment = new GalleryRecycleFragment();
        return fragment;
    }

    /**
     * Every entry, placeholders included, gets its delete control, and Done replaces the options
     * item until exitEditMode swaps them back.
     */
    @Override
    public void onEditGallery() {
        editMode = true;
        for (IWAvatarEntity photo : galleryItems) {
            photo.setDeleteEnabled(editMode);
        }
        adapter.notifyDataSetChanged();
        doneMenuItem.setVisible(true);
        openMenuItem.setVisible(false);
    }

    public void saveEdits() {
        // Only real photos take part; List.equals compares order as well as each element, so a
        // reorder counts as a change and goes to the API.
        ArrayList<IWAvatarEntity> photos = getUploadedPhotos();
        // if cached photos stream equals to current photo stream  no need to call the API
        // simply exit edit mode without API calls
        if (photos.equals(getCachedGallery())) {
            exitEditMode();
        } else {
            // Ids are sent in current display order with placeholders left out. Example: entries
            // with ids 12, 0, 7 send ["12", "7"].
            List<String> photoIdsToReorder = new ArrayList<>();
            for (IWAvatarEntity photo : galleryItems) {
                if (photo.getId() != 0) {
                    photoIdsToReorder.add(String.valueOf(photo.getId()));
                }
            }
            // Edit mode is not left here; the PhotosSortedEvent handler does that.
            refreshChat();
            startJob(new SortPhotosTask(photoIdsToReorder, getChatActivity()));
        }
    }

    public void showOptionsDialog() {
        DialogManager.getInstance().showGalleryMenuDialog(getChildFragmentManager());
    }

    @Override
    public void onPhotoClicked(int index) {
        Intent galleryActivityIntent = new Intent(getChatActivity(), FullScreenGalleryActivity.class);
        // The viewer receives the index and the placeholder-free photo list under these extra
        // keys.
        galleryActivityIntent.putExtra("GALLERY_PHOTO_INDEX", index);
        galleryActivityIntent.putExtra("GALLERY_PHOTO_LIST", getUploadedPhotos());
        startActivity(galleryActivityIntent);
    }

    @Override
    public void onPhotoLongPressed() {
        for (IWAvatarEntity photo : galleryItems) {
            photo.setDeleteEnabled(true);
        }
    }

    /**
     * This registration is paired with EventBus.getDefault().unregister(this) in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_gallery, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The drag manager is released first, then the RecyclerView drops its animator and adapter
        // before WrapperAdapterUtils releases the wrapper chain.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (galleryRecyclerView != null) {
            galleryRecyclerView.setItemAnimator(null);
            galleryRecyclerView.setAdapter(null);
            galleryRecyclerView = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        wrappedAdapter = null;
        layoutManager = null;
        // State is reset so a recreated view starts clean; onViewCreated loads the gallery again.
        editMode = false;
        galleryItems = null;
        entityToDelete = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(PhotosSortedEvent event) {
        hideProgress();
        exitEditMode();

        // Return the first non-denied photo to the caller as the avatar
        IWAvatarEntity approvedAvatar = findApprovedAvatar();

        // The first entry in display order with a non-zero id and a status other than DENIED gets
        // set_as_avatar 1 and is returned with RESULT_OK under AVATAR_DATA.
        if (approvedAvatar != null) {
            approvedAvatar.setSet_as_avatar(1);
            Intent editProfileIntent = new Intent();
            editProfileIntent.putExtra("AVATAR_DATA", approvedAvatar);
            getChatActivity().setResult(Activity.RESULT_OK, editProfileIntent);
        } else {
            // No photo is left that can serve as the avatar
            EventBus.getDefault().post(new AvatarRemovedEvent());
        }
        // updatePlaceholder refreshes savedPhotos, which saveGalleryToProfile then writes to the
        // cached profile, so these two calls must stay in this order.
        updatePlaceholder();
        saveGalleryToProfile();
    }

    /**
     * A drag enters edit mode and shows Done but leaves each entry's delete flag unchanged.
     */
    @Override
    public void onItemDragStarted(int position) {
        editMode = true;
        doneMenuItem.setVisible(true);
        openMenuItem.setVisible(false);
    }

    @Override
    public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {

    }

    @Override
    public void onItemDragPositionChanged(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public void onPause() {
        // A drag in progress is cancelled so it does not carry on while the fragment is paused.
        dragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /* Toolbar */
        setupToolbar();
        /* Layout Manager */
        layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        // The item right after the last photo spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 5 entries, positions 0 to 4 take one column each and position 5
                // gets getSpanCount(), which is 3 here.
                if (position == galleryItems.size()) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        /* Drag drop manager */
        dragDropManager = new RecyclerViewDragDropManager();

        dragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(getContext(),
                        R.drawable.material_shadow_z3));
        // A drag starts only after a 750 ms long press, never from a plain move; the lifted copy
        // is scaled to 1.3 while the original stays at 0.3 alpha, and each drop target is checked
        // before it is accepted.
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setLongPressTimeout(750);

        dragDropManager.setDragStartItemAnimationDuration(250);
        dragDropManager.setDraggingItemScale(1.3f);
        dragDropManager.setHideInitialDraggingItem(false);
        dragDropManager.setInitialDraggingItemAlpha(0.3f);
        dragDropManager.setCheckCanDropEnabled(true);

        dragDropManager.setOnItemDragEventListener(this);


        /* Adapter */
        adapter = new DraggableGalleryAdapter(this, getChatActivity());
        // Drag events reach the adapter only through this wrapper.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);

        final DraggableItemAnimator animator = new DraggableItemAnimator();

        galleryRecyclerView.setLayoutManager(layoutManager);
        galleryRecyclerView.setAdapter(wrappedAdapter);
        galleryRecyclerView.setItemAnimator(animator);

        if (!isLollipopOrLater()) {
            galleryRecyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat
                    .getDrawable(getContext(), R.drawable.material_shadow_z1)));
        }
        dragDropManager.attachRecyclerView(galleryRecyclerView);
        photoUploader = new UploadDialogController(this, fragmentTag);

        // Load full gallery data
        loadGallery();

        // A failed account load shows refreshLayout's retry state; retrying reruns the whole load,
        // cached gallery first.
        refreshLayout.setRetryHandler(new IWRefreshLayout.RetryHandler() {
            @Override
            public void onRetry() {
                loadGallery();
            }
        });
    }

    @Override
    public void onRightClick() {
        // Removal is local only; the server sees it when saveEdits sends the remaining ids.
        // List.remove drops the first entry equal to entityToDelete.
        galleryItems.remove(entityToDelete);
        adapter.notifyDataSetChanged();
        updateSubtitle(getPhotoCount());
    }

    @Override
    public void takePhoto() {
        photoUploader.show(UploadDialogController.UploadType.UPLOAD_PHOTO, false);
    }

    private void addUploadedPhoto(IWAvatarEntity entity) {
        // When the first entry is a real photo the new one goes in at index 1, keeping the first
        // entry in front; when the first entry is a placeholder the list is cleared and holds only
        // the new photo. The list must not be empty here.
        if (galleryItems.get(0).getId() != 0) {
            galleryItems.add(1, entity);
        } else {
            galleryItems.clear();
            galleryItems.add(entity);
        }

        // Placeholders are adjusted and savedPhotos refreshed here, before saveGalleryToProfile
        // runs at the end.
        updatePlaceholder();
        // The new entry takes the current edit-mode delete flag so it matches the rest of the
        // grid.
        entity.setDeleteEnabled(editMode);

        adapter.notifyDataSetChanged();
        updateSubtitle(getPhotoCount());

        saveGalleryToProfile();
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves edit mode and consumes the event; only outside edit mode does it reach
        // the base class.
        if (editMode) {
            exitEditMode();
            editMode = false;
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Hides progress and dismisses the upload dialog; no data is fetched.
     */
    private void reloadGallery() {
        hideProgress();
        photoUploader.dismiss();
    }

    public void onEventMainThread(AvatarNameEvent avatarNameEvent) {
        // Removed as a sticky event so later sticky lookups no longer return it.
        EventBus.getDefault().removeStickyEvent(avatarNameEvent);
        // The dialog and success message depend on the name matching fragmentTag, but the photo is
        // added to the grid in either case.
        if (avatarNameEvent.getName().equals(fragmentTag)) {
            reloadGallery();
            sendAction(getString(R.string.ls_picture_upload_success));
        }
        addUploadedPhoto(avatarNameEvent.getAvatar());
    }

    public void onEventMainThread(PhotoUploadFailedEvent photoUploadFailedEvent) {
        EventBus.getDefault().removeStickyEvent(photoUploadFailedEvent);
        // Failures with another name are still removed as sticky events but otherwise ignored.
        if (photoUploadFailedEvent.getName().equals(fragmentTag)) {
            reloadGallery();
            sendMessage(photoUploadFailedEvent.getMessage());
        }
    }

    /**
     * No name check here: every AvatarEvent dismisses the dialog, adds the photo and shows the
     * success message.
     */
    public void onEventMainThread(final AvatarEvent event) {
        reloadGallery();
        addUploadedPhoto(event.getAvatar());
        sendAction(getString(R.string.ls_picture_upload_success));
    }

    public void onEventMainThread(ErrorEvent event) {
        reloadGallery();
        IWError error = event.getError();
        // The error text is shown only when present and non-empty; the upload dialog is dismissed
        // either way.
        if (error != null && !TextUtils.isEmpty(error.getMessageByErrorCode())) {
            sendMessage(error.getMessageByErrorCode());
        }
    }

    /**
     * Real photos in display order, placeholders skipped, in a new list on each call.
     */
    private ArrayList<IWAvatarEntity> getUploadedPhotos() {
        ArrayList<IWAvatarEntity> photos = new ArrayList<>();
        for (IWAvatarEntity photo : galleryItems) {
            if (photo.getId() != 0) {
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * Subtracts one once when at least one id-0 entry is present. Example: ids 5, 9, 0, 3 give 3;
     * with no id-0 entry the size is returned.
     */
    private int getPhotoCount() {
        int photoCount = galleryItems.size();
        for (IWAvatarEntity photo : galleryItems) {
            if (photo.getId() == 0) {
                photoCount = galleryItems.size() - 1;
            }
        }
        return photoCount;
    }

    /**
     * The first match in display order wins, so reordering changes the avatar; null when no entry
     * has a non-zero id and a non-DENIED status.
     */
    private IWAvatarEntity findApprovedAvatar() {
        IWAvatarEntity approvedAvatar = null;
        if (!ListUtils.isEmpty(galleryItems)) {
            for (IWAvatarEntity avatarEntity : galleryItems) {
                if (avatarEntity.getId() != 0 && !avatarEntity.getAuditStatus()
                        .equals(IWAvatarEntity.AuditStatus.DENIED)) {
                    approvedAvatar = avatarEntity;
                    break;
                }
            }
        }
        return approvedAvatar;
    }

    private void setupToolbar() {
        toolbar.setBackNavigationIcon()
               .setTwoLineTextStyle()
               .setTitleText(getString(R.string.ls_profile_header_gallery))
               .setNavigationBackAction(this)
               .inflateMenu(R.menu.menu_gallery);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Options opens the gallery menu dialog and Done saves the edits; every click is
                // reported as handled, whatever its id.
                switch (menuItem.getItemId()) {
                    case R.id.open_menu_btn:
                        showOptionsDialog();
                        break;
                    case R.id.gallery_done_btn:
                        saveEdits();
                        break;
                }
                return true;
            }
        });
        openMenuItem = toolbar.getMenu()
                              .findItem(R.id.open_menu_btn);
        doneMenuItem = toolbar.getMenu()
                              .findItem(R.id.gallery_done_btn);
        doneMenuItem.setVisible(false); // Hidden by default.
        // The subtitle shows 0 until showGallery supplies the real count.
        updateSubtitle(0);
    }

    private void updateSubtitle(int photoCount) {
        String galleryAmount = String.format(getString(R.string.ls_profile_header_gallery_amount), String.valueOf(photoCount));
        toolbar.setSubtitle(galleryAmount);
    }

    private void updatePlaceholder() {
        savedPhotos = getUploadedPhotos();
        // savedPhotos is refreshed first because getSdkVersion reads it. When the result is below
        // LOLLIPOP, one id-0 placeholder is appended unless one exists; otherwise every
        // placeholder is removed.
        if (getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
            boolean hasPlaceholder = false;
            for (IWAvatarEntity photo : galleryItems) {
                if (photo.getId() == 0) {
                    hasPlaceholder = true;
                }
            }
            if (!hasPlaceholder) {
                IWAvatarEntity placeholder = new IWAvatarEntity();
                galleryItems.add(placeholder);
            }
        } else {
            removePlaceholders();
        }
    }

    @Override
    public int getSdkVersion() {
        return savedPhotos.size();
    }

    private void removePlaceholders() {
        // The iterator's own remove is used so entries can be dropped while walking the list.
        ListIterator<IWAvatarEntity> iterator = galleryItems.listIterator();
        while (iterator.hasNext()) {
            // Remove photo placeholder
            if (iterator.next().getId() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Writes the avatar (first non-DENIED real photo), savedPhotos and its size into the stored
     * profile, so savedPhotos must already be current; getCachedGallery later reads this copy.
     */
    private void saveGalleryToProfile() {
        /* Cache photos */
        IWMyProfile myProfile = (IWMyProfile) getMyProfile().getObject();
        myProfile.getAccount()
                 .setAvatar(findApprovedAvatar());
        myProfile.getAccount()
                 .setGallery_total(savedPhotos.size());
        myProfile.getAccount()
                 .setGallery(savedPhotos);

        myProfile.saveObject(myProfile);
    }

    private boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    private void exitEditMode() {
        // Clears every entry's delete flag and swaps Done back for the options item; nothing is
        // saved.
        editMode = false;
        for (IWAvatarEntity photo : galleryItems) {
            photo.setDeleteEnabled(editMode);
        }
        adapter.notifyDataSetChanged();
        doneMenuItem.setVisible(false);
        openMenuItem.setVisible(true);
    }

    /**
     * Returns the stored profile's gallery with each entry's delete flag cleared, or a new empty
     * list when there is no profile, account or gallery.
     */
    private List<IWAvatarEntity> getCachedGallery() {
        List<IWAvatarEntity> gallery = new ArrayList<>();
        IWMyProfile myProfile = new IWMyProfile().getObject();

        if (myProfile != null && myProfile.getAccount() != null && !ListUtils.isEmpty(myProfile.getAccount()
                                                                                               .getGallery())) {
            gallery = myProfile.getAccount()
                               .getGallery();
            for (IWAvatarEntity photo : gallery) {
                photo.setDeleteEnabled(false);
            }
        }
        return gallery;
    }

    private void loadGallery() {
        // Cached data is shown at once; the server result replaces it only while the fragment is
        // still added, since the callback can arrive after it is detached.
        showGallery(getCachedGallery());
        startJob(new AccountLoadJob(new SuccessCallback<IWMyProfile>() {
            @Override
            public void onSuccess(IWMyProfile myProfile) {
                if (isAdded()) {
                    hideProgress();
                    showGallery(myProfile.getAccount().getGallery());
                }
            }
        }, new ResultCallback<Void>() {
            @Override
            public void accept(Void error) {
                if (isAdded()) refreshLayout.showRetry();
            }
        }, getChatActivity()));
    }

    /**
     * True only when exactly one entry is APPROVED and it is the given one. Example: statuses
     * APPROVED and DENIED, deleting the APPROVED one, gives true.
     */
    private boolean isLastApprovedPhoto(IWAvatarEntity avatar) {
        int approvedPhotoCount = 0;
        for (IWAvatarEntity photo : galleryItems) {
            if (photo.getAuditStatus() == IWAvatarEntity.AuditStatus.APPROVED) {
                approvedPhotoCount++;
            }
        }
        return approvedPhotoCount == 1 && avatar.getAuditStatus() == IWAvatarEntity.AuditStatus.APPROVED;
    }

    @Override
    public void onDeleteRequested(IWAvatarEntity avatar) {
        entityToDelete = avatar;
        // Deleting the only APPROVED photo is refused with a dialog, deleting the last real photo
        // goes through the delete-all dialog, and anything else is removed at once through
        // onRightClick.
        if (isLastApprovedPhoto(entityToDelete)) {
            DialogManager.getInstance().showCantDeleteApprovedPhotosDialog(getChatActivity());
        } else if (getPhotoCount() == 1) {
            DialogManager.getInstance().showGalleryDeleteAllPhotoDialog(getChildFragmentManager());
        } else {
            onRightClick();
        }
    }

    private void showGallery(List<IWAvatarEntity> photos) {
        // Copies the given list so adding and removing entries leaves the source list as it was;
        // the subtitle count is taken before updatePlaceholder adds or removes placeholders.
        galleryItems = new ArrayList<>(photos);
        updateSubtitle(getPhotoCount());
        updatePlaceholder();
        adapter.setItems(galleryItems);
        refreshLayout.hideLoadingState();
    }

    /**
     * A failed sort shows the can't-delete-approved dialog, and edit mode stays on.
     */
    public void onEventMainThread(SortPhotosErrorEvent event) {
        DialogManager.getInstance().showCantDeleteApprovedPhotosDialog(getChatActivity());
    }

    @Override
    public void onLeftClick() {

    }

    /**
     * Unlike ErrorEvent, this only hides progress and leaves the upload dialog open.
     */
    public void onEventMainThread(ErrorFlagEvent event) {
        hideProgress();
        IWError error = event.getError();
        if (error != null && !TextUtils.isEmpty(error.getMessageByErrorCode())) {
            sendMessage(error.getMessageByErrorCode());
        }
    }

}
