package com.landanex.dating.chat.utils.photo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.landanex.dating.chat.IWApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds camera and gallery intents and turns their results into file paths. A camera intent
 * writes to a new file whose path is kept until the next camera intent, because the camera result
 * does not report where it wrote.
 */
public class PhotoHelper {

    private String cameraImagePath;

    /**
     * An ACTION_IMAGE_CAPTURE intent writing to a new JPEG file in the app's pictures folder, handed
     * to the camera app as a content URI, or null when the file cannot be created.
     */
    public Intent getCameraIntent() {
        File file = createImageFile();
        if (file == null) {
            return null;
        }
        cameraImagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentUri(IWApplication.getInstance(), file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The content URI under which the manifest's FileProvider hands the file to another app.
     */
    public static Uri getContentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Same as getCameraIntent, asking the camera app to start with the front camera.
     */
    public Intent getFrontCameraIntent() {
        Intent intent = getCameraIntent();
        if (intent != null) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        return intent;
    }

    public Intent createCameraIntent() {
        return getCameraIntent();
    }

    /**
     * Path of the file the last camera intent writes to, null before any camera intent.
     */
    public String getCameraImagePath() {
        return cameraImagePath;
    }

    public String getPendingImagePath() {
        return cameraImagePath;
    }

    public String getPhotoPath() {
        return cameraImagePath;
    }

    /**
     * An ACTION_PICK intent over the device's images.
     */
    public Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    public Intent createGalleryIntent() {
        return getGalleryIntent();
    }

    /**
     * File path of a picked image: the path itself for a file URI, else the MediaStore data
     * column. Null when the URI is null or cannot be resolved.
     */
    public String resolveImagePath(Uri uri, Context context) {
        return getRealPath(context, uri);
    }

    public String getRealPath(Uri uri, Context context) {
        return getRealPath(context, uri);
    }

    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Decodes the file scaled down by a power of two so that it is still at least reqWidth by
     * reqHeight. Null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image at path, scaled down to fit within width by height, as JPEG bytes at the given
     * quality. Null when the file cannot be decoded.
     */
    public static byte[] compressToJpeg(String path, int width, int height, int quality) {
        Bitmap bitmap = decodeSampledBitmap(path, width, height);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static File createImageFile() {
        Context context = IWApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
