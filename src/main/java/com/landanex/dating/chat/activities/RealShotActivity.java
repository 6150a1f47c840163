/*
 * Takes a photo for upload. The camera opens on a background thread in onResume and its preview
 * starts in onOpened at a 3:4 ratio. The shutter starts a capture, and the saved file path arrives
 * as a StringEvent. The file is decoded off the main thread and shown, and the shutter is replaced
 * by retake and upload controls. Upload returns the file path as the activity result.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.app.events.StringEvent;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.utils.WeakActivityTask;
import com.landanex.dating.chat.views.AspectFrameLayout;
import com.landanex.dating.chat.views.camera.CameraInterface;
import com.landanex.dating.chat.views.camera.CameraSurfaceView;

public class RealShotActivity extends BaseActivity implements CameraInterface.OpenCallback {

    CameraSurfaceView cameraSurfaceView;

    ImageView cameraPreview;

    Toolbar iwToolbar;

    AspectFrameLayout aspectFrameLayout;

    ImageView realShotInfoIcon;

    ImageButton btnShutter;

    LatoRegularTextView retakeBtn;

    LatoRegularTextView uploadBtn;

    LinearLayout retakeLayout;

    CoordinatorLayout rootLayout;

    private CameraInterface cameraController;
    /**
     * Set only by onEvent(StringEvent); it is null until a photo has been captured.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_shot);
        ButterKnife.bind(this);
        cameraController = new CameraInterface(getActivity2());
        cameraSurfaceView.setCameraInterface(cameraController);
        setStatusBarColor(R.color.real_shot_camera_btn_bg);
        iwToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        iwToolbar.setVisibility(View.GONE);
        // 0.75 matches the 3/4 ratio passed to startPreview, so the preview fits the frame.
        aspectFrameLayout.setAspectRatio(0.75);
        // Sizes the shutter button and the retake controls to the lower part of the screen.
        isSplashScreen();

        ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder(realShotInfoIcon);
        animationBuilder.rotation(0.0f, -10.0f);
        animationBuilder.start2();
    }

    public void onEvent(StringEvent stringEvent) {
        cameraController.resumePreview();
        // The path of the captured file; ShotBitmapTask reads it.
        photoPath = stringEvent.getText();
        new ShotBitmapTask(getActivity2()).executeSerial();
    }

    private void isSplashScreen() {
        sizeToScreen(btnShutter);
        sizeToScreen(retakeLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // openCamera runs off the main thread. A RuntimeException, such as when there is no front
        // camera, shows an error message instead.
        new Thread() {
            @Override
            public void run() {
                try {
                    cameraController.openCamera(RealShotActivity.this);
                } catch (RuntimeException e) {
                    showErrorMessage(getString(R.string.ls_profile_notification_no_front_camera_android));
                }
            }
        }.start();
    }

    public void retakePhoto(View view) {
        // Restores capture mode: the preview resumes, the shutter shows again, and the shown
        // bitmap is cleared.
        cameraController.resumePreview();
        iwToolbar.setVisibility(View.GONE);
        btnShutter.setVisibility(View.VISIBLE);
        retakeLayout.setVisibility(View.INVISIBLE);
        cameraPreview.setImageBitmap(null);
    }

    @Override
    public void onOpened() {
        SurfaceHolder surfaceHolder = cameraSurfaceView.getSurfaceHolder();
        // Starts the preview only after the camera reports it is open; 3.0f / 4 is 0.75.
        cameraController.startPreview(surfaceHolder, 3.0f / 4);
    }

    public void shutterPhoto(View view) {
        // Progress stays visible until ShotBitmapTask.onResult dismisses it.
        showProgress();
        cameraController.takePicture();
    }

    public void uploadPhoto(View view) {
        Intent intent = new Intent();
        intent.putExtra("REAL_SHOT_PHOTO_FILE_PATH", photoPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Decodes photoPath in runInBackground and, in onResult, shows the bitmap and swaps the
     * shutter for the retake, upload and toolbar controls.
     */
    private class ShotBitmapTask extends WeakActivityTask<Bitmap> {

        public ShotBitmapTask(Activity activity) {
            super(activity);
        }

        @Override
        protected Bitmap runInBackground() {
            // BitmapFactory returns null for a file it cannot decode, which leaves the preview
            // empty.
            return BitmapFactory.decodeFile(photoPath);
        }

        @Override
        protected void onResult(Bitmap bitmap) {
            dismissProgress();
            cameraPreview.setImageBitmap(bitmap);
            btnShutter.setVisibility(View.INVISIBLE);
            retakeLayout.setVisibility(View.VISIBLE);
            iwToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The width is the full screen width. The height is a quarter of the screen height minus the
     * status bar; for example, 1920 px with a 72 px status bar gives 480 - 72 = 408 px.
     */
    private void sizeToScreen(View layout) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getActivity2());
        params.height = (int) (ScreenUtils.getScreenHeight(getActivity2()) * 0.25f) - AppUtils.getStatusBarHeight(getActivity2());
        layout.setLayoutParams(params);
    }
}
