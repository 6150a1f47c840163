/*
 * Saves a bitmap to the cache folder, then posts the file's path. Saving runs where the job runs.
 * Only the event is handed to the main thread through a Handler, so subscribers receive it there.
 * A write failure ends the job with no event.
 */
package com.landanex.dating.chat.requests.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.landanex.dating.chat.app.requests.ContextJob;
import com.landanex.dating.chat.events.files.FileRequestEvent;

import d.f.a.a.o_2;
import d.s.a.f_2;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as JPEG into the app's cache folder under the given file name and posts the
 * file's path as FileRequestEvent on the main thread.
 */
public class BitmapSaveTask extends ContextJob {
    private final String fileName;
    private final Bitmap bitmap;

    public BitmapSaveTask(String fileName, Bitmap bitmap, Context context) {
        // The job settings object is built with 100. The file name and bitmap are kept for the
        // later write.
        super(new o_2(100), context);
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public void l() throws Throwable {
        super.l();
        // A fixed name in the cache folder, so saving twice under the same name overwrites the
        // earlier file.
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100. The boolean result of `compress` is not checked, so a
            // failed encode still posts the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            f_2.b("BitmapSaveTask failed " + e.getMessage());
            // Returning here means no FileRequestEvent. Callers waiting for the path get nothing.
            return;
        }
        String path = file.getAbsolutePath();
        // Posted on the main looper, so subscribers may update views directly.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new FileRequestEvent(path)));
    }
}
