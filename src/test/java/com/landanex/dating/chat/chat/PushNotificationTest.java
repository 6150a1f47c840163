/*
 * Checks that events reaching the app by push become system notifications on the right channel.
 * registerPushTokenThenCloseTheApp installs a delivery hook that runs each push through
 * FCMMessagingService. It opens a chat screen until the server sees the user online, registers a
 * token that the app passes to the backend, then stops the screen and waits until the user is
 * offline, so later events can only arrive by push. Events are then caused on the backend or sent
 * as data messages with the returned token. awaitNotification collects each one in turn and clears
 * the manager, so the next wait sees only the next post.
 */
package com.landanex.dating.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.SplashActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.service.FCMMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;
import push.PushGateway;
import xmpp.ChatServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushNotificationTest {

    /**
     * The push token FCM hands the app goes to the backend; once the app's XMPP session has ended
     * (no screen started), the peer's message comes as a push on the messages channel, and tapping
     * it opens the chat with the sender through the start screen.
     */
    @Test
    public void messageWhileXmppIsDownBecomesANotificationThatOpensTheChat() throws Exception {
        // A freshly registered name is kept so the notification title can be compared with it.
        String beaName = TestSession.newUsername("bea");
        TestSession.register(beaName, 1);
        long bea = TestSession.login(beaName).getAccount().getUser_id();
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        registerPushTokenThenCloseTheApp(max);

        AppServers.backend().callAs(bea, "threads/unlock", "user_id", String.valueOf(max));
        AppServers.backend().callAs(bea, "messages", "user_id", String.valueOf(max), "message", "are you asleep?");
        Notification shown = awaitNotification();
        // The sender's name must become the title and the message text the content.
        assertEquals("KOKO_CHANNEL_1", shown.getChannelId());
        assertEquals(beaName, shadowOf(shown).getContentTitle().toString());
        assertEquals("are you asleep?", shadowOf(shown).getContentText().toString());

        // The saved intent is what the notification's pending intent would launch. Following it
        // through the start screen and the home screen, building each started intent as the next
        // activity, shows where a tap ends up.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent home = Screens.started(splash, HomeActivity.class);
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent chat = Screens.started(homeActivity, ChatActivity.class);
        // getLongExtra falls back to 0, so a missing USER_ID fails this comparison with bea's id.
        assertEquals(bea, chat.getLongExtra("USER_ID", 0));
    }

    /** Votes, profile visits and crushes each come as a push on their own channel. */
    @Test
    public void eachEventTypeShowsOnItsChannel() throws Exception {
        long bea = TestSession.loggedInUser("bea", 1).getAccount().getUser_id();
        long ann = TestSession.loggedInUser("ann", 1).getAccount().getUser_id();
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        registerPushTokenThenCloseTheApp(max);
        BackendServer backend = AppServers.backend();

        // A profile visit, a vote with vote_type 1, and then a vote each way between max and ann
        // each lead to one awaited notification, each on its own channel.
        backend.callAs(bea, "users/visit", "user_id", String.valueOf(max));
        assertEquals("KOKO_CHANNEL_5", awaitNotification().getChannelId());
        backend.callAs(bea, "votes", "user_id", String.valueOf(max), "vote_type", "1");
        assertEquals("KOKO_CHANNEL_4", awaitNotification().getChannelId());
        // max votes first so that ann's vote completes the pair. Only one notification is awaited
        // after both, and since every post uses id 0, an earlier uncleared post would be replaced
        // rather than added.
        backend.callAs(max, "votes", "user_id", String.valueOf(ann), "vote_type", "1");
        backend.callAs(ann, "votes", "user_id", String.valueOf(max), "vote_type", "1");
        assertEquals("KOKO_CHANNEL_2", awaitNotification().getChannelId());
    }

    /**
     * The other events the messaging service handles, each raised by what causes it on the backend
     * (a photo approved on arrival, the fake-check verdicts, an application to the user's date, the
     * user picked as a date's winner) and, where nothing on the backend causes it (invite success,
     * date reminders, visitor digests, new users nearby, subscription hold), as data messages
     * straight to the device, show on the channel the app created for its kind.
     */
    @Test
    public void otherEventTypesShowOnTheirChannels() throws Exception {
        String beaName = TestSession.newUsername("bea");
        TestSession.register(beaName, 1);
        long bea = TestSession.login(beaName).getAccount().getUser_id();
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        // The token is kept for the data messages sent straight to the device further down.
        String token = registerPushTokenThenCloseTheApp(max);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        BackendServer backend = AppServers.backend();

        // Uploading a photo also gives max the photo that publishDate needs before max's date is
        // published below.
        backend.callAs(max, "me/photos/sns", "url", "https://example.org/max.jpg");
        assertShown(R.string.ls_generic_notification_picture_approved);
        backend.decideFakeCheck(max, false);
        assertShown(R.string.ls_fakecheck_unsuccessful);
        backend.decideFakeCheck(max, true);
        assertShown(R.string.ls_fakecheck_successful);
        // bea applies to a date max publishes, and the expected text is formatted with bea's name.
        backend.callAs(bea, "dates/apply", "event_id", String.valueOf(publishDate(max)), "comment", "me!");
        assertShown(R.string.ls_dm_notification_apply_information, beaName);
        // bea needs a photo of her own before publishing her date. max applies to it through the
        // backend helper, and bea picking that application as winner is what max is notified of.
        backend.callAs(bea, "me/photos/sns", "url", "https://example.org/bea.jpg");
        long date = publishDate(bea);
        backend.callAs(bea, "dates/winner", "event_id", String.valueOf(date),
                "candidate_id", String.valueOf(backend.applyToDate(max, date, "")));
        assertShown(R.string.ls_dm_notification_date_confirmation, beaName);

        // Each row pairs an event id with the channel its notification must use; these kinds are
        // pushed directly rather than raised on the backend.
        String[][] expected = {{"n018", "KOKO_CHANNEL_2"}, {"n063", "KOKO_CHANNEL_2"}, {"n064", "KOKO_CHANNEL_2"},
                {"n075", "KOKO_CHANNEL_2"}, {"n069", "KOKO_CHANNEL_5"}, {"n070", "KOKO_CHANNEL_5"},
                {"n071", "KOKO_CHANNEL_6"}, {"n073", "KOKO_CHANNEL_6"}, {"n074", "KOKO_CHANNEL_6"}};
        // ++id makes the ids 9001 to 9009, one distinct id per data message.
        int id = 9000;
        for (String[] event : expected) {
            java.util.Map<String, String> data = new java.util.HashMap<>();
            data.put("event_id", event[0]);
            data.put("id", String.valueOf(++id));
            // Every message carries the same format arguments and a sender_id of bea, so each kind
            // has the fields it may read to build its text.
            data.put("body_loc_args", "[\"bea\",\"ann\",3]");
            data.put("event_parameters", "{\"sender_id\":" + bea + "}");
            PushGateway.send(token, data);
            Notification shown = awaitNotification();
            // The event id is the assertion message, so a failure names the kind that went to the
            // wrong channel.
            assertEquals(event[0], event[1], shown.getChannelId());
            // The channel must also be registered with the manager, meaning the app created it
            // rather than only naming it.
            org.junit.Assert.assertNotNull(event[0], manager.getNotificationChannel(shown.getChannelId()));
        }
    }

    /** The next notification is a simple one on the general channel with this text. */
    private static void assertShown(int text, Object... args) {
        Notification shown = awaitNotification();
        assertEquals("KOKO_CHANNEL_2", shown.getChannelId());
        // The expected text is the string resource formatted with the given arguments, the same
        // way getString builds it.
        assertEquals(RuntimeEnvironment.getApplication().getString(text, args), shadowOf(shown).getContentText().toString());
    }

    /** The user's device publishes a date in two days (the user has a photo); returns its id. */
    private static long publishDate(long owner) throws Exception {
        // The time is an ISO offset date-time two days ahead, and the uuid is built from the
        // owner's id, so each owner's date gets its own uuid.
        AppServers.backend().callAs(owner, "dates", "title", "Coffee", "time",
                java.time.OffsetDateTime.now().plusDays(2).toString(), "location", "Lake", "uuid", "u-" + owner);
        // The first id from dateIds is taken, and each owner publishes only one date in these
        // tests.
        return AppServers.backend().dateIds(owner).get(0);
    }

    /**
     * Lets FCM deliver into the app's messaging service, hands the app its token while a screen is
     * open (the app sends it to the backend), then closes the screen so the XMPP session ends.
     */
    static String registerPushTokenThenCloseTheApp(long userId) throws Exception {
        ChatServer server = AppServers.chat();
        BackendServer backend = AppServers.backend();
        String id = String.valueOf(userId);
        ChatServiceBinding.install();
        // Every push handed to the gateway creates FCMMessagingService with the push intent and
        // starts it once, so the app's own handler builds the notification.
        PushGateway.setDelivery((context, intent) ->
                Robolectric.buildService(FCMMessagingService.class, intent).create().startCommand(0, 1));
        // Building the screen starts the XMPP session, and the online check on the chat server
        // confirms it before the token is handed over.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("USER_ID", -1L);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, open).setup();
        TestSession.await(() -> server.isOnline(id));
        // The token is registered while the screen is still open, and the wait on the backend
        // confirms the app sent it.
        String token = PushGateway.register(RuntimeEnvironment.getApplication());
        TestSession.await(() -> backend.hasPushToken(userId));
        // Pausing and stopping the only screen ends the session. The offline wait guarantees that
        // later events cannot come over XMPP.
        controller.pause().stop();
        TestSession.await(() -> !server.isOnline(id));
        return token;
    }

    /** Waits for a new notification (the app posts every one under id 0) and clears it. */
    static Notification awaitNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one active notification means a new one was posted since the last cancelAll.
        TestSession.await(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Cancelling everything brings the count back to zero, so the next call waits for a fresh
        // post instead of returning this one again.
        manager.cancelAll();
        return shown;
    }
}
