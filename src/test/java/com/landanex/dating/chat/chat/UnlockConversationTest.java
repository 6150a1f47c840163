/*
 * Robolectric tests of starting a conversation when conversation credits are gone, either after
 * buying membership or while the app still holds an out-of-date credit count. PlayStore drives the
 * billing flow and is closed after every test; the backend is called directly to spend credits as
 * the sender and to read threads. The helpers run in one order: open builds ChatActivity on a user
 * and waits for its input box, send types, taps and idles one frame, and sendFirstMessage chains
 * the two.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UnlockConversationTest {

    /**
     * JUnit runs this after each test, failed ones included, so the store a test opened is always
     * closed.
     */
    @After
    public void closeStore() {
        PlayStore.close();
    }

    /** A member whose conversation credits are used up still opens a new conversation, free. */
    @Test
    public void memberStartsAConversationWithoutCredits() throws Exception {
        long bea = registered("bea");
        long[] others = {registered("ann"), registered("eve"), registered("joy")};
        // This user buys membership and sends; his id is the one the unlocks are charged to.
        long max = PlayStore.openWithNewUser("max");
        // Three unlocks use up all his credits, which the zero count asserted at the end confirms.
        for (long other : others) {
            AppServers.backend().callAs(max, "threads/unlock", "user_id", String.valueOf(other));
        }
        // The paywall is built directly with an empty intent, so no start-screen extra is set.
        PaymentBuyMemberActivity paywall = Robolectric.buildActivity(PaymentBuyMemberActivity.class, new Intent()).setup().get();
        // Runs the work queued on the paused main looper during setup before the buy button is
        // tapped.
        ShadowLooper.idleMainLooper();
        paywall.findViewById(R.id.buyMemberButton).performClick();
        // The purchase token is built from the buyer's id, so each buyer's token is distinct.
        PlayStore.pay(paywall, PlayStore.handOff(paywall, "1m_renew_v4.6"), "member-" + max);
        // Time is advanced until membership is active; a send before that would meet the no-credit
        // refusal.
        PlayStore.awaitWithClock(PlayStore::isPremium);

        ChatActivity chat = sendFirstMessage(bea, "hi bea, I am a member");
        TestSession.await(() -> Screens.text(chat, R.id.rv_fragment_chat_message_list, "hi bea, I am a member") != null
                && ((EditText) chat.findViewById(R.id.et_fragment_chat_message_input)).getText().length() == 0);
        assertTrue(AppServers.backend().callAs(bea, "threads").contains("\"preview\":\"hi bea, I am a member\""));
        // Credits are still zero, so the conversation was opened without spending one.
        assertTrue(PlayStore.backendAccount(max).contains("\"convo_credits\":0"));
    }

    /**
     * Credits spent on another device: the app still counts one, the server refuses with 20804 (too
     * few diamonds); the app says so and reloads the account, so the next tap opens the paywall.
     */
    @Test
    public void staleCreditIsRefusedThenThePaywallOpens() throws Exception {
        long bea = registered("bea");
        long[] others = {registered("ann"), registered("eve"), registered("joy")};
        // Here max logs in through the ordinary session instead of PlayStore, so he has bought no
        // membership.
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        com.landanex.dating.chat.host.ChatServiceBinding.install();
        // Two of the three unlocks are spent before the chat opens, so the account the chat screen
        // loads shows one credit left.
        AppServers.backend().callAs(max, "threads/unlock", "user_id", String.valueOf(others[0]));
        AppServers.backend().callAs(max, "threads/unlock", "user_id", String.valueOf(others[1]));
        ChatActivity chat = open(bea);
        TestSession.await(() -> credits() == 1); // the chat screen reloaded the account
        // The third unlock and the diamond grant happen after the app loaded the account, so its
        // count of one is now stale.
        AppServers.backend().callAs(max, "threads/unlock", "user_id", String.valueOf(others[2]));
        AppServers.backend().callAs(max, "credits/facebook"); // a few diamonds, fewer than an unlock costs

        // The first send relies on the stale credit; the server refuses it, and the error text
        // must appear.
        send(chat, "hi bea");
        TestSession.await(() -> Screens.text(chat, chat.getString(R.string.ls_set_notification_question_error)) != null);
        // The second send has to wait for the account reload; sent earlier, it would try the stale
        // credit again instead of opening the paywall.
        TestSession.await(() -> credits() == 0);
        send(chat, "hi bea");
        Intent paywall = PlayStore.startedActivity(chat, PaymentBuyMemberActivity.class);
        assertEquals("MESSAGE_SCREEN", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
        assertFalse(AppServers.backend().callAs(bea, "threads").contains("hi bea"));
    }

    /**
     * Registers a user under a name built from prefix and returns the backend's id for that name.
     */
    private static long registered(String prefix) throws Exception {
        String name = TestSession.newUsername(prefix);
        TestSession.register(name, 1);
        return AppServers.backend().userId(name);
    }

    /**
     * Reads the count from the profile kept in the app, not from the backend, so it shows what the
     * app believes.
     */
    private static int credits() {
        return ((IWMyProfile) new IWMyProfile().getObject()).getAccount().getConvo_credits();
    }

    private static ChatActivity open(long userId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", userId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TestSession.await(() -> chat.findViewById(R.id.et_fragment_chat_message_input) != null);
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_fragment_chat_message_input)).setText(text);
        chat.findViewById(R.id.iv_fragment_chat_send_message).performClick();
        ShadowLooper.idleMainLooper(); // the frame after the tap: the send button takes taps again
    }

    /**
     * Used for a first message right after membership was bought.
     */
    private static ChatActivity sendFirstMessage(long userId, String text) {
        ChatActivity chat = open(userId);
        send(chat, text);
        return chat;
    }
}
