/*
 * Checks sending a picture from the chat screen. The attach menu opens ChatButtonDialog, and its
 * bottom button starts a gallery pick that CameraStandIn answers with a file.
 * ChatConfirmImageFragment then takes a caption, and sending must show the picture in max's chat.
 * The backend is read as bea to find the uploaded copy, which is compared with the picked file by
 * size and sampled pixels. bea's thread must count one unread message, and a newly built chat must
 * show the picture from history.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.dialog.ChatButtonDialog;
import com.landanex.dating.chat.fragments.chat.ChatConfirmImageFragment;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.URL;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SendImageTest {

    /** A picture picked from the gallery is confirmed with a caption, uploaded, shown in the chat, the peer has it, and it shows again when the chat is reopened. */
    @Test
    public void pickedImageIsConfirmedUploadedAndReachesThePeer() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        // This message gives the chat a text to wait for before the attach menu is used.
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "send me a photo");
        ChatServiceBinding.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", bea);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TestSession.await(() -> Screens.text(chat, "send me a photo") != null);

        IWToolbar toolbar = chat.findViewById(R.id.toolbar_fragment_chat);
        // The attach action is repeated on each check until the dialog exists; its bottom button
        // is the choice that leads to the pick answered below.
        TestSession.await(() -> {
            toolbar.getMenu().performIdentifierAction(R.id.tool_bar_attach_btn, 0);
            return Screens.fragment(chat, ChatButtonDialog.class) != null;
        });
        ((DialogFragment) Screens.fragment(chat, ChatButtonDialog.class)).getDialog().findViewById(R.id.bottom_button).performClick();
        // answerPick returns the file it hands to the app, kept to compare with the upload.
        File picked = CameraStandIn.answerPick(chat);
        TestSession.await(() -> Screens.fragment(chat, ChatConfirmImageFragment.class) != null);
        ChatConfirmImageFragment confirm = Screens.fragment(chat, ChatConfirmImageFragment.class);
        ((EditText) confirm.getView().findViewById(R.id.chat_edit_box)).setText("at the lake");
        confirm.getView().findViewById(R.id.chat_send_message).performClick();

        TestSession.await(() -> showsPicture(chat, "at the lake"));
        String[] origin = new String[1];
        // imageOf returns null until bea's copy of the captioned message has an attachment, so the
        // wait ends once the upload is listed.
        TestSession.await(() -> (origin[0] = imageOf(bea, "at the lake")) != null);
        // the app sends the picture recompressed: the peer's copy is the same picture
        BufferedImage sent = ImageIO.read(picked);
        BufferedImage received = ImageIO.read(new URL(origin[0]));
        assertEquals(sent.getWidth(), received.getWidth());
        assertEquals(sent.getHeight(), received.getHeight());
        // The sampled points need the picture to be at least 321 by 241 pixels. & 0xff keeps only
        // the blue byte of each ARGB value, and the tolerance of 12 allows for recompression: 200
        // sent and 190 received still passes.
        for (int[] p : new int[][]{{10, 10}, {320, 240}}) {
            assertEquals(sent.getRGB(p[0], p[1]) & 0xff, received.getRGB(p[0], p[1]) & 0xff, 12);
        }
        // The picture is the only message bea has not read, so her thread counts exactly one.
        assertTrue(AppServers.backend().callAs(bea, "threads").contains("\"unread_msg_num\":1"));

        // The same intent builds a fresh activity, so the picture shown here comes from stored
        // history.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TestSession.await(() -> showsPicture(reopened, "at the lake"));
    }

    /**
     * True once the captioned row is in the message list and its image view has a drawable,
     * meaning the picture itself has loaded, not just the caption.
     */
    private static boolean showsPicture(ChatActivity chat, String caption) {
        return Screens.text(chat, R.id.rv_fragment_chat_message_list, caption) != null
                && ((ImageView) Screens.row(Screens.text(chat, R.id.rv_fragment_chat_message_list, caption))
                .findViewById(R.id.chat_image)).getDrawable() != null;
    }

    /** The image URL of the peer's copy of the message with this caption, as the backend lists it for the peer. */
    private static String imageOf(long peer, String caption) {
        try {
            JsonObject threads = new JsonParser().parse(AppServers.backend().callAs(peer, "threads")).getAsJsonObject();
            // Only bea's first thread is read, which in this test is the one with max.
            String threadId = threads.getAsJsonArray("threads").get(0).getAsJsonObject().get("id").getAsString();
            for (com.google.gson.JsonElement m : new JsonParser().parse(AppServers.backend().callAs(peer,
                    "threads/messages", "thread_id", threadId)).getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                // A caption match without an attachment is skipped, so a text message with the
                // same words is never taken for the picture.
                if (caption.equals(message.get("message").getAsString()) && message.getAsJsonArray("attachment").size() > 0) {
                    return message.getAsJsonArray("attachment").get(0).getAsJsonObject().get("origin").getAsString();
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
