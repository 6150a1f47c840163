/*
 * Registers and logs in the visitor, then logs in the visited user, opens Home from the launch
 * intent and waits for the chat login. The visitor then calls users/visit on the backend. The test
 * expects the visitor notice on Home and a Likes badge one above the count read beforehand.
 */
package com.landanex.dating.chat.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.likes.LikesCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import xmpp.ChatServer;

/** A profile visit arriving over XMPP while Home is open shows the visitor notice and a Likes badge. */
@RunWith(RobolectricTestRunner.class)
public class EventSnackbarTest {

    @Test
    public void visitShowsNoticeAndLikesBadge() throws Exception {
        String beaName = TestSession.newUsername("bea");
        TestSession.register(beaName, 1);
        // The visited user is logged in after the visitor, so Home runs as the visited user and
        // receives the visit.
        long bea = TestSession.login(beaName).getAccount().getUser_id();
        long max = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppHost.launch()).getNextStartedActivity()).setup().get();
        ChatServer chat = AppServers.chat();
        // 4: the app is logged in to the chat server, its listeners in place
        TestSession.await(() -> chat.isOnline(String.valueOf(max)) && home.getXmppState() == 4);
        // A further second of idle after login lets work posted for the new state run before the
        // visit arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The badge is checked against this count plus one, so counts left by earlier activity do
        // not matter.
        int likesBefore = LikesCounter.getInstance(home).getTotalCount();
        AppServers.backend().callAs(bea, "users/visit", "user_id", String.valueOf(max));
        String notice = home.getString(R.string.ls_generic_notification_profile_visitor_android, beaName);
        TestSession.await(() -> Screens.text(home, notice) != null);
        String badge = String.valueOf(likesBefore + 1);
        // The badge text is searched only inside bbn_item3, so the same digits elsewhere on Home
        // don't count.
        TestSession.await(() -> Screens.text(home, R.id.bbn_item3, badge) != null);
    }
}
