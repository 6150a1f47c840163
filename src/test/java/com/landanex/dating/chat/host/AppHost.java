/*
 * Acts as the entry point that starts the app the way a launcher does and then reports the screen
 * it reaches. The replacement servers start once per JVM before the test runs. launch prepares the
 * chat binding, resolves the MAIN/LAUNCHER activity through the package manager, builds it and
 * drains the paused main looper. The printed view tree and the PNG are then both taken from that
 * activity's decor view. launch and draw are public so that other tests can reuse the same start
 * and the same frame capture.
 */
package com.landanex.dating.chat.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host of `bash start` (not a test: surefire runs it only when asked by name). It does what
 * Android does when the user taps the launcher icon: the manifest's Application is created by
 * Robolectric, then the MAIN/LAUNCHER activity is started through its intent. It prints the activity
 * shown with its visible texts and their view ids, and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen: 1080x1920 px
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {

    @BeforeClass
    public static void startServers() throws Exception {
        // Also starts the chat server. Both stay up for the rest of the JVM, so later test classes
        // reuse them.
        AppServers.backend();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Activity shown: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        // The host.screenshot system property picks the file. Without it the PNG goes to
        // target/screen.png, relative to the working directory.
        File png = new File(System.getProperty("host.screenshot", "target/screen.png"));
        writePng(activity.getWindow().getDecorView(), png);
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /** Starts the launcher activity as the home screen would. */
    public static Activity launch() throws ClassNotFoundException {
        // Installed before the activity is built, so a bind to XMPPService made during its
        // creation already gets a binder.
        ChatServiceBinding.install();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Takes the first matching activity. If the manifest declares none, get(0) throws.
        String name = found.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // With the looper paused, work posted during setup only runs here, so the returned
        // activity has already run it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void printTexts(View view, String indent) {
        // A view that is not visible is skipped together with everything it holds.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Prints the id's entry name from the resources, or "(no id)" for views that have
            // none.
            String id = view.getId() == View.NO_ID ? "(no id)"
                    : view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Passes the same indent down, so the output is a flat list and not a tree.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    public static void writePng(View root, File file) throws Exception {
        Bitmap bitmap = draw(root);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Draws the view as a frame. As Android's ViewRootImpl does before a frame, the window's drawing
     * time is set to now, so view animations (e.g. fade-ins) are drawn where they are.
     */
    public static Bitmap draw(View root) {
        // Each side is at least 1 because createBitmap rejects a zero width or height, for example
        // for a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        // A view that is not attached has no attach info. It is then drawn without its drawing
        // time being set.
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
