/*
 * Robolectric tests of the chats tab with a paused main looper. Each test creates users on the
 * backend replacement and has one of them act through callAs, which takes the acting user's id, a
 * path and name/value pairs. It then opens Home with chatsTab and waits with TestSession.await
 * until the screen shows what the server holds. openFromChatsTab opens the conversation behind a
 * preview row for use by other tests.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import com.landanex.dating.chat.activities.BuyBoostActivity;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.views.IWToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import xmpp.ChatServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatThreadsTest {

    /** The chats tab lists the server's threads; a message arriving live moves into the row with an unread badge. */
    @Test
    public void conversationListShowsThreadsAndCountsLiveMessagesUnread() throws Exception {
        String beaName = TestSession.newUsername("bea");
        TestSession.register(beaName, 1);
        // bea acts only through callAs with this id. max, set up next with loggedInUser, is the
        // user whose rows are checked, and those rows must show bea's name.
        long bea = TestSession.login(beaName).getAccount().getUser_id();
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "hello max");
        ChatServer server = AppServers.chat();
        ChatServiceBinding.install();

        HomeActivity home = chatsTab();
        // Besides the row, the wait needs the chat server to report max online and getXmppState()
        // to return 4, so the next message is sent only while the live connection is up.
        TestSession.await(() -> Screens.text(home, "hello max") != null && server.isOnline(max) && home.getXmppState() == 4);
        View row = Screens.row(Screens.text(home, "hello max"));
        assertEquals(beaName, ((TextView) row.findViewById(R.id.tv_item_chat_thread_username)).getText().toString());

        // This message is sent after the list has loaded, so it can reach the screen only live.
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "still there?");
        TestSession.await(() -> Screens.text(home, "still there?") != null);
        View updated = Screens.row(Screens.text(home, "still there?"));
        // After this one live message, the row's unread badge is expected to read 1.
        assertEquals("1", ((TextView) updated.findViewById(R.id.tv_item_chat_thread_unread_count)).getText().toString());
    }

    /** A long press selects a thread; the trash action deletes it on the server and drops the row. */
    @Test
    public void selectedConversationIsDeleted() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", String.valueOf(max));
        AppServers.backend().callAs(bea, "messages", "user_id", String.valueOf(max), "message", "hello max");
        ChatServiceBinding.install();
        HomeActivity home = chatsTab();
        TestSession.await(() -> Screens.text(home, "hello max") != null);

        // A long press selects the row, which makes the trash item visible in the toolbar menu.
        Screens.row(Screens.text(home, "hello max")).performLongClick();
        IWToolbar toolbar = home.findViewById(R.id.toolbar_fragment_chat_threads);
        assertTrue(toolbar.getMenu().findItem(R.id.move_to_trash_btn).isVisible());
        // Performing the item by its id runs the same action as tapping it.
        toolbar.getMenu().performIdentifierAction(R.id.move_to_trash_btn, 0);
        TestSession.await(() -> Screens.text(home, "hello max") == null);
        // The server's thread list for max confirms the deletion beyond the screen.
        assertFalse(AppServers.backend().callAs(max, "threads").contains("hello max"));
    }

    /** The list header offers the match of the day (opening a chat on that user) and the boost upsell. */
    @Test
    public void headerOpensMatchOfTheDayAndBoost() throws Exception {
        TestSession.register(TestSession.newUsername("bea"), 1);
        TestSession.loggedInUser("max", 2);
        ChatServiceBinding.install();
        HomeActivity home = chatsTab();
        TestSession.await(() -> {
            Screens.text(home, "");
            TextView match = home.findViewById(R.id.tv_item_chat_thread_header_username);
            // The header counts as ready only when its user name is shown and not empty.
            return match != null && match.isShown() && match.getText().length() > 0;
        });

        home.findViewById(R.id.ll_item_chat_thread_header_root).performClick();
        // Screens.started gives the intent Home started for ChatActivity, and that intent must
        // carry the match-of-the-day flag as true.
        Intent chat = Screens.started(home, ChatActivity.class);
        assertTrue(chat.getBooleanExtra("CHAT_MATCH_OF_THE_DAY", false));

        home.findViewById(R.id.tv_item_chat_thread_header_get_boost).performClick();
        // The boost link must start BuyBoostActivity.
        assertNotNull(Screens.started(home, BuyBoostActivity.class));
    }

    /** The conversation a tap on its row in the chats tab opens, once the row shows this preview. */
    static ChatActivity openFromChatsTab(HomeActivity home, String preview) {
        // The row is waited for first because the list fills in after Home is set up.
        TestSession.await(() -> Screens.text(home, preview) != null);
        Screens.row(Screens.text(home, preview)).performClick();
        // Robolectric does not start activities by itself, so the conversation is built and set up
        // from the intent Home recorded.
        return Robolectric.buildActivity(ChatActivity.class, Screens.started(home, ChatActivity.class)).setup().get();
    }

    static HomeActivity chatsTab() {
        // Home is fully set up first; then the fifth child of the bottom navigation bar is clicked
        // to switch tabs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        return home;
    }
}
