/*
 * One Robolectric test of the hashtag screen: two users get different tags on the backend, and the
 * screen opened on one tag must list only its user. Its add button must then put the tag on the
 * logged-in user's profile on the backend. After each test the main looper is idled so work the
 * screen posted still runs.
 */
package com.landanex.dating.chat.community;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SearchHashTagOrPersonalityActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWHashTagOrPersonality;
import com.landanex.dating.chat.models.IWMyProfile;

import backend.BackendServer;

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
public class HashtagBrowseTest {

    @After
    public void finishPostedWork() {
        ShadowLooper.idleMainLooper();
    }

    /** A hashtag tapped on a profile lists the users who have it; "+" adds it to the own profile. */
    @Test
    public void hashtagListsUsersAndIsAdded() throws Exception {
        BackendServer backend = AppServers.backend();
        String surfer = TestSession.newUsername("surf");
        TestSession.register(surfer, 2);
        backend.callAs(backend.userId(surfer), "me/hash_tags", "hash_tags[0]", "surfing");
        String other = TestSession.newUsername("ski");
        TestSession.register(other, 2);
        backend.callAs(backend.userId(other), "me/hash_tags", "hash_tags[0]", "skiing");
        IWMyProfile me = TestSession.loggedInUser("tag", 1);
        ChatServiceBinding.install();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHashTagOrPersonalityActivity.class);
        intent.putExtra("USER_ID", 0L);
        // The screen is started on the tag as a hashtag type, not a personality.
        intent.putExtra("HASHTAG_OR_PERSONALITY", new IWHashTagOrPersonality("surfing", IWHashTagOrPersonality.TYPE_HASH_TAG));
        Activity screen = Robolectric.buildActivity(SearchHashTagOrPersonalityActivity.class, intent).setup().get();
        // The tag's user must show up as a card once the list loads.
        TestSession.await(() -> passTime() && Screens.card(Screens.layout(screen), surfer) != null);
        // The other user has only a different tag, so no card of his may be found anywhere in the
        // window.
        assertEquals(null, Screens.card(screen.getWindow().getDecorView(), other));

        screen.findViewById(R.id.add_tag_button).performClick();
        // The added tag is checked on the server, in the account's me response, not on screen.
        TestSession.await(() -> passTime() && tags(backend, me).contains("surfing"));
    }

    /**
     * Turns the checked IOException into an AssertionError so the backend call can sit inside the
     * await condition.
     */
    private static String tags(BackendServer backend, IWMyProfile me) {
        try {
            return backend.callAs(me.getAccount().getUser_id(), "me");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
