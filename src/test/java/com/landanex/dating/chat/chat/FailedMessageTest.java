/*
 * Checks how the chat screen treats messages the backend rejects. max opens a chat with bea, bea
 * blocks max through the backend, and two messages typed in the app are stored locally as failed.
 * After unblocking and reopening, each failed bubble is tapped and ChatButtonDialog answered: the
 * top button resends, and the backend's preview must become that text. The bottom button deletes,
 * and the bubble must vanish without the text ever reaching the backend. The helpers read the
 * backend through its calls and the app's message store through its DAO wrappers.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.dialog.ChatButtonDialog;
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FailedMessageTest {

    /**
     * Messages the server refused (the peer had blocked the user) show as failed when the chat is
     * opened again; tapping one offers resend (it goes through once unblocked) or delete (it leaves the chat).
     */
    @Test
    public void failedMessageIsResentOrDeleted() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        // openChat waits for exactly this text, so its appearance marks the moment the history has
        // loaded.
        AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "hello max");
        ChatServiceBinding.install();
        ChatActivity chat = openChat(bea);
        // The block comes after the chat is open, so the app's sends from here on are the ones
        // refused.
        AppServers.backend().callAs(bea, "blocks/add", "user_id", max);
        for (String text : new String[]{"first try", "never mind"}) {
            ((EditText) chat.findViewById(R.id.et_fragment_chat_message_input)).setText(text);
            chat.findViewById(R.id.iv_fragment_chat_send_message).performClick();
            TestSession.await(() -> bubble(chat, text) != null);
            ShadowLooper.idleMainLooper(); // the send button takes the next tap only after this one
        }
        // Both sends must be recorded as failed before unblocking, otherwise a send still in
        // flight could go through once the block is lifted.
        TestSession.await(() -> refused(bea) == 2);
        AppServers.backend().callAs(bea, "blocks/delete", "user_id", max);
        // Finishing and building a new activity makes the failed state come back from stored
        // messages rather than from the first screen's views.
        chat.finish();

        ChatActivity again = openChat(bea);
        TestSession.await(() -> bubble(again, "first try") != null && bubble(again, "never mind") != null);
        answer(again, "first try", R.id.top_button);
        // The thread preview changing to this text shows that the backend accepted the resend now
        // that the block is gone.
        TestSession.await(() -> threadsOf(bea).contains("\"preview\":\"first try\""));
        answer(again, "never mind", R.id.bottom_button);
        TestSession.await(() -> bubble(again, "never mind") == null);

        // The deleted message was never resent, so nothing in the backend's thread list may
        // contain it.
        assertFalse(threadsOf(bea).contains("never mind"));
    }

    /** The peer's conversation list as the backend answers it. */
    private static String threadsOf(long peer) {
        try {
            return AppServers.backend().callAs(peer, "threads");
        } catch (Exception e) {
            // Wrapping the checked exception lets this helper be called inside an await condition.
            throw new AssertionError(e);
        }
    }

    /** How many of the user's messages in the chat with this peer the app has stored as refused. */
    private static int refused(long peer) {
        // The thread id comes from the stored user record for this id. Only the first page of 20
        // messages from offset 0 is counted, which here holds all three: one received and two
        // refused.
        int thread = IWChatUserDaoWrapper.getInstance().findByUserId(peer).getChatThreadId();
        int count = 0;
        for (IWChatMessage m : IWChatMessageDaoWrapper.getInstance().getThreadMessagesPage(thread, 0, 20)) {
            // A null failed flag counts as not failed.
            count += Boolean.TRUE.equals(m.getMessageFailed()) ? 1 : 0;
        }
        return count;
    }

    private static ChatActivity openChat(long userId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", userId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TestSession.await(() -> Screens.text(chat, "hello max") != null);
        return chat;
    }

    /** The bubble (the part the user taps) of the sent message with this text, or null. */
    private static View bubble(ChatActivity chat, String text) {
        // Searching only inside the message list keeps the same text in the input box from
        // matching before the message is actually listed.
        View message = Screens.text(chat, R.id.rv_fragment_chat_message_list, text);
        return message == null ? null : Screens.row(message).findViewById(R.id.chat_view);
    }

    /** Taps the bubble of a failed message (only those offer the choice) and answers resend / delete. */
    private static void answer(ChatActivity chat, String text, int button) {
        bubble(chat, text).performClick();
        // Waiting for the dialog to appear and then to be dismissed keeps the next tap from
        // landing while this dialog is still up.
        TestSession.await(() -> Screens.fragment(chat, ChatButtonDialog.class) != null);
        ((DialogFragment) Screens.fragment(chat, ChatButtonDialog.class)).getDialog().findViewById(button).performClick();
        TestSession.await(() -> Screens.fragment(chat, ChatButtonDialog.class) == null);
    }
}
