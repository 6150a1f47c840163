/*
 * Takes a real shot through RealShotActivity and checks that it reaches the backend flagged as a
 * real shot. The upload dialog's second row starts the camera screen. That screen is built from
 * the started intent while CameraStandIn is active as a shadow. The shutter is pressed until the
 * retake layout shows, upload finishes the screen, and its result is handed back to the gallery.
 */
package com.landanex.dating.chat.photos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.activities.RealShotActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = CameraStandIn.class)
public class RealShotTest {

    @Test
    public void realShotFromTheFrontCameraIsUploadedAsRealShot() throws Exception {
        long me = TestSession.loggedInUser("shot", 1).getAccount().getUser_id();
        CameraStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatServiceBinding.install();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        ListView rows = PhotoUploadTest.openUploadDialog(gallery, grid, 2);
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        // peek leaves the intent in the started queue, because getNextStartedActivityForResult
        // takes it again when the result is delivered.
        Intent open = shadowOf(gallery).peekNextStartedActivityForResult().intent;
        RealShotActivity shot = Robolectric.buildActivity(RealShotActivity.class, open).setup().get();
        View retake = shot.findViewById(R.id.retake_layout);
        // The shutter is clicked on every poll rather than once, so the wait also covers a camera
        // that is not ready at the first press. The loop ends once the retake layout is visible.
        TestSession.await(() -> {
            shot.findViewById(R.id.btn_shutter).performClick();
            return retake.getVisibility() == View.VISIBLE;
        });
        shot.findViewById(R.id.upload_btn).performClick();
        ShadowActivity shotShadow = shadowOf(shot);
        // Upload must finish the camera screen. The result it set is read from its shadow in the
        // next step.
        assertTrue(shot.isFinishing());
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent,
                shotShadow.getResultCode(), shotShadow.getResultIntent());

        // Three cells are the new shot plus the add tile and footer of the empty gallery.
        TestSession.await(() -> grid.getAdapter().getItemCount() == 3);
        String photos = AppServers.backend().callAs(me, "users/gallery", "user_id", String.valueOf(me));
        assertTrue(photos, photos.contains("\"is_real_shot\":1"));
    }
}
