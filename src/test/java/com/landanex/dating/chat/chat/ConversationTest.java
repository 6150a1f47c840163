package com.landanex.dating.chat.chat;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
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

    /** Opening a conversation shows its latest page; scrolling up to the end loads the older messages. */
    @Test
    public void openingAConversationLoadsItsHistoryAndOlderMessagesOnScroll() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        String max = String.valueOf(TestSession.loggedInUser("max", 2).getAccount().getUser_id());
        AppServers.backend().callAs(bea, "threads/unlock", "user_id", max);
        for (int i = 1; i <= 25; i++) {
            AppServers.backend().callAs(bea, "messages", "user_id", max, "message", "note " + i);
        }
        ChatServiceBinding.install();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", bea);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_fragment_chat_message_list);
        TestSession.await(() -> {
            list.scrollToPosition(0);
            return Screens.text(chat, "note 25") != null;
        });
        TestSession.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.text(chat, "note 1") != null;
        });
    }
}
