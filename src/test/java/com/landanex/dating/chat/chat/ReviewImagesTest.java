/*
 * Checks the full-screen viewer reached from a chat. A JPEG attached to a backend message must
 * show in its chat row and open in ChatReviewImagesActivity. It must be saved byte for byte into
 * the app's external pictures folder. It must also be shared through a chooser whose stream URI
 * reads back the same bytes. Robolectric does not launch started activities itself, so each next
 * screen is built from the intent the previous one started.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.ChatReviewImagesActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.views.IWToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReviewImagesTest {

    /** Tapping a received picture opens it full screen; "save" from the menu downloads it into the pictures folder, share hands it on. */
    @Test
    public void receivedImageOpensFullScreenIsSavedAndShared() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        // The exact bytes are kept so that the saved and shared copies can be compared with them,
        // not just with their size.
        byte[] picture = CameraStandIn.jpegBytes(Color.rgb(200, 120, 40));
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        AppServers.backend().callAs(bea, "messages", picture, "user_id", max, "message", "the view");
        ChatServiceBinding.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", bea);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // A one-element array lets the polling lambda hand the found ImageView out to the steps
        // below.
        ImageView[] image = new ImageView[1];
        // Waits for both the message row and a drawable in its chat_image, so that the click below
        // acts on a loaded picture.
        TestSession.await(() -> Screens.text(chat, R.id.rv_fragment_chat_message_list, "the view") != null
                && (image[0] = Screens.row(Screens.text(chat, R.id.rv_fragment_chat_message_list, "the view"))
                .findViewById(R.id.chat_image)).getDrawable() != null);

        image[0].performClick();
        Intent review = Screens.started(chat, ChatReviewImagesActivity.class);
        assertNotNull(review);
        ChatReviewImagesActivity viewer = Robolectric.buildActivity(ChatReviewImagesActivity.class, review).setup().get();
        TestSession.await(() -> {
            // Layout is forced on each poll so that isShown and the drawable reflect the viewer's
            // current state.
            Screens.layout(viewer);
            ImageView shown = viewer.findViewById(R.id.preview_image);
            return shown != null && shown.isShown() && shown.getDrawable() != null;
        });

        IWToolbar toolbar = viewer.findViewById(R.id.iw_toolbar);
        // The more button opens a PopupWindow, which Robolectric records, so its save item can be
        // clicked directly.
        toolbar.getMenu().performIdentifierAction(R.id.tool_bar_more_btn, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.chat_image_save).performClick();

        File pictures = viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The save completes asynchronously, so the test polls until exactly one file of the
        // picture's length exists. Checking the length keeps the byte comparison from reading a
        // file that is still being written.
        TestSession.await(() -> pictures.listFiles() != null && pictures.listFiles().length == 1
                && pictures.listFiles()[0].length() == picture.length);
        assertArrayEquals(picture, Files.readAllBytes(pictures.listFiles()[0].toPath()));

        // share: the picture is downloaded again and handed to the share sheet
        toolbar.getMenu().performIdentifierAction(R.id.tool_bar_share_btn, 0);
        Intent[] chooser = new Intent[1];
        TestSession.await(() -> (chooser[0] = shadowOf(viewer).getNextStartedActivity()) != null);
        // A chooser carries the actual share intent in its EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Reading through the content resolver shows that the stream URI resolves back to the
        // downloaded bytes, the way a receiving app would open it.
        try (InputStream in = viewer.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
