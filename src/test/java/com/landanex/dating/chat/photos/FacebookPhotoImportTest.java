/*
 * Follows a photo from a signed-in Facebook account into the app's gallery. The Gallery's upload
 * dialog starts Facebook login, then the album list, then the album's photo grid, and each result
 * is handed back by hand to the activity that asked for it. GraphRequest answers from a responder
 * set by the test: an album list for /me/albums, one photo for /al1/photos and null for anything
 * else. noGraph clears the responder after each test. The test ends once the grid grows by one and
 * the backend's stored gallery holds the photo URL.
 */
package com.landanex.dating.chat.photos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.FacebookGalleryActivity;
import com.landanex.dating.chat.activities.FacebookPhotosActivity;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FacebookPhotoImportTest {

    @After
    public void noGraph() {
        // A responder left in place would answer Graph calls in later tests, so it is cleared
        // after each one.
        GraphRequest.setResponder(null);
    }

    @Test
    public void photoChosenFromAFacebookAlbumIsAddedToTheGallery() throws Exception {
        long me = TestSession.loggedInUser("fbi", 1).getAccount().getUser_id();
        // a photo's picture edge on the Graph host of the app's settings (the backend serves it)
        String photo = RuntimeEnvironment.getApplication().getString(R.string.facebook_graph_url) + "ph1/picture";
        // the signed-in Facebook account's albums and photos, as the Graph API gives them
        GraphRequest.setResponder((path, parameters) -> path.equals("/me/albums")
                ? "{\"data\":[{\"id\":\"al1\",\"name\":\"Summer\",\"count\":1}]}"
                : path.equals("/al1/photos")
                ? "{\"data\":[{\"picture\":\"" + photo + "\",\"images\":[{\"source\":\"" + photo + "\"}]}]}" : null);
        ChatServiceBinding.install();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        // With no photos yet the grid has two cells. openUploadDialog taps the add tile and
        // returns the dialog's rows, and row 3 is the one that starts Facebook login here.
        ListView rows = PhotoUploadTest.openUploadDialog(gallery, grid, 2);
        rows.performItemClick(rows.getChildAt(3), 3, 3);

        // Robolectric does not run started activities, so each one is read off the gallery's
        // started-for-result queue and then either answered or built explicitly.
        Intent login = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // Answering the login with an access token is what makes the gallery go on to start the
        // album list.
        shadowOf(gallery).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-1"));
        Intent albumsIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        FacebookGalleryActivity albums = Robolectric.buildActivity(FacebookGalleryActivity.class, albumsIntent).setup().get();
        AbsListView albumList = albums.findViewById(R.id.facebook_gallery_listview);
        // the album's cover, loaded from the Graph host of the app's settings
        TestSession.await(() -> albumList.getChildCount() == 1 && ((ImageView) albumList.getChildAt(0)
                .findViewById(R.id.cover_photo)).getDrawable() instanceof BitmapDrawable);
        // Clicking position 0 with a null view is enough to reach the list's item listener.
        albumList.performItemClick(null, 0, 0);

        Intent photosIntent = shadowOf(albums).getNextStartedActivityForResult().intent;
        FacebookPhotosActivity photos = Robolectric.buildActivity(FacebookPhotosActivity.class, photosIntent).setup().get();
        AbsListView photoGrid = photos.findViewById(R.id.facebook_photos_gridview);
        // The photo grid fills after the /al1/photos answer, so the wait runs until its adapter
        // holds the one photo.
        TestSession.await(() -> photoGrid.getAdapter().getCount() == 1);
        photoGrid.performItemClick(null, 0, 0);
        // Picking sets the photos screen's result. That result goes to the album list, and then
        // the album list's result goes to the gallery, in the order the for-result chain was
        // started.
        ShadowActivity picked = shadowOf(photos);
        shadowOf(albums).receiveResult(photosIntent, picked.getResultCode(), picked.getResultIntent());
        shadowOf(gallery).receiveResult(albumsIntent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());

        // Three cells are the imported photo plus the two cells the empty grid had.
        TestSession.await(() -> grid.getAdapter().getItemCount() == 3);
        // The backend gallery must contain the Graph picture URL itself, so the app stored the
        // address it was given and not a copy elsewhere.
        String stored = AppServers.backend().callAs(me, "users/gallery", "user_id", String.valueOf(me));
        assertTrue(stored, stored.contains(photo));
    }
}
