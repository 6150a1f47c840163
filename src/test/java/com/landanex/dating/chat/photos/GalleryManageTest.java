/*
 * Checks that a photo removed in the gallery's edit mode is deleted on the backend once Done is
 * tapped. Two photos are added on the backend before GalleryActivity starts. The toolbar menu
 * opens GalleryActionsDialog, and its first row leads to the delete icon being tapped on the
 * second cell. Done then sends the change. The helpers read the backend gallery as JSON, so the
 * test can poll its total and check which photo id remains.
 */
package com.landanex.dating.chat.photos;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.dialog.GalleryActionsDialog;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.views.IWToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GalleryManageTest {

    @Test
    public void deletedPhotoIsGoneFromTheServerAfterDone() throws Exception {
        long me = TestSession.loggedInUser("gal", 1).getAccount().getUser_id();
        // Only the first photo's id is kept, because it is the one expected to survive the delete.
        String first = photoId(AppServers.backend().callAs(me, "me/photos/sns", "url", "https://example.org/a.jpg"));
        AppServers.backend().callAs(me, "me/photos/sns", "url", "https://example.org/b.jpg");
        ChatServiceBinding.install();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        // Two photos plus the add tile and footer give four cells. The wait also needs the view
        // holder at position 1 bound, as its views are used below.
        TestSession.await(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(1) != null);

        IWToolbar toolbar = gallery.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.open_menu_btn, 0);
        TestSession.await(() -> Screens.fragment(gallery, GalleryActionsDialog.class) != null);
        ListView rows = Screens.fragment(gallery, GalleryActionsDialog.class).getDialog().findViewById(R.id.dialog_list_view);
        // The first row of the actions dialog puts the grid into the mode in which the delete icon
        // is tapped next.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        TestSession.await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Deleting the photo at position 1 must leave only the photo saved first, which the final
        // assertion checks by id.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_photo_icon).performClick();
        // The local grid drops to three cells. The backend is checked only after Done is tapped.
        TestSession.await(() -> grid.getAdapter().getItemCount() == 3);
        toolbar.getMenu().performIdentifierAction(R.id.gallery_done_btn, 0);

        // Done's request completes asynchronously, so the backend is polled until its total
        // reaches 1.
        TestSession.await(() -> gallery(me).get("total").getAsInt() == 1);
        assertEquals(first, gallery(me).getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsString());
    }

    /**
     * Wraps the backend call's checked exception in an AssertionError, so the helper can be called
     * from lambdas and assertions without a throws clause.
     */
    private static JsonObject gallery(long me) {
        try {
            return new JsonParser().parse(AppServers.backend().callAs(me, "users/gallery", "user_id", String.valueOf(me))).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the id field of the JSON object that the photo call answered with.
     */
    private static String photoId(String json) {
        return new JsonParser().parse(json).getAsJsonObject().get("id").getAsString();
    }
}
