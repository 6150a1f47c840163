/*
 * An action-list dialog for adding a photo from the camera, an in-app real shot, the device
 * gallery or Facebook, with extra rows for viewing the current avatar, the gallery or photo
 * guidelines. Each add action first checks a gallery size limit and, for camera or storage, a
 * runtime permission, then launches its source with startActivityForResult. Results come back in
 * onActivityResult under one of four request codes and are turned into an upload request sent
 * through the host activity. The arguments set in newInstance decide the title, the extra rows and
 * whether the upload becomes the avatar.
 */
package com.landanex.dating.chat.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.activities.FacebookGalleryActivity;
import com.landanex.dating.chat.activities.FullScreenGalleryActivity;
import com.landanex.dating.chat.activities.RealShotActivity;
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity;
import com.landanex.dating.chat.events.OpenGalleryEvent;
import com.landanex.dating.chat.app.requests.AvatarRequest;
import com.landanex.dating.chat.app.requests.MultiParamRequest;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.UploadDialogController;
import com.landanex.dating.chat.utils.photo.PhotoHelper;

import lib.logging.core.Logger2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadDialog extends ListDialogFragment {

    /**
     * Request codes that onActivityResult uses to tell the four launches apart; they must stay
     * distinct.
     */
    private static final int RESULT_TAKE_PHOTO = 6701;
    private static final int RESULT_PICK_PHOTO = 6702;
    private static final int RESULT_FACEBOOK_PHOTO = 6703;
    private static final int RESULT_REAL_SHOT_PHOTO = 6704;

    /**
     * Argument keys written in newInstance and read back through getArguments, so the dialog must
     * be created through that factory.
     */
    private static final String ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE";

    private static final String ARG_UPLOAD_JOB_TAG = "ARG_UPLOAD_JOB_TAG";

    private static final String ARG_SET_UPLOAD_AS_AVATAR = "ARG_SET_UPLOAD_AS_AVATAR";

    private static final String KEY_TAKE_PHOTO_PATH = "TAKE_PHOTO_PATH";

    /**
     * Where the camera app is told to write the picture. It is set just before the camera launches
     * and read when RESULT_TAKE_PHOTO returns, so it is kept in saved state in case the activity
     * is recreated in between.
     */
    private String takePhotoPath;

    /**
     * Rows for the list, matched by id in the click switch set up in onViewCreated.
     */
    private List<ListItem> items = new ArrayList<>();

    private PhotoHelper photoIntentHelper;

    /**
     * Created in onCreateView; onActivityResult forwards every result to it before checking its
     * own codes.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * True when the profile, account or gallery is missing or empty, or the gallery has fewer than
     * 21 entries, and the host activity is present and not finishing. For example, 20 photos gives
     * true and 21 gives false, in which case every add action shows the limit message instead.
     */
    private boolean canAddPhoto() {
        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        // the gallery holds at most 21 photos
        return (myProfile == null
                || myProfile.getAccount() == null
                || ListUtils.isEmpty(myProfile.getAccount().getGallery())
                || myProfile.getAccount().getGallery().size() < 21)
                && getHostActivity() != null
                && !getHostActivity().isFinishing();
    }

    private String getUploadJobTag() {
        return getArguments().getString(ARG_UPLOAD_JOB_TAG);
    }

    /**
     * A null profile or account throws inside the try, is caught and logged, and the method
     * returns false.
     */
    private boolean hasAvatar() {
        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        IWAvatarEntity avatar = null;
        try {
            avatar = myProfile.getAccount().getAvatar();
        } catch (NullPointerException ex) {
            Logger2.warn("user has no avatar. ");
        }
        return avatar != null;
    }

    private boolean hasCameraPermissions() {
        return PermissionHelper.hasPermissions(getHostActivity(), new String[]{Manifest.permission.CAMERA});
    }

    private boolean hasStoragePermission() {
        return PermissionHelper.hasPermissions(getHostActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private boolean isSetAsAvatar() {
        return getArguments().getBoolean(ARG_SET_UPLOAD_AS_AVATAR);
    }

    /**
     * The lambda runs on a successful Facebook login and opens the Facebook gallery under
     * RESULT_FACEBOOK_PHOTO; the login result reaches it through the returned manager, which
     * onActivityResult feeds.
     */
    private void registerFacebookCallback() {
        facebookCallbackManager = getHostActivity().registerFacebookLoginCallback(
                (loginResult) ->
                        startActivityForResult(new Intent(getActivity(), FacebookGalleryActivity.class), RESULT_FACEBOOK_PHOTO));
    }

    private boolean isCameraPermitted() {
        return PermissionHelper.hasPermission(getHostActivity(), Manifest.permission.CAMERA);
    }

    private boolean isStoragePermitted() {
        return PermissionHelper.hasPermission(getHostActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Shared by every add action when canAddPhoto fails: it shows the error and closes the dialog.
     */
    private void showGalleryLimitAndDismiss() {
        getHostActivity().showErrorMessage(getString(R.string.ls_profile_gallery_pic_limit));
        dismissAllowingStateLoss();
    }

    /**
     * The cast assumes the dialog is hosted by a BaseActivity; any other host throws
     * ClassCastException here.
     */
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public void chooseFacebookPhoto() {
        if (!canAddPhoto()) {
            showGalleryLimitAndDismiss();
            return;
        }
        // The photo limit is checked before login, so a full gallery never starts the Facebook
        // flow.
        FacebookUtils.facebookLogin(this);
    }

    public void onRefreshProfileClicked() {
        // Only posts OpenGalleryEvent on the default EventBus and closes; the dialog itself opens
        // nothing.
        EventBus.getDefault().post(new OpenGalleryEvent());
        dismissAllowingStateLoss();
    }

    public void showPhotoGuidelines() {
        Intent intent = new Intent(getActivity(), SettingsLegalShowHtmlActivity.class);
        int htmlId = 5;
        intent.putExtra("htmlId", htmlId);
        startActivity(intent);
        dismissAllowingStateLoss();
    }

    public void takeRealShot() {
        if (!canAddPhoto()) {
            showGalleryLimitAndDismiss();
            return;
        }
        // Goes straight to the access dialog only when an earlier request was rejected and both
        // permission checks still fail. Otherwise the system request is made, so a user who never
        // rejected gets the system prompt.
        if (SharedPrefs.getBoolean2(getContext(), "CAMERA_PERMISSION_REJECTED", false)
                && !hasCameraPermissions()
                && !isCameraPermitted()) {
            getHostActivity().showAccessDialog((AccessDialog.PermissionType.ACCESS_CAMERA));
            return;
        }

        PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent realShot = new Intent(getActivity(), RealShotActivity.class);
                startActivityForResult(realShot, RESULT_REAL_SHOT_PHOTO);
                IWApplication.getInstance().getHttpClientFactory().trackEvent(EventTrackCode.TAKE_REAL_SHOT);
            }

            @Override
            public void reject() {
                // This flag is shared with takePhoto under the same key, so one rejection routes
                // later taps on both actions to the access dialog.
                SharedPrefs.put(getContext(), "CAMERA_PERMISSION_REJECTED", true);
            }
        }, PhotoUploadDialog.this, Manifest.permission.CAMERA);

    }

    /**
     * Reads the avatar from the host activity's profile rather than from stored profile data; any
     * missing link throws inside the try and leaves avatar null, which just closes the dialog.
     */
    public void viewAvatar() {
        IWAvatarEntity avatar = null;
        try {
            avatar = getHostActivity().getMyProfile().getAccount().getAvatar();
        } catch (NullPointerException ex) {
            Logger2.debug("user has no avatar. ");
        }
        if (avatar == null) {
            dismissAllowingStateLoss();
            return;
        }

        Intent fullScreen = new Intent(getActivity(), FullScreenGalleryActivity.class);
        ArrayList<IWAvatarEntity> photos = new ArrayList<>();
        photos.add(avatar);
        // A one-element list opened at index 0, so the full-screen view shows only the avatar.
        fullScreen.putExtra("GALLERY_PHOTO_LIST", photos);
        fullScreen.putExtra("GALLERY_PHOTO_INDEX", 0);
        // Started on the activity with no result expected, unlike the upload sources.
        getActivity().startActivity(fullScreen);
        dismissAllowingStateLoss();
    }

    public void choosePhoto() {
        if (!canAddPhoto()) {
            showGalleryLimitAndDismiss();
            return;
        }

        // Same gate as the camera actions, but with its own rejected flag for storage.
        if (SharedPrefs.getBoolean2(getContext(), "READ_EXTERNAL_STORAGE_PERMISSION_REJECTED", false)
                && !hasStoragePermission()
                && !isStoragePermitted()) {
            getHostActivity().showAccessDialog((AccessDialog.PermissionType.ACCESS_PHOTO));
            return;
        }

        PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // A null intent launches nothing and leaves the dialog open.
                Intent intent = photoIntentHelper.getGalleryIntent();
                if (intent != null) {
                    startActivityForResult(intent, RESULT_PICK_PHOTO);
                }
            }

            @Override
            public void reject() {
                SharedPrefs.put(getContext(), "READ_EXTERNAL_STORAGE_PERMISSION_REJECTED", true);
            }
        }, PhotoUploadDialog.this, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded on every result so Facebook login results reach the lambda in
        // registerFacebookCallback; the codes below are then checked on their own.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK leads to an upload; a cancelled pick leaves the dialog open, and only the
        // real-shot branch passes true for the real-shot flag.
        if (requestCode == RESULT_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            uploadPhoto(takePhotoPath, false);
        } else if (requestCode == RESULT_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK the gallery result is expected to carry data whose URI the helper
            // turns into a file path.
            uploadPhoto(photoIntentHelper.resolveImagePath(data.getData(), getActivity()), false);
        } else if (requestCode == RESULT_REAL_SHOT_PHOTO && resultCode == Activity.RESULT_OK) {
            uploadPhoto(data.getStringExtra("REAL_SHOT_PHOTO_FILE_PATH"), true);
        } else if (requestCode == RESULT_FACEBOOK_PHOTO && resultCode == Activity.RESULT_OK) {
            onFacebookPhotoChosen(data.getStringExtra("FACEBOOK_CHOOSE_PHOTO"));
        }
    }

    /**
     * use this method for case when user choose a photo from Facebook Gallery
     */
    private void onFacebookPhotoChosen(String specialUrlCode) {
        // Dismissed before the empty check, so an empty code still closes the dialog without
        // sending anything.
        dismissAllowingStateLoss();
        if (TextUtils.isEmpty(specialUrlCode)) {
            return; // facebook photo not exist
        }
        getHostActivity().showProgress();
        // Whether the photo becomes the avatar comes from the newInstance arguments.
        AvatarRequest request = new AvatarRequest(specialUrlCode, isSetAsAvatar(), getActivity());
        getHostActivity().sendCommand(request);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Both are created before the base class builds the list, so item actions and
        // onActivityResult find them set.
        photoIntentHelper = new PhotoHelper();
        registerFacebookCallback();
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written only once a camera launch has set the path.
        if (takePhotoPath != null) {
            savedInstanceState.putString(KEY_TAKE_PHOTO_PATH, takePhotoPath);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Switching on a null enum throws, so newInstance must be given a non-null type.
        UploadDialogController.UploadType uploadType = (UploadDialogController.UploadType) getArguments().getSerializable(ARG_DIALOG_TYPE);
        switch (uploadType) {
            case UPLOAD_AVATAR:
                setTitle(R.string.ls_profile_overlay_profile_pic);
                break;
            case UPLOAD_PHOTO:
                setTitle(R.string.ls_profile_actionsheet_text_pic);
                break;
            default:
                break;
        }

        // Ids, not positions, drive the click switch because rows 5 and 7 appear only for avatar
        // uploads. For example, an avatar upload with an existing avatar lists ids 1, 2, 3, 4, 5,
        // 7, 6, while a photo upload lists 1, 2, 3, 4, 6.
        items.add(new ListItem(getString(R.string.ls_generic_new_pic), 1));
        items.add(new ListItem(getString(R.string.ls_profile_button_actionsheet), 2));
        items.add(new ListItem(getString(R.string.ls_generic_gallery_android), 3));
        items.add(new ListItem(getString(R.string.ls_generic_fb_import), 4));
        if (uploadType == UploadDialogController.UploadType.UPLOAD_AVATAR) {
            if (hasAvatar()) {
                items.add(new ListItem(getString(R.string.ls_generic_view_pic), 5));
            }
            // Added for every avatar dialog, whether or not an avatar exists.
            items.add(new ListItem(getString(R.string.ls_generic_view_gallery), 7));
        }
        items.add(new ListItem(getString(R.string.ls_profile_actionsheet_photo_guidelines), 6));
        addItems(items);
        setOnItemClickListener((parent, view1, position, id) -> {
            switch (items.get(position).getId()) {
                case 1:
                    takePhoto();
                    break;
                case 2:
                    // A real shot needs a front camera; otherwise the error goes through
                    // BaseActivity when possible, else as a short Toast.
                    if (AppUtils.hasFrontCamera()) {
                        takeRealShot();
                    } else if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).showErrorMessage(getString(R.string.ls_profile_notification_no_front_camera_android));
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.ls_profile_notification_no_front_camera_android), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    choosePhoto();
                    break;
                case 4:
                    chooseFacebookPhoto();
                    break;
                case 5:
                    viewAvatar();
                    break;
                case 6:
                    showPhotoGuidelines();
                    break;
                case 7:
                    onRefreshProfileClicked();
                    break;
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Brings back the camera output path saved in onSaveInstanceState, so a camera result
        // arriving after recreation can still be uploaded.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TAKE_PHOTO_PATH)) {
            takePhotoPath = savedInstanceState.getString(KEY_TAKE_PHOTO_PATH);
        }
    }

    /**
     * type picks the title and the extra rows, and isAvatarUpload becomes the set-as-avatar flag
     * for both request kinds. uploadJobTag is passed only to MultiParamRequest, not to
     * AvatarRequest.
     */
    public static PhotoUploadDialog newInstance(UploadDialogController.UploadType type, boolean isAvatarUpload, String uploadJobTag) {
        PhotoUploadDialog fragment = new PhotoUploadDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DIALOG_TYPE, type);
        args.putBoolean(ARG_SET_UPLOAD_AS_AVATAR, isAvatarUpload);
        args.putString(ARG_UPLOAD_JOB_TAG, uploadJobTag);
        fragment.setArguments(args);
        return fragment;
    }

    public void takePhoto() {
        if (!canAddPhoto()) {
            showGalleryLimitAndDismiss();
            return;
        }
        if (SharedPrefs.getBoolean2(getContext(), "CAMERA_PERMISSION_REJECTED", false)
                && !hasCameraPermissions()
                && !isCameraPermitted()) {
            getHostActivity().showAccessDialog((AccessDialog.PermissionType.ACCESS_CAMERA));
            return;
        }

        PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = photoIntentHelper.getCameraIntent();
                if (intent != null) {
                    // The path is taken only once the intent exists, and it is read again when
                    // RESULT_TAKE_PHOTO returns.
                    takePhotoPath = photoIntentHelper.getCameraImagePath();
                    startActivityForResult(intent, RESULT_TAKE_PHOTO);
                    // Tracked when the camera launches, not when an upload succeeds.
                    IWApplication.getInstance().getHttpClientFactory().trackEvent(
                            EventTrackCode.TAKE_PHOTO_GENERIC);
                }
            }

            @Override
            public void reject() {
                SharedPrefs.put(getContext(), "CAMERA_PERMISSION_REJECTED", true);
            }
        }, PhotoUploadDialog.this, Manifest.permission.CAMERA);
    }

    private void uploadPhoto(String filePath, boolean isRealShot) {
        // Closing comes first, so an empty path ends the flow with the dialog already gone.
        dismissAllowingStateLoss();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        getHostActivity().showProgress();



        // Arguments in order: file path, real-shot flag, set-as-avatar flag, a fixed 2, the job
        // tag and the activity.
        MultiParamRequest request = new MultiParamRequest(filePath, isRealShot,
                isSetAsAvatar(), 2, getUploadJobTag(),
                getActivity());

        getHostActivity().sendCommand(request);
    }
}
