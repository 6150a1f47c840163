/*
 * Drives another user's profile as reached from the home feed: each test opens it with
 * Screens.profileFromFeed, then votes, swipes, reports, blocks or opens the popup, and checks the
 * result on screen and in the backend's records. The setup registers him with two gallery photos
 * and logs her in last, so the app's session is hers; meId and otherId let tests query the backend
 * as either side. Time is moved by hand under the paused looper. The teardown drains posted clicks
 * and unpauses the choreographer that the vote test stops.
 */
package com.landanex.dating.chat.profile;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static com.landanex.dating.chat.host.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.dialog.ReportUserProfileDialog;
import com.landanex.dating.chat.fragments.CrushAnimationFragment;
import com.landanex.dating.chat.fragments.UserDetailPopupFragment;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.fragments.profile.HorizontalProfileFragment;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The jobs on another user's profile, opened as the user does: a tap on his card in the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class ProfileTest {

    /**
     * The backend all tests query; callAs requests act as the user id given.
     */
    private BackendServer backend;
    private IWMyProfile me;
    private long meId;
    private String other;
    private long otherId;

    @Before
    public void users() throws Exception {
        backend = AppServers.backend();
        other = TestSession.newUsername("him");
        TestSession.register(other, 2);
        otherId = backend.userId(other);
        // Two photos, so the profile's pager is expected to hold exactly two pages.
        backend.callAs(otherId, "me/photos/sns", "url", "https://example.org/a.jpg");
        backend.callAs(otherId, "me/photos/sns", "url", "https://example.org/b.jpg");
        // Her login comes last because registering him went through the app's session; every later
        // step runs as her.
        me = TestSession.loggedInUser("her", 1);
        meId = me.getAccount().getUser_id();
    }

    /** Runs what the last click posted (ButterKnife re-enables its clicks on the main looper). */
    @After
    public void finishPostedWork() {
        ShadowLooper.idleMainLooper();
        // Unpauses the choreographer in case voteBackIsACrush left it paused, so the next test
        // gets frames again.
        ShadowChoreographer.setPaused(false);
    }

    /** The tapped card's profile, drawn as a phone draws it: his name, age, city and the vote button on screen. */
    @Test
    public void tappedCardShowsProfileVisitAndPhotos() throws Exception {
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        TextView name = page.getView().findViewById(R.id.tv_fragment_user_profile_horizontal_nickname);
        // The nickname view holds the name with a trailing comma.
        assertEquals(other + ",", name.getText().toString());
        // GraphicsMode NATIVE makes this a real drawing, so Screens.drawn can check that each view
        // reached the frame, not just that it exists.
        Bitmap frame = AppHost.draw(Screens.layout(page.getActivity()));
        for (int id : new int[] {R.id.tv_fragment_user_profile_horizontal_nickname, R.id.tv_fragment_user_profile_horizontal_age,
                R.id.tv_fragment_user_profile_horizontal_user_info, R.id.iv_layout_vote_button_vote}) {
            assertTrue(page.getResources().getResourceEntryName(id), Screens.drawn(frame, page.getView().findViewById(id)));
        }
        // Opening the profile must have recorded her as a visitor on his side.
        String visitors = backend.callAs(otherId, "visitors");
        assertTrue(visitors, visitors.contains(me.getAccount().getNickname()));
        ViewPager photos = page.getView().findViewById(R.id.user_profile_horizontal_view_pager);
        // The adapter arrives after the gallery loads; two pages match the two photos posted in
        // users().
        TestSession.await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        photos.setCurrentItem(1);
        assertEquals(1, photos.getCurrentItem());
    }

    /**
     * He gave her a heart before: holding the vote button casts a sun, then a flame, then a heart;
     * her heart back is a crush.
     */
    @Test
    public void voteBackIsACrush() throws Exception {
        // He votes first with vote type 3, the heart the test names, so her heart back completes
        // the pair.
        backend.callAs(otherId, "votes", "user_id", String.valueOf(meId), "vote_type", "3");
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        // the cast heart holds at its end and never stops: frames then come only as the clock moves
        ShadowChoreographer.setPaused(true);
        View vote = page.getView().findViewById(R.id.iv_layout_vote_button_vote);
        // Down and up share this down time, so they form one gesture; the up event carries the
        // time after the hold.
        long t = SystemClock.uptimeMillis();
        vote.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int i = 0; i < 45; i++) {
            passTime(); // held 4.5 s: sun and flame take 2 s each, then the heart
        }
        vote.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // The crush shows as a CrushAnimationFragment under its class-name tag among the page's
        // child fragments; then the server must hold her vote 3 for him.
        TestSession.await(() -> passTime()
                && page.getChildFragmentManager().findFragmentByTag(CrushAnimationFragment.class.getName()) != null);
        TestSession.await(() -> Integer.valueOf(3).equals(backend.votesGiven(meId).get(otherId)));
    }

    /** The profile opened from the feed pages on: a swipe up shows the next user of the feed. */
    @Test
    public void swipeUpShowsTheNextProfile() throws Exception {
        String next = TestSession.newUsername("next");
        TestSession.register(next, 2);
        TestSession.login(me.getAccount().getNickname()); // registering went through the app's session
        // the nearest two of the feed: he, then the next
        backend.callAs(otherId, "me/location", "lat", "52.51", "lon", "13.39");
        // 0.001 degrees of latitude apart, so next sorts directly after him.
        backend.callAs(backend.userId(next), "me/location", "lat", "52.511", "lon", "13.39");
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        ViewPager profiles = page.getActivity().findViewById(R.id.user_profile_vertical_view_pager);
        // the next page waits below with its name hidden
        assertFalse(shows(Screens.layout(page.getActivity()), next + ","));
        // The swipe runs down the pager's middle column; x and every y value scale with its
        // measured size.
        int x = profiles.getWidth() / 2;
        int h = profiles.getHeight();
        long t = SystemClock.uptimeMillis();
        profiles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        // Ten moves, 20 ms apart, each 8% of the height higher: at i = 10 the finger is at 0.9 -
        // 0.8 = 0.1 of the height, where the up event lands at 220 ms, so the drag covers 80% of
        // the pager in about a fifth of a second.
        for (int i = 1; i <= 10; i++) {
            profiles.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, h * (0.9f - 0.08f * i), 0));
        }
        profiles.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
        // the pager settles as frames are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Each poll moves time, lays out and draws the root into the 1080 by 1920 bitmap, so the
        // pager's scroll advances frame by frame; the wait ends when page 1 is current and shows
        // the next user's name.
        TestSession.await(() -> {
            passTime();
            View root = Screens.layout(page.getActivity());
            root.draw(frame);
            return profiles.getCurrentItem() == 1 && shows(root, next + ",");
        });
    }

    @Test
    public void reportUserSendsReasonAndText() throws Exception {
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        // Report user is reached through the toolbar menu, as the user picks it.
        menu(page, R.id.item_menu_user_profile_report_user);
        TestSession.await(() -> passTime() && Screens.fragment(page.getActivity(), ReportUserProfileDialog.class) != null);
        View dialog = Screens.fragment(page.getActivity(), ReportUserProfileDialog.class).getView();
        ((android.view.ViewGroup) dialog.findViewById(R.id.vote_me_reason_layout)).getChildAt(1).performClick();
        ((TextView) dialog.findViewById(R.id.vote_me_because_text)).setText("fake photos");
        // The second reason row, child index 1, is expected to arrive as reason "2" together with
        // the typed text.
        dialog.findViewById(R.id.next_btn).performClick();
        // Each report record is read as an array: kind at 0, target id at 2, reason at 3 and text
        // at 4.
        TestSession.await(() -> passTime() && backend.reports().stream().anyMatch(r -> r[0].equals("user")
                && r[2].equals(String.valueOf(otherId)) && r[3].equals("2") && r[4].equals("fake photos")));
    }

    @Test
    public void reportShownPhoto() throws Exception {
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        ViewPager photos = page.getView().findViewById(R.id.user_profile_horizontal_view_pager);
        TestSession.await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
        // The shown photo decides which gallery entry is reported, so the second page is made
        // current first.
        photos.setCurrentItem(1);
        menu(page, R.id.item_menu_user_profile_report_picture);
        // The id of the second gallery result is expected as the reported target, matching page 1
        // of the pager.
        String second = new com.google.gson.JsonParser().parse(backend.callAs(otherId, "users/gallery", "user_id",
                String.valueOf(otherId))).getAsJsonObject().getAsJsonArray("results").get(1).getAsJsonObject().get("id").getAsString();
        TestSession.await(() -> passTime() && backend.reports().stream().anyMatch(r -> r[0].equals("photo") && r[2].equals(second)));
    }

    @Test
    public void blockUser() throws Exception {
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        menu(page, R.id.item_menu_user_profile_report_block_user);
        // The block list comes back as raw text and is checked for his name.
        TestSession.await(() -> passTime() && blocks().contains(other));
    }

    /** The profile button opens the quick popup with his details; its chat button starts a chat with him. */
    @Test
    public void popupLoadsDetailsAndStartsChat() throws Exception {
        // Answer to interview 1, which the popup has to show once its details load.
        backend.callAs(otherId, "me/interviews", "interview1", "Sailing on weekends");
        HorizontalProfileFragment page = Screens.profileFromFeed(other);
        page.getView().findViewById(R.id.rl_fragment_user_profile_horizontal_profile).performClick();
        TestSession.await(() -> passTime() && Screens.fragment(page.getActivity(), UserDetailPopupFragment.class) != null);
        UserDetailPopupFragment popup = Screens.fragment(page.getActivity(), UserDetailPopupFragment.class);
        TestSession.await(() -> passTime() && shows(Screens.layout(page.getActivity()), "Sailing on weekends"));
        popup.getView().findViewById(R.id.start_chat_btn).performClick();
        // Screens.started gives the intent the app started, since Robolectric does not open the
        // chat itself; its USER_ENTITY extra must name him.
        Intent chat = Screens.started(page.getActivity(), ChatActivity.class);
        assertEquals(otherId, ((UsersEntity) chat.getSerializableExtra("USER_ENTITY")).getUser_id());
    }

    /**
     * Wraps the checked IOException in an AssertionError, so blocks() can be called inside the
     * await lambda and a failed request fails the test.
     */
    private String blocks() {
        try {
            return backend.callAs(meId, "blocks");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps an item of the profile's toolbar menu. */
    static void menu(HorizontalProfileFragment page, int item) {
        // Acts on the menu of the profile's own toolbar; flags 0 runs the item as a plain
        // selection.
        Toolbar toolbar = page.getView().findViewById(R.id.iw_toolbar_fragment_user_profile_horizontal);
        toolbar.getMenu().performIdentifierAction(item, 0);
    }
}
