/*
 * Supplies the SurfaceHolder for the camera preview and ties the camera's lifetime to the surface.
 * Creation and size changes are ignored, so the caller must start the preview on getSurfaceHolder
 * itself once the surface exists. When the surface is destroyed, the attached CameraInterface, if
 * set, releases the camera, which must then be opened again.
 */
package com.landanex.dating.chat.views.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface the camera preview is drawn on; the camera is released when the surface goes away.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final SurfaceHolder surfaceHolder;
    private CameraInterface cameraInterface;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public void setCameraInterface(CameraInterface cameraInterface) {
        this.cameraInterface = cameraInterface;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraInterface != null) {
            cameraInterface.releaseCamera();
        }
    }
}
