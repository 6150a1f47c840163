/*
 * Uploads one photo from the camera and one from the device's gallery through GalleryActivity's
 * upload dialog, and checks that each arrives on the backend and in the grid. CameraStandIn
 * answers the capture or pick request that the dialog row starts. gallerySize reads the backend's
 * gallery total for polling. openUploadDialog and chooseInUploadDialog are shared with the other
 * photo tests, which use them to reach the same dialog.
 */
package com.landanex.dating.chat.photos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.dialog.PhotoUploadDialog;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoUploadTest {

    @Test
    public void photosFromCameraAndDeviceGalleryAreUploaded() throws Exception {
        long me = TestSession.loggedInUser("cam", 1).getAccount().getUser_id();
        // Both permissions are granted before any dialog row is tapped, since the camera and
        // storage rows are the ones used below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatServiceBinding.install();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);

        // An empty gallery has two cells, the add tile and the footer. Row 0 is the camera capture
        // that is answered next.
        chooseInUploadDialog(gallery, grid, 2, 0);
        CameraStandIn.answerCapture(gallery);
        // Both sides must agree before moving on: the backend total and the grid's cell count.
        TestSession.await(() -> gallerySize(me) == 1 && grid.getAdapter().getItemCount() == 3);
        // the uploaded photo is shown, as the app loads it from the image host of its settings
        TestSession.await(() -> grid.findViewHolderForAdapterPosition(0) != null && ((ImageView) grid
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_iv)).getDrawable() instanceof BitmapDrawable);

        // After the first upload the grid has three cells, and row 2 is the device-gallery pick
        // that answerPick answers.
        chooseInUploadDialog(gallery, grid, 3, 2);
        CameraStandIn.answerPick(gallery);
        // Each upload adds one cell: two at the start, three after the camera photo, four after
        // the picked one.
        TestSession.await(() -> gallerySize(me) == 2 && grid.getAdapter().getItemCount() == 4);
    }

    /** Taps the add-photo cell (the last before the footer) and the dialog row at position row. */
    public static void chooseInUploadDialog(GalleryActivity gallery, RecyclerView grid, int cells, int row) {
        ListView rows = openUploadDialog(gallery, grid, cells);
        rows.performItemClick(rows.getChildAt(row), row, row);
    }

    /** Taps the gallery's add tile (the grid then has cells cells) and returns the upload dialog's rows. */
    static ListView openUploadDialog(GalleryActivity gallery, RecyclerView grid, int cells) {
        // Waits for the expected cell count and for a bound view holder at cells − 2, since
        // findViewHolderForAdapterPosition returns null until that cell has been laid out.
        TestSession.await(() -> grid.getAdapter().getItemCount() == cells
                && grid.findViewHolderForAdapterPosition(cells - 2) != null);
        // The add tile sits at cells − 2, just before the footer: with 2 cells that is position 0,
        // with 3 it is position 1.
        grid.findViewHolderForAdapterPosition(cells - 2).itemView.findViewById(R.id.photo_iv).performClick();
        TestSession.await(() -> Screens.fragment(gallery, PhotoUploadDialog.class) != null);
        return Screens.fragment(gallery, PhotoUploadDialog.class).getDialog().findViewById(R.id.dialog_list_view);
    }

    /**
     * Reads total from the backend gallery JSON. Failures become an AssertionError so the polling
     * lambdas can call it.
     */
    private static int gallerySize(long me) {
        try {
            String json = AppServers.backend().callAs(me, "users/gallery", "user_id", String.valueOf(me));
            return new JsonParser().parse(json).getAsJsonObject().get("total").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
