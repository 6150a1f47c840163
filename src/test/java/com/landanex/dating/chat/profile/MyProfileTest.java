/*
 * Checks the signed-in user's own profile hub, which the home feed's avatar opens. openHub
 * registers a fresh user and stores all five interview answers through the backend before logging
 * in, so the about-me step already counts as done. It then builds HomeActivity and taps into the
 * hub, and both tests read that hub's views through the shared home field.
 */
package com.landanex.dating.chat.profile;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The own profile in the settings hub (the avatar on the home feed) and its completion checklist. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyProfileTest {

    /**
     * Profile returned by the login in openHub; its nickname is what the hub must show.
     */
    private IWMyProfile me;
    private HomeActivity home;

    @Before
    public void openHub() throws Exception {
        String name = TestSession.newUsername("mine");
        // Registers first so that userId below can find the account; the interviews go in before
        // login, so the profile the app loads already has them.
        TestSession.register(name, 1);
        // answered all five interview questions on another phone: the about-me step is done
        long id = AppServers.backend().userId(name);
        AppServers.backend().callAs(id, "me/interviews", "interview1", "a", "interview2", "b", "interview3", "c",
                "interview4", "d", "interview5", "e");
        me = TestSession.login(name);
        home = openHubFromHome();
    }

    /** Home, then the profile hub its avatar opens, as the user reaches it. */
    static HomeActivity openHubFromHome() {
        // Installed before the activity is built; package-private and static so other tests in
        // this package can open the hub the same way.
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        TestSession.await(() -> home.findViewById(R.id.rl_fragment_home_community_avatar) != null);
        home.findViewById(R.id.rl_fragment_home_community_avatar).performClick();
        // passTime runs first on each check, so posted work moves forward before the hub's layout
        // is looked for.
        TestSession.await(() -> passTime() && home.findViewById(R.id.userInfoLayout) != null);
        return home;
    }

    @Test
    public void hubShowsNameCityAndCompletion() {
        assertNotNull(Screens.text(home, R.id.userInfoLayout, me.getAccount().getNickname()));
        assertNotNull(Screens.text(home, R.id.userInfoLayout, "Berlin"));
        // register and about me of seven steps
        assertNotNull(Screens.text(home, R.id.userInfoLayout, "28%"));
    }

    @Test
    public void checklistShowsDoneAndOpenSteps() {
        home.findViewById(R.id.homeMenuProfileCompletionPercentageLayout).performClick();
        TestSession.await(() -> passTime()
                && Screens.text(home, home.getString(R.string.ls_menu_checklist_invite)) != null);
        // Done steps are drawn in purple_middle and open ones in text_color_grey_4: register and
        // about-me are done, pictures is open.
        int done = home.getResources().getColor(R.color.purple_middle);
        assertEquals(done, color(R.string.ls_menu_checklist_register));
        assertEquals(done, color(R.string.ls_menu_checklist_about_me));
        assertEquals(home.getResources().getColor(R.color.text_color_grey_4), color(R.string.ls_menu_checklist_pictures));
    }

    /**
     * Finds the row by its visible label, not by id, and returns its current text colour, so the
     * test checks what the user sees.
     */
    private int color(int step) {
        TextView row = Screens.text(home, home.getString(step));
        return row.getCurrentTextColor();
    }
}
