/*
 * Robolectric tests that open the chat screen on another user and check, through the test backend,
 * what the first message does with the sender's conversation credits. Each test logs users in
 * through TestSession, installs ChatServiceBinding before building ChatActivity, waits until the
 * input box exists, then types and taps send. The first test expects the text on screen and in the
 * peer's thread list. The second spends the sender's credits first. It then expects
 * PaymentBuyMemberActivity to be started, with the text still in the box and absent from the
 * peer's threads.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartConversationTest {

    /** A chat opened on a user (the "message" link) unlocks the thread with a credit and sends the first text. */
    @Test
    public void firstMessageSpendsAConversationCreditAndReachesThePeer() throws Exception {
        // Only bea's id is kept: the chat is opened on her, and her thread list is read afterwards
        // to see what the peer received.
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        TestSession.loggedInUser("max", 2);
        // Installed before the activity is built, since the chat screen binds the chat service
        // during its setup.
        ChatServiceBinding.install();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", bea);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The input view can appear only after setup, so the test polls for it before typing.
        TestSession.await(() -> chat.findViewById(R.id.et_fragment_chat_message_input) != null);
        EditText box = chat.findViewById(R.id.et_fragment_chat_message_input);
        box.setText("hi bea, coffee?");
        chat.findViewById(R.id.iv_fragment_chat_send_message).performClick();
        // Both conditions together show the send completed: the text is rendered in the chat and
        // the box was cleared.
        TestSession.await(() -> Screens.text(chat, "hi bea, coffee?") != null && box.getText().length() == 0);
        String threads = AppServers.backend().callAs(bea, "threads");
        // The peer must have a thread whose preview is this text and which counts one unread
        // message; the whole JSON is the failure message, so a failed run prints the list.
        assertTrue(threads, threads.contains("\"preview\":\"hi bea, coffee?\"") && threads.contains("\"unread_msg_num\":1"));
    }

    /** With the conversation credits used up, the server refuses the unlock and the paywall opens; nothing is sent. */
    @Test
    public void withoutCreditsTheFirstMessageOpensThePaywall() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        // Three other users give max three threads to unlock, which uses up his conversation
        // credits before the chat with bea opens.
        long[] others = {TestSession.loggedInUser("ann", 1).getAccount().getUser_id(),
                TestSession.loggedInUser("eve", 1).getAccount().getUser_id(),
                TestSession.loggedInUser("joy", 1).getAccount().getUser_id()};
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        // Unlocks are spent on the backend as max, not through the app's screens.
        for (long other : others) {
            AppServers.backend().callAs(max, "threads/unlock", "user_id", String.valueOf(other));
        }
        // He used the credits in the chat screen, so its once-per-build load of all threads has run
        // (run now, it would race the new chat: that load hands each thread to the open chat screen).
        SharedPrefs.put(RuntimeEnvironment.getApplication(), "RUN_ONCE_WHEN_GREATER_THAN_KEY" + AppUtils.getBuildNumber(), true);
        ChatServiceBinding.install();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", bea);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TestSession.await(() -> chat.findViewById(R.id.et_fragment_chat_message_input) != null);
        EditText box = chat.findViewById(R.id.et_fragment_chat_message_input);
        box.setText("hi bea");
        chat.findViewById(R.id.iv_fragment_chat_send_message).performClick();
        // Robolectric records started activities instead of launching them, so the paywall shows
        // up as a pending intent to poll for.
        TestSession.await(() -> org.robolectric.Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        Intent paywall = Screens.started(chat, PaymentBuyMemberActivity.class);
        assertNotNull(paywall);
        // The paywall must be started with the message screen named in its start-screen extra.
        assertEquals("MESSAGE_SCREEN", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
        // The unsent text stays in the box, unlike a successful send, which clears it.
        assertEquals("hi bea", box.getText().toString());
        // The peer's thread list holds no trace of the refused message.
        assertFalse(AppServers.backend().callAs(bea, "threads").contains("hi bea"));
    }
}
