/*
 * Checks delivery and read receipts between the app and a second Smack client logged in as bea.
 * max opens a chat from bea's profile and sends a message. The mark beside that message must
 * change once the client sends a receipt whose id joins the backend's thread id and last message
 * id with a hyphen. The client then requests a receipt and must get one back for its own stanza
 * id. A message bea sends through the backend must, once shown in the open chat, be acknowledged
 * with a receipt id of the same thread-message form. The helpers read the backend's thread list
 * and the mark's bitmap.
 */
package com.landanex.dating.chat.chat;


import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.fragments.profile.HorizontalProfileFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class ReceiptsTest {

    /**
     * In a chat started from her profile, with the peer on a second XMPP client: her read receipt for the user's message marks it read
     * in the open chat, the app answers her receipt request with a receipt, and her message read in
     * the open chat gets the app's own receipt ("<threadId>-<messageId>").
     */
    @Test
    public void receiptsGoBothWaysWithASecondClient() throws Exception {
        String beaName = TestSession.newUsername("bea");
        TestSession.register(beaName, 1);
        // bea's id comes from the backend by name because she registered without logging in here.
        long bea = AppServers.backend().userId(beaName);
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        HorizontalProfileFragment profile = Screens.profileFromFeed(beaName);
        profile.getView().findViewById(R.id.rl_fragment_user_profile_horizontal_chat).performClick();
        Intent open = Screens.started(profile.getActivity(), ChatActivity.class); // no thread yet: the chat opens on her user
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TestSession.await(() -> chat.getXmppState() == 4); // 4: the app's XMPP session is logged in

        String domain = RuntimeEnvironment.getApplication().getString(R.string.xmpp_host);
        // The client logs in as bea, and the finally block disconnects it even when an assertion
        // fails.
        XMPPTCPConnection phone = secondClient(beaName, domain);
        try {
            ((EditText) chat.findViewById(R.id.et_fragment_chat_message_input)).setText("hi bea");
            chat.findViewById(R.id.iv_fragment_chat_send_message).performClick();
            // A one-element array lets the await condition store the thread it read for use
            // afterwards.
            JsonObject[] thread = new JsonObject[1];
            // Waiting for the backend preview as well as the mark ensures the thread and its last
            // message id exist before the receipt is built from them.
            TestSession.await(() -> (thread[0] = lastThread(bea)) != null
                    && "hi bea".equals(thread[0].get("preview").getAsString()) && mark(chat, "hi bea") != null);
            Bitmap delivered = mark(chat, "hi bea"); // the server took it
            // The receipt goes to max's JID, built as user id at the XMPP host, the same form
            // secondClient logs in with.
            Message read = new Message(max + "@" + domain, Message.Type.chat);
            read.addExtension(new DeliveryReceipt(thread[0].get("id").getAsString() + "-"
                    + thread[0].get("last_message_id").getAsString()));
            phone.sendStanza(read);
            // sameAs compares the bitmaps' pixels, so the wait ends only when the mark's picture
            // has actually changed.
            TestSession.await(() -> mark(chat, "hi bea") != null && !mark(chat, "hi bea").sameAs(delivered)); // now read

            // Receipt listeners run on Smack's own threads, so the ids go into a concurrent set
            // that the await reads.
            Set<String> acknowledged = ConcurrentHashMap.newKeySet();
            DeliveryReceiptManager.getInstanceFor(phone).addReceiptReceivedListener(
                    (from, to, receiptId, receipt) -> acknowledged.add(receiptId));
            Message request = new Message(max + "@" + domain, Message.Type.chat);
            // addTo puts the request on the message and returns the stanza id that the app's
            // receipt must carry.
            String id = DeliveryReceiptRequest.addTo(request);
            phone.sendStanza(request);
            TestSession.await(() -> acknowledged.contains(id));

            AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "read me");
            TestSession.await(() -> Screens.text(chat, "read me") != null);
            // The thread is read only after the message shows, so its last message id is the one
            // the app's receipt must name.
            JsonObject last = lastThread(bea);
            TestSession.await(() -> acknowledged.contains(last.get("id").getAsString() + "-"
                    + last.get("last_message_id").getAsString()));
        } finally {
            phone.disconnect();
        }
    }

    /** The peer's own phone: a Smack client logged in with her token, like the app's. */
    private static XMPPTCPConnection secondClient(String username, String domain) throws Exception {
        // A password grant made with user id 0 fetches bea's access token, which then serves as
        // her XMPP password.
        String token = new JsonParser().parse(AppServers.backend().callAs(0, "oauth/token", "grant_type", "password",
                "username", username, "password", TestSession.PASSWORD)).getAsJsonObject().get("access_token").getAsString();
        long userId = AppServers.backend().userId(username);
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(domain).setHost(domain)
                .setPort(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.xmpp_port))
                .setSocketFactory(SSLSocketFactory.getDefault())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        connection.connect();
        // The resource name phone keeps this session apart from any other session of the same
        // user.
        connection.login(userId + "@" + domain, token, "phone");
        return connection;
    }

    /** Her newest thread, or null while she has none. */
    private static JsonObject lastThread(long userId) {
        try {
            com.google.gson.JsonArray threads = new JsonParser().parse(AppServers.backend().callAs(userId, "threads"))
                    .getAsJsonObject().getAsJsonArray("threads");
            // The first entry is taken as the newest; an empty list gives null, so the awaits keep
            // trying.
            return threads.size() == 0 ? null : threads.get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The delivery mark the app shows next to the user's sent message, or null while it shows none. */
    private static Bitmap mark(ChatActivity chat, String text) {
        View message = Screens.text(chat, R.id.rv_fragment_chat_message_list, text);
        ImageView status = message == null ? null : Screens.row(message).findViewById(R.id.message_sent_status);
        // Anything but a visible image holding a bitmap drawable counts as no mark, so a hidden
        // status never takes part in a comparison.
        return status == null || status.getVisibility() != View.VISIBLE || !(status.getDrawable() instanceof BitmapDrawable)
                ? null : ((BitmapDrawable) status.getDrawable()).getBitmap();
    }
}
