/*
 * Checks that tapping a gallery photo opens FullScreenGalleryActivity at that photo and that
 * paging updates the counter. Two photos are added on the backend, the second cell of the grid is
 * tapped, and the started intent is built into the viewer. Its counter text and ViewPager page
 * count are then compared against the app's own counter string.
 */
package com.landanex.dating.chat.photos;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.FullScreenGalleryActivity;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoViewerTest {

    @Test
    public void tappedGalleryPhotoOpensFullScreenAndPagesThroughTheGallery() throws Exception {
        long me = TestSession.loggedInUser("view", 1).getAccount().getUser_id();
        AppServers.backend().callAs(me, "me/photos/sns", "url", "https://example.org/a.jpg");
        AppServers.backend().callAs(me, "me/photos/sns", "url", "https://example.org/b.jpg");
        ChatServiceBinding.install();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        // Two photos plus the add tile and footer make four cells. Position 1 must also be bound
        // before it is clicked.
        TestSession.await(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second photo, so the viewer must open on page 2 of 2.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo_iv).performClick();

        FullScreenGalleryActivity viewer = Robolectric.buildActivity(FullScreenGalleryActivity.class,
                Screens.started(gallery, FullScreenGalleryActivity.class)).setup().get();
        TextView counter = viewer.findViewById(R.id.photo_count_tv);
        ViewPager pages = viewer.findViewById(R.id.photo_gallery_viewpager);
        // The expected text is built from the same format string with "2" and "2", so the check
        // does not depend on the string's wording.
        assertEquals(viewer.getString(R.string.ls_profile_integers_picture_counter, "2", "2"), counter.getText().toString());
        // The pager holds only the two photos, not the grid's add tile or footer.
        assertEquals(2, pages.getAdapter().getCount());
        // Moving to page 0 must change the counter to 1 of 2, so the counter follows page changes
        // and not only the starting position.
        pages.setCurrentItem(0);
        assertEquals(viewer.getString(R.string.ls_profile_integers_picture_counter, "1", "2"), counter.getText().toString());
    }
}
