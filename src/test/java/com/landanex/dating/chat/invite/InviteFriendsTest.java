/*
 * Checks the invite flow on a Robolectric HomeActivity. A mail activity is registered in the
 * package manager and a user is logged in. The test then taps the community avatar, the share
 * button and a row of the invites list, and inspects the intent the activity started. Because the
 * looper is paused, each screen change is waited for with TestSession.await before the next tap.
 */
package com.landanex.dating.chat.invite;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InviteFriendsTest {

    @After
    public void finishPostedWork() {
        // Runs whatever the test left posted on the main looper, so that work does not carry over
        // into the next test.
        ShadowLooper.idleMainLooper();
    }

    /** From the settings' share button the user invites a friend by e-mail with the invite link. */
    @Test
    public void invitesFriendByMailWithInviteLink() throws Exception {
        AppServers.backend();
        ChatServiceBinding.install();
        // the device has a mail app
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        // Registering this ResolveInfo makes a SENDTO intent with a mailto URI resolve to the
        // compose activity above.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        // The user id is kept because the invite text must carry it as "id=" followed by the id.
        long id = TestSession.loggedInUser("inv", 1).getAccount().getUser_id();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        TestSession.await(() -> home.findViewById(R.id.rl_fragment_home_community_avatar) != null);
        home.findViewById(R.id.rl_fragment_home_community_avatar).performClick();
        TestSession.await(() -> home.findViewById(R.id.home_menu_share_btn) != null);
        home.findViewById(R.id.home_menu_share_btn).performClick();
        TestSession.await(() -> home.findViewById(R.id.invites_lv) != null);
        ListView invites = home.findViewById(R.id.invites_lv);
        // The row at position 1 (id 1) is the second entry of the invites list.
        invites.performItemClick(null, 1, 1);
        // Peeking leaves the intent in the queue, so the next line can take it.
        TestSession.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent sent = Shadows.shadowOf(home).getNextStartedActivity();
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The message argument makes a failure print the text that was actually sent.
        assertTrue(text, Intent.ACTION_SENDTO.equals(sent.getAction()) && text.contains("id=" + id));
    }
}
