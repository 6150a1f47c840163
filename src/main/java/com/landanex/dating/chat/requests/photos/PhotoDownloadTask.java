/*
 * Fetches imageUrl with HttpURLConnection inside l(), copying the body in 8 KB chunks into a new
 * IMG_<millis>.jpg under the external pictures folder, or the cache folder when there is none. It
 * then posts the absolute path back to the main thread. An IOException while reading or writing
 * ends l() early, so no event is posted and no share sheet appears.
 */
package com.landanex.dating.chat.requests.photos;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.landanex.dating.chat.app.requests.ContextJob;
import com.landanex.dating.chat.events.files.FileNameEvent;
import com.landanex.dating.chat.utils.photo.PhotoHelper;

import d.f.a.a.o_2;
import d.s.a.f_2;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into the app's pictures folder and posts the saved file's path as
 * FileNameEvent on the main thread. With show, the saved picture is then offered to the share
 * sheet.
 */
public class PhotoDownloadTask extends ContextJob {
    private final String imageUrl;
    private final boolean show;

    public PhotoDownloadTask(String imageUrl, Context context) {
        this(imageUrl, context, false);
    }

    public PhotoDownloadTask(String imageUrl, Context context, boolean show) {
        super(new o_2(100), context);
        this.imageUrl = imageUrl;
        this.show = show;
    }

    @Override
    public void l() throws Throwable {
        super.l();
        // getExternalFilesDir returns null when shared storage is unavailable, hence the cache
        // fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Building the URL and opening the connection happen outside the try, so a bad URL or a
        // failed open is thrown out of l() instead of reaching the catch below.
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            f_2.b("PhotoDownloadTask failed " + e.getMessage());
            return;
        } finally {
            // Runs on success and on the early return alike, so the connection is released either
            // way.
            connection.disconnect();
        }
        String path = file.getAbsolutePath();
        // EventBus subscribers and startActivity are reached on the main thread; path is an
        // effectively final local so that the lambda can capture it.
        new Handler(Looper.getMainLooper()).post(() -> {
            EventBus.getDefault().post(new FileNameEvent(path));
            if (show) {
                // The FileProvider content URI, together with the read grant, lets the chosen app
                // open the file without any access to this app's folders.
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, PhotoHelper.getContentUri(context, file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(share, null));
            }
        });
    }
}
