/*
 * Runs a full logout from Home. A logged-in user is routed through Splash to a real HomeActivity,
 * the settings list is opened from the community avatar, and its logout button is pressed. Home
 * asks to quit with an intent carrying QUIT_APP_FLAG, which the test hands back to Home through
 * newIntent to obtain the Splash start. After that, the backend token, the cached profile and the
 * stored access token are checked.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.SplashActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings hub "Log out": the server session ends, local data is wiped, the app is back on Splash. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutEndsTheSessionWipesLocalDataAndReturnsToSplash() throws Exception {
        long me = TestSession.loggedInUser("logout", 2).getAccount().getUser_id();
        // The token is saved before logout so that the backend can later be asked about this exact
        // token.
        String token = IWAccessToken.getAccessToken();
        ChatServiceBinding.install();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppHost.launch()).getNextStartedActivity()).setup();
        TestSession.await(() -> home.get().findViewById(R.id.rl_fragment_home_community_avatar) != null);
        home.get().findViewById(R.id.rl_fragment_home_community_avatar).performClick();

        View[] logout = new View[1];
        // The logout row may be off screen at the end of the list, so each poll scrolls to the
        // last item and lays the screen out again before looking for the row.
        TestSession.await(() -> {
            RecyclerView list = home.get().findViewById(R.id.rvProfileAndSettings);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.layout(home.get());
            logout[0] = list.findViewById(R.id.logout_btn);
            return logout[0] != null;
        });
        logout[0].performClick();

        // peekNextStartedActivity leaves the intent in the queue, so the newIntent call below can
        // still take it.
        TestSession.await(() -> {
            Intent i = shadowOf(home.get()).peekNextStartedActivity();
            return i != null && i.getBooleanExtra("QUIT_APP_FLAG", false);
        });
        // Handing the quit intent back to Home as a new intent is what makes Home start Splash,
        // which the next line reads.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        Intent toSplash = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        backend.BackendServer server = AppServers.backend();
        TestSession.await(() -> !server.isValidToken(String.valueOf(me), token));
        assertNull(new IWMyProfile().getObject());
        TestSession.await(() -> IWAccessToken.getAccessToken().isEmpty());
    }
}
