/*
 * Robolectric tests of the home feed's filter screen. feedAfterFilter opens home in Berlin and
 * waits for cards. It taps the filter button, builds HomeSearchActivity from the intent home
 * started, runs the given steps and taps Apply. It then passes the filter's result back to home
 * and returns the card names once the expected user is first. Each test registers users on the
 * backend beforehand, with GeocoderStandIn as the geocoder shadow. The steps choose another city,
 * a gender and a distance, search by name, or tap a name or hashtag suggestion.
 */
package com.landanex.dating.chat.community;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeSearchActivity;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.views.community.HomeCommunityEntryView;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class AdvancedSearchTest {

    /** The feed's filter: another city (Wien), only boys and 20 km list the man there, not the woman there nor the man in Berlin. */
    @Test
    public void cityGenderAndDistanceChooseWhoIsListed() throws Exception {
        // all three look for men, as the searcher is one
        String wienMan = TestSession.newUsername("wm");
        // Registered with coordinates in Wien; the woman below differs from him only in the second
        // argument.
        TestSession.register(wienMan, 2, r -> inWien(r, 2));
        String wienWoman = TestSession.newUsername("ww");
        TestSession.register(wienWoman, 1, r -> inWien(r, 2));
        String berlinMan = TestSession.newUsername("bm");
        // The Berlin user sets only an orientation, no city or coordinates, so the city and
        // distance choices are what must exclude him.
        TestSession.register(berlinMan, 2, r -> r.setOrientation(Collections.singleton(2)));
        // The searcher logs in after all three users are registered.
        TestSession.loggedInUser("filter", 2);
        List<String> listed = feedAfterFilter(filter -> {
            // The city search list exists only after this tap, hence the wait for it.
            filter.findViewById(R.id.other_city_layout).performClick();
            TestSession.await(() -> passTime() && filter.findViewById(R.id.city_search_list_view) != null);
            Screens.find(filter.findViewById(R.id.search_city_auto_complete_tv), EditText.class).setText("Wien");
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the city search waits 500 ms after typing
            ListView list = Screens.find(filter.findViewById(R.id.city_search_list_view), ListView.class);
            // Results load asynchronously; once any appear, the first row is tapped, which assumes
            // Wien is listed first.
            TestSession.await(() -> list.getCount() > 0);
            shadowOf(list).performItemClick(0);
            // The city list going away marks the return to the filter screen with the chosen city.
            TestSession.await(() -> StartedServices.run() && passTime() && filter.findViewById(R.id.city_search_list_view) == null);
            // These two taps together must leave boys chosen and girls not.
            filter.findViewById(R.id.looking_for_boys).performClick();
            filter.findViewById(R.id.looking_for_girls).performClick();
            ((com.appyvet.rangebar.RangeBar) filter.findViewById(R.id.distance_range_bar)).setSeekPinByIndex(0);
        }, wienMan);
        // Only the Wien man may be listed: the woman fails the gender choice, and the Berlin man
        // fails the city and the 20 km distance.
        assertEquals(Collections.singletonList(wienMan), listed);
    }

    /** The filter's name/hashtag row: part of a name typed there is suggested and, searched, lists that user. */
    @Test
    public void nameSearchListsThatUser() throws Exception {
        String nina = TestSession.newUsername("nina");
        TestSession.register(nina, 1);
        TestSession.loggedInUser("name", 2);
        List<String> listed = feedAfterFilter(filter -> {
            filter.findViewById(R.id.search_user_name_or_hash_tag_layout).performClick();
            TestSession.await(() -> passTime() && filter.findViewById(R.id.search_et) != null);
            ((EditText) filter.findViewById(R.id.search_et)).setText(nina.substring(0, nina.length() - 2));
            // The text typed is the name without its last two characters, so the suggestion must
            // come from a partial match, and the header row must also be shown.
            TestSession.await(() -> passTime() && Screens.shows(Screens.layout(filter).findViewById(R.id.search_lv), nina)
                    && filter.findViewById(R.id.header_search_tv).isShown());
            // The keyword search closes the name search, which the wait detects by search_et going
            // away.
            filter.findViewById(R.id.keywords_search_btn).performClick();
            TestSession.await(() -> passTime() && filter.findViewById(R.id.search_et) == null);
        }, nina);
        assertEquals(Collections.singletonList(nina), listed);
    }

    /** The same row's suggestions, tapped: a user opens that user's profile; a hashtag comes back to the filter and lists its users. */
    @Test
    public void pickedSuggestionOpensUserOrFiltersByTag() throws Exception {
        BackendServer backend = AppServers.backend();
        String tagged = TestSession.newUsername("jazz");
        TestSession.register(tagged, 1);
        // The tag is set on the tagged user's profile by calling the backend as that user.
        backend.callAs(backend.userId(tagged), "me/hash_tags", "hash_tags[0]", "jazzpiano");
        TestSession.loggedInUser("pick", 2);
        List<String> listed = feedAfterFilter(filter -> {
            filter.findViewById(R.id.search_user_name_or_hash_tag_layout).performClick();
            TestSession.await(() -> passTime() && filter.findViewById(R.id.search_et) != null);
            ((EditText) filter.findViewById(R.id.search_et)).setText("jazz");
            // Typing the word must suggest both the hashtag and the user whose generated name
            // begins with it.
            TestSession.await(() -> passTime() && Screens.text(filter, R.id.search_lv, "jazzpiano") != null
                    && Screens.text(filter, R.id.search_lv, tagged) != null);
            tap(filter, tagged);
            // Tapping the user suggestion opens that user's vertical profile over the search.
            TestSession.await(() -> passTime() && Screens.fragment((FragmentActivity) filter, UserProfileVerticalFragment.class) != null);
            // Back closes the profile and returns to the suggestions, which must still hold the
            // tag before it is tapped.
            filter.onBackPressed();
            TestSession.await(() -> passTime() && Screens.text(filter, R.id.search_lv, "jazzpiano") != null);
            // Tapping the tag closes the search and brings it back to the filter.
            tap(filter, "jazzpiano");
            TestSession.await(() -> passTime() && filter.findViewById(R.id.search_et) == null);
        }, tagged);
        assertEquals(Collections.singletonList(tagged), listed);
    }

    /** Taps the suggestion row that reads text. */
    private static void tap(Activity filter, String text) {
        ListView list = Screens.find(filter.findViewById(R.id.search_lv), ListView.class);
        // The position comes from the row view that holds the text.
        int position = list.getPositionForView(Screens.text(filter, R.id.search_lv, text));
        // getChildAt counts only visible rows, so the child index is the position minus the first
        // visible one; for example, position 7 with row 5 first visible is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /**
     * Sets Wien's city name and coordinates, and seeks as the only orientation value.
     */
    private static void inWien(com.landanex.dating.chat.models.IWRegister r, int seeks) {
        r.setCity("Wien");
        r.setLat(48.2082);
        r.setLon(16.3738);
        r.setOrientation(Collections.singleton(seeks));
    }

    /** Home's feed in Berlin; its filter button opens the filter, steps run there, Apply; the names the feed then lists, once first is first. */
    private static List<String> feedAfterFilter(Consumer<Activity> steps, String first) {
        Activity home = Screens.homeInBerlin();
        // The unfiltered feed must show cards before the filter opens, so the later list can only
        // come from the filter.
        TestSession.await(() -> StartedServices.run() && passTime() && !names(home).isEmpty());
        Screens.layout(home).findViewById(R.id.filter_button).performClick();
        // Robolectric records the intent home started, and the filter is built from it so it gets
        // whatever home put there.
        Intent open = Screens.started(home, HomeSearchActivity.class);
        Activity filter = Robolectric.buildActivity(HomeSearchActivity.class, open).setup().get();
        TestSession.await(() -> passTime() && filter.findViewById(R.id.filter_apply_bottom_btn) != null);
        steps.accept(filter);
        filter.findViewById(R.id.filter_apply_bottom_btn).performClick();
        // Apply sets a result and finishes the filter screen.
        TestSession.await(() -> passTime() && filter.isFinishing());
        // Robolectric does not deliver activity results by itself, so the filter's result intent
        // is handed to home here.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Waiting for first to head the list, not just for any change, keeps the feed from being
        // read before it reloads with the filter.
        TestSession.await(() -> StartedServices.run() && passTime() && names(home).indexOf(first) == 0);
        return names(home);
    }

    /** The user names on the feed's cards, top to bottom. */
    private static List<String> names(Activity home) {
        // List.add always returns true, so the negated add keeps the predicate false and
        // Screens.first goes on past every card, collecting each name in order.
        List<String> names = new ArrayList<>();
        Screens.first(Screens.layout(home), false, v -> v instanceof HomeCommunityEntryView
                && !names.add(((TextView) v.findViewById(R.id.tv_view_home_community_entry_username)).getText().toString()));
        return names;
    }
}
