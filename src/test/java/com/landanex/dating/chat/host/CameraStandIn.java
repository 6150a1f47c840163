package com.landanex.dating.chat.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the device's cameras and its camera and gallery apps: the in-app camera
 * (android.hardware.Camera, as used with {@code @Config(shadows = CameraStandIn.class)} after
 * {@link #install()}) takes a real JPEG; {@link #answerCapture} and {@link #answerPick} play the
 * camera app and the gallery app for the last intent an activity started for a result, handing
 * back a real image file they made.
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    /** Gives the device one front camera. */
    public static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(jpegBytes(nextColor()), null);
        }
    }

    /** A real 640x480 JPEG of one colour with a dark mark in it (made with the JDK's encoder). */
    public static byte[] jpegBytes(int color) {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean mark = x >= 200 && x < 440 && y >= 150 && y < 330;
                image.setRGB(x, y, mark ? 0x202020 : color & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /**
     * Plays the camera app for the ACTION_IMAGE_CAPTURE intent the activity started last. It writes
     * through a content URI: from Android 7 on, an intent carrying a file URI out of the app throws.
     */
    public static Intent answerCapture(Activity activity) throws IOException {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            throw new AssertionError("no camera intent: " + intent);
        }
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!ContentResolver.SCHEME_CONTENT.equals(output.getScheme())) {
            throw new AssertionError("the camera intent exposes a file URI: " + output);
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(jpegBytes(nextColor()));
        }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        return intent;
    }

    /** Plays the gallery app for the ACTION_PICK intent the activity started last: picks a new image. */
    public static File answerPick(Activity activity) throws IOException {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_PICK.equals(intent.getAction())) {
            throw new AssertionError("no pick intent: " + intent);
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        write(file, nextColor());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private static int shots;

    /** Each picture differs from the last, as real shots do. */
    private static synchronized int nextColor() {
        shots++;
        return Color.rgb(40 + shots * 37 % 200, 90 + shots * 53 % 160, 30 + shots * 71 % 220);
    }

    private static void write(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpegBytes(color));
        }
    }
}
