/*
 * Drives a conversation end to end under Robolectric against the test backend. Users and messages
 * are created through backend calls, the chat service is bound, and the test polls screens with
 * TestSession.await until the expected text shows.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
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
public class ConversationTest {

    /** Opening a conversation from the chats tab, with its last message come live, shows its latest page; scrolling up to the end loads the older messages. */
    @Test
    public void openingAConversationLoadsItsHistoryAndOlderMessagesOnScroll() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        // Twenty-four earlier messages make the history long enough that the oldest one, note 1,
        // appears only after loading further back.
        for (int i = 1; i <= 24; i++) {
            AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "note " + i);
        }
        ChatServiceBinding.install();
        HomeActivity home = ChatThreadsTest.chatsTab();
        // Note 25 is sent only after note 24 is listed and the XMPP state reads 4, so it arrives
        // while the chats tab is already showing.
        TestSession.await(() -> Screens.text(home, "note 24") != null && home.getXmppState() == 4);
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "note 25");
        ChatActivity chat = ChatThreadsTest.openFromChatsTab(home, "note 25");
        RecyclerView list = chat.findViewById(R.id.rv_fragment_chat_message_list);
        // Position 0 holds the newest message here. The scroll is repeated on each poll because
        // rows keep arriving until the page is in.
        TestSession.await(() -> {
            list.scrollToPosition(0);
            return Screens.text(chat, "note 25") != null;
        });
        // The last adapter position holds the oldest loaded message. As older pages load, the
        // count grows, so each poll scrolls to the new end until note 1 shows.
        TestSession.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.text(chat, "note 1") != null;
        });
    }

    /** The chat screen opened with no conversation named in its intent closes again. */
    @Test
    public void chatOpenedWithoutAConversationCloses() throws Exception {
        TestSession.loggedInUser("bea", 1);
        ChatServiceBinding.install();
        // No USER_ID extra is given; setup() takes the activity through create, start and resume
        // before the finishing check.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)).setup().get();
        assertTrue(chat.isFinishing());
    }
}
