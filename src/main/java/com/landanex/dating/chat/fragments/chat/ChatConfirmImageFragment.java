/*
 * Preview-and-confirm screen for sending a chat photo. newInstance stores the image path in the
 * arguments. onCreateView decodes that file, scales it to the 4:3 preset width while keeping its
 * aspect ratio, rotates it by its EXIF orientation and shows it. On send, onSendClick writes a
 * one-third-size JPEG copy into the cache directory. It puts that file's path and the trimmed
 * caption into a bundle and hands the bundle on with RESULT_OK.
 */
package com.landanex.dating.chat.fragments.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.views.IWToolbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ChatConfirmImageFragment extends BaseFragment2 {

    EditText chatBox;
    ImageView imagePreview;
    IWToolbar chat_toolbar;

    /**
     * scaledBitmap holds the scaled and rotated image that is shown, and onSendClick reuses it to
     * make the thumbnail.
     */
    String filePath;
    Bitmap scaledBitmap;

    public static ChatConfirmImageFragment newInstance(String filePath) {
        ChatConfirmImageFragment fragment = new ChatConfirmImageFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreateView.
        args.putString("FILEPATH_STRING", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat_send_photo, container, false);

        ButterKnife.bind(this, v);

        chat_toolbar.setUp()
                .setActionText(getString(R.string.ls_message_button_send))
                .attachTo(this);

        filePath = getArguments().getString("FILEPATH_STRING");
        int orientation = -1;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing tag gives ORIENTATION_NORMAL. That value, -1 and the flip orientations all
            // fall to the default branch, so the image is not rotated.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {
            // without EXIF data the image is shown unrotated
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The image is decoded at full size in ARGB_8888; the result is null when the file cannot
        // be decoded.
        scaledBitmap = BitmapFactory.decodeFile(filePath, options);
        // On failure the user sees an error, the path is logged and the fragment goes back, but
        // the view is still returned with an empty preview.
        if (scaledBitmap == null) {
            sendMessage(getResources().getString(R.string.ls_set_notification_question_error));
            d.s.a.f_2.b("Bitmap failed while sending image: path is: " + filePath);
            goBack();
        } else {
            // This is height divided by width. For example, a 3000x4000 photo gives 1.333, so the
            // new height is the preset width times 1.333.
            float ratio = (float) 1 / scaledBitmap.getWidth() * scaledBitmap.getHeight();
            // Scaling uses filter false, which gives nearest-neighbour sampling.
            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, CloudinaryImageUrl.ImageRatio.RATIO_4_3.getWidth(), (int) (CloudinaryImageUrl.ImageRatio.RATIO_4_3.getWidth() * ratio), false);

            // Rotation happens after scaling, so for 90 and 270 degrees the final width equals the
            // scaled height.
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    break;
                default:
            }

            imagePreview.setImageBitmap(scaledBitmap);
        }
        return v;
    }

    protected void onSendClick() {
        Bundle bundle = new Bundle();

        // The timestamp is precise to the second, so two sends within the same second produce the
        // same file name.
        String imageName = "thumbnail" + DateUtils.formatDateWithPattern(new Date(), "yyyy_MM_dd_hh_mm_ss") + ".jpeg";
        try {
            // Each side is divided by 3 with integer division; for example, 800x1066 becomes
            // 266x355.
            Bitmap resized = Bitmap.createScaledBitmap(scaledBitmap, scaledBitmap.getWidth() / 3, scaledBitmap.getHeight() / 3, true);
            File file = new File(getChatActivity().getCacheDir(), imageName);
            // createNewFile returns false when the name already exists; then no thumbnail path is
            // added, but the caption is still sent.
            if (file.createNewFile()) {
                String filePath = file.getPath();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The image is compressed as JPEG at quality 60 in memory, and the bytes are then
                // written to the cache file.
                resized.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
                bundle.putString("CHAT_IMAGE_THUMBNAIL_FILEPATH", filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caption is trimmed, so a blank box gives an empty string.
        bundle.putString("CHAT_CONFIRM_CAPTION", chatBox.getText().toString().trim());
        a(Activity.RESULT_OK, bundle);
        J();
    }
}
