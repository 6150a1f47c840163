/*
 * Registration step where the user picks a gallery image or takes a camera photo, previews it and
 * uploads it. photoPath is the shared state: the camera flow points it at the capture file before
 * launch and restores the old value on cancel, the gallery flow resolves it from the returned Uri,
 * and it survives instance-state saves. Uploading enqueues a MultiParamRequest. Its outcome
 * arrives as a sticky EventBus event, where success finishes registration and failure sets the
 * enabled state the event carries. Denied permissions are remembered and requested again in
 * onResume.
 */
package com.landanex.dating.chat.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.RegistrationActivity;
import com.landanex.dating.chat.analytics.AnalyticsManager;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.dialog.TakePhotoDialog;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent;
import com.landanex.dating.chat.app.events.AvatarNameEvent;
import com.landanex.dating.chat.app.requests.MultiParamRequest;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.photo.PhotoHelper;
import com.landanex.dating.chat.utils.PermissionHelper;

import de.greenrobot.event.EventBus;

public class RegisterPictureUploadFragment extends BaseFragment2 {

    RelativeLayout layoutRegisterShowPhoto;

    RoundedImageView imageRegisterShowPhoto;

    LatoRegularTextView textRegisterPrompt;

    LoraRegularTextView textRegisterUploadPicture;

    ImageView imageRegisterUploadPicture;

    LinearLayout layoutRegisterBottomUploadPicture;

    LatoBoldTextView textRegisterUploadSkip;

    private TakePhotoDialog takePhotoDialog;
    private PhotoHelper photoIntentHelper;
    private String photoPath;
    /**
     * The path that photoPath held before the camera was launched, restored if the camera is
     * cancelled.
     */
    private String previousPhotoPath;
    /**
     * Set when a permission request is rejected; onResume then asks once through the host
     * activity, with the camera taking precedence, and clears both flags.
     */
    boolean cameraPermissionDenied = false;
    boolean galleryPermissionDenied = false;

    private String TAG = RegisterPictureUploadFragment.class.getName();

    private void dismissTakePhotoDialog() {
        if (takePhotoDialog != null) {
            takePhotoDialog.dismissAllowingStateLoss();
        }
    }

    public static RegisterPictureUploadFragment newInstance() {
        return new RegisterPictureUploadFragment();
    }

    public void uploadPicture() {
        // Does nothing without a chosen photo. Otherwise the controls stay disabled until a result
        // event, and the failure handler restores them as the event says.
        if (!TextUtils.isEmpty(photoPath)) {
            setEnabledState(false);
            enqueueJob(new MultiParamRequest(photoPath, false, 1, TAG, getChatActivity()));
        }
    }

    public void finishUploadPicture() {
        uploadPicture();
        setEnabledState(false);
    }

    public void showPhotoFromPath(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) return;
        // Asks PhotoHelper for a bitmap with 450 by 450 as the target size; a null result leaves
        // the screen unchanged.
        Bitmap bitmap = PhotoHelper.decodeSampledBitmap(photoPath, 450, 450);
        if (bitmap != null) showPhoto(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissTakePhotoDialog();
        // 6701 is the camera request and 6702 the gallery request, matching the
        // startActivityForResult calls below. A successful capture previews the file photoPath was
        // pointed at before launch.
        if (requestCode == 6701
                && resultCode == Activity.RESULT_OK) {
            takePhoto();
        } else if (requestCode == 6702
                && resultCode == Activity.RESULT_OK) {
            // The gallery result's data carries the Uri of the picked image.
            setPhotoUri(data.getData());
        } else if (requestCode == 6701) {
            // The camera wrote nothing, so the previously previewed file stays the one to upload.
            photoPath = previousPhotoPath;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_picture_upload, container, false);

        ButterKnife.bind(this, v);

        photoIntentHelper = new PhotoHelper();
        return v;
    }

    /**
     * upload image success
     */
    public void onEventMainThread(AvatarNameEvent event) {
        // The sticky success event is removed so registering again in onStart does not deliver it
        // twice. The host must be a RegistrationActivity for the cast below.
        AnalyticsManager.getInstance().trackUploadImage(getConversationId(), getChatActivity());
        EventBus.getDefault().removeStickyEvent(event);
        hideProgress();

        trackEvent(EventTrackCode.REGISTRATION_STEP_FIVE_PICTURE_UPLOAD_BUTTON_CLICK);
        ((RegistrationActivity) getActivity()).finishRegistration();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A rejection recorded while the system prompt was up is turned into a request through the
        // host activity once this fragment resumes; camera wins if both flags are set.
        if (cameraPermissionDenied || galleryPermissionDenied) {
            getChatActivity().requestPermission(cameraPermissionDenied ?
                    AccessDialog.PermissionType.ACCESS_CAMERA : AccessDialog.PermissionType.ACCESS_PHOTO);
            cameraPermissionDenied = false;
            galleryPermissionDenied = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path across recreation, since the system may destroy this
        // activity while the camera app is in front; onViewStateRestored reads it back.
        if (photoPath != null) {
            outState.putString("TAKE_PHOTO_PATH", photoPath);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration also delivers an upload result posted while this fragment was
        // stopped; each handler removes its event so it is handled once.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewStateRestored(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("TAKE_PHOTO_PATH")) {
            photoPath = savedInstanceState.getString("TAKE_PHOTO_PATH");
        }
    }


    public void showTakePhotoDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Reuses a dialog already added under the "takePhoto" tag so repeated taps do not stack
        // dialogs; one that exists but is not showing is shown again.
        takePhotoDialog = (TakePhotoDialog) fm.findFragmentByTag("takePhoto");

        if (takePhotoDialog == null) {
            takePhotoDialog = TakePhotoDialog.newInstance(new TakePhotoDialog.TakePhotoListener() {
                @Override
                public void onChoosePhoto() {
                    // The gallery needs READ_EXTERNAL_STORAGE. The dialog is dismissed after a
                    // grant even when no gallery intent is available.
                    PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = photoIntentHelper.getGalleryIntent();
                            if (intent != null) {
                                startActivityForResult(intent, 6702);
                            }

                            dismissTakePhotoDialog();
                        }

                        @Override
                        public void reject() {
                            galleryPermissionDenied = true;
                        }
                    }, RegisterPictureUploadFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                @Override
                public void takePhoto() {
                    // The camera flow asks for both CAMERA and READ_EXTERNAL_STORAGE before
                    // launching.
                    PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = photoIntentHelper.getCameraIntent();
                            if (intent != null) {
                                // The current path is remembered before photoPath is pointed at
                                // the capture file, so a cancelled capture restores it in
                                // onActivityResult.
                                previousPhotoPath = photoPath;
                                photoPath = photoIntentHelper.getCameraImagePath();
                                startActivityForResult(intent, 6701);
                            }
                            dismissTakePhotoDialog();
                        }

                        @Override
                        public void reject() {
                            cameraPermissionDenied = true;
                        }
                    }, RegisterPictureUploadFragment.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            });
            takePhotoDialog.show(fm, "takePhoto");
        } else {
            if (!takePhotoDialog.getDialog().isShowing()) {
                takePhotoDialog.show(fm, "takePhoto");
            }
        }
    }

    public void skipLastStep() {
        trackEvent(EventTrackCode.REGISTRATION_STEP_FIVE_SKIP_BUTTON_CLICK);
        ((RegistrationActivity) getActivity()).finishRegistration();
    }

    public void takePhoto() {
        // Runs after a successful capture and previews the file the camera wrote to photoPath.
        if (!TextUtils.isEmpty(photoPath)) {
            showPhotoFromPath(photoPath);
        }
    }

    public void setPhotoUri(Uri uri) {
        // A Uri that cannot be resolved leaves photoPath empty, so neither a preview nor an upload
        // follows.
        photoPath = photoIntentHelper.resolveImagePath(uri, getChatActivity());
        if (!TextUtils.isEmpty(photoPath)) showPhotoFromPath(photoPath);
    }

    private void showPhoto(Bitmap bmp) {
        // Swaps the prompt, the picker and the skip controls for the preview image.
        layoutRegisterShowPhoto.setVisibility(View.VISIBLE);
        textRegisterUploadPicture.setVisibility(View.INVISIBLE);
        imageRegisterUploadPicture.setVisibility(View.INVISIBLE);
        textRegisterPrompt.setVisibility(View.INVISIBLE);
        layoutRegisterBottomUploadPicture.setVisibility(View.INVISIBLE);
        textRegisterUploadSkip.setVisibility(View.INVISIBLE);
        imageRegisterShowPhoto.setImageBitmap(bmp);
    }

    public void onEventMainThread(PhotoUploadFailedEvent event) {
        d.s.a.f_2.b("RegisterPictureUploadFragment upload photo failed! ");
        // The sticky failure is removed so it is handled once, and the controls take the enabled
        // state the event carries.
        EventBus.getDefault().removeStickyEvent(event);
        hideProgress();
        setEnabledState(event.isEnabled());
    }
}
