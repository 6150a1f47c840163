/*
 * Wraps the android.hardware.Camera API for a single-photo flow and holds at most one open camera.
 * Callers open it, start the preview once a surface exists, take a picture, optionally resume the
 * preview, and finally release it. CameraSurfaceView releases it when its surface is destroyed.
 * Every method that uses the shared camera field is synchronized, and each returns quietly when no
 * camera is open. The picture is not returned: it is written to the cache directory and its path
 * is posted on the default EventBus.
 */
package com.landanex.dating.chat.views.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.landanex.dating.chat.app.events.StringEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import de.greenrobot.event.EventBus;

/**
 * Drives the front camera for a single shot: open, preview, take a JPEG. The saved file's path is
 * posted as a StringEvent.
 */
public class CameraInterface {

    public interface OpenCallback {
        void onOpened();
    }

    private final Context context;
    private Camera camera;
    private int cameraId = -1;

    public CameraInterface(Context context) {
        this.context = context;
    }

    /**
     * Opens the front camera (the first camera if there is none) and reports to the callback.
     *
     * @throws RuntimeException when no camera can be opened
     */
    public synchronized void openCamera(OpenCallback callback) {
        // A second call while a camera is held skips straight to the callback and keeps using the
        // same camera.
        if (camera == null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int count = Camera.getNumberOfCameras();
            // Falls back to camera 0 when no camera faces the front. The id stays -1 only when the
            // device reports no cameras, which the check below turns into an exception.
            cameraId = count > 0 ? 0 : -1;
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0) {
                throw new RuntimeException("no camera");
            }
            camera = Camera.open(cameraId);
        }
        if (callback != null) {
            callback.onOpened();
        }
    }

    /**
     * Starts the preview on the holder, choosing the preview size closest to the ratio
     * (width / height in portrait).
     */
    public synchronized void startPreview(SurfaceHolder holder, float ratio) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = closest(parameters.getSupportedPreviewSizes(), ratio);
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            Camera.Size picture = closest(parameters.getSupportedPictureSizes(), ratio);
            if (picture != null) {
                parameters.setPictureSize(picture.width, picture.height);
            }
            camera.setParameters(parameters);
            // Rotates the preview by 90 degrees for a portrait screen, which matches the height /
            // width comparison in closest.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: for ratio 0.5625, sizes 1920 x 1080 and 1280 x 720 both differ by 0. The first one
     * seen wins, and a later size replaces it on a tie only if it is wider. Returns null for a
     * null list.
     */
    private static Camera.Size closest(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // Camera sizes are landscape, so height / width is the portrait ratio.
            float diff = Math.abs((float) size.height / size.width - ratio);
            if (diff < bestDiff || (diff == bestDiff && best != null && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Camera.takePicture stops the preview, so this restarts it after a shot, for example to take
     * another one.
     */
    public synchronized void resumePreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Takes a JPEG, writes it to the cache folder and posts its path as a StringEvent.
     */
    public synchronized void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            File file = new File(context.getCacheDir(), "real_shot_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write posts no event, so anything waiting for a path receives nothing.
                return;
            }
            EventBus.getDefault().post(new StringEvent(file.getAbsolutePath()));
        });
    }

    public synchronized void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
