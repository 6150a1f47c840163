/*
 * One Robolectric test follows messages from the backend into the open chat screen over XMPP. bea
 * unlocks a thread with max and sends him a message through the backend before the screen exists;
 * a second message is sent only once the app's session is up. The chat server's isOnline for max
 * marks when the app's session is logged in, and again when it has ended after the activity is
 * paused and stopped.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import xmpp.ChatServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XmppChatTest {

    /**
     * The app's XMPP session (bound by the chat screen) logs in, brings the peer's message into the
     * open chat and counts it unread, and ends when no screen is started.
     */
    @Test
    public void peerMessageArrivesInTheOpenChatThroughXmpp() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        // The chat server knows a user by the numeric id written as a string, so max's id is kept
        // in that form.
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "hello max");
        ChatServer server = AppServers.chat();
        // Installed before the chat screen is built, since that screen binds the XMPP session.
        ChatServiceBinding.install();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", bea);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.rv_fragment_chat_message_list);
        TestSession.await(() -> Screens.text(chat, "hello max") != null);
        TestSession.await(() -> server.isOnline(max) && chat.getXmppState() == 4); // 4: logged in, status bar hidden

        // Sent after the session is online, so the message must arrive while the screen is already
        // open.
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "see you at eight");
        TestSession.await(() -> {
            // Each poll scrolls to position 0 so that the row there is bound and its text can be
            // found.
            list.scrollToPosition(0);
            return Screens.text(chat, "see you at eight") != null;
        });
        // The app's own thread for bea is found through the chat user table, to check the unread
        // count stored locally.
        int thread = IWChatUserDaoWrapper.getInstance().findByUserId(bea).getChatThreadId();
        // Exactly one unread message must be counted for that thread.
        assertEquals(1, (int) IWChatThreadDaoWrapper.getInstance().findThread(thread).getUnreadMshNum());

        // Pausing and stopping the only open screen must take the session offline.
        controller.pause().stop();
        TestSession.await(() -> !server.isOnline(max));
    }
}
