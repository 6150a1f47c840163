/*
 * One Robolectric test of the top-list strip above the home feed. One user's top-list purchase is
 * marked paid on the backend and verified as that user, a second user buys nothing, and a third
 * opens home in Berlin. The strip must hold exactly one entry, and tapping its avatar must open
 * HorizontalProfileFragment with the buyer's name. After each test the main looper is idled.
 */
package com.landanex.dating.chat.community;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.profile.HorizontalProfileFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class TopListTest {

    @After
    public void finishPostedWork() {
        ShadowLooper.idleMainLooper();
    }

    /** The strip above the feed holds only the user who bought a top-list place; a tap opens his profile. */
    @Test
    public void stripShowsTopListUserAndOpensProfile() throws Exception {
        BackendServer backend = AppServers.backend();
        String top = TestSession.newUsername("top");
        TestSession.register(top, 2);
        // The token is marked paid first, so the verification call below succeeds for it.
        backend.addPaidPurchase("toplist-token-" + top);
        backend.callAs(backend.userId(top), "purchases/verify", "purchase_token", "toplist-token-" + top, "product_id", "toplist");
        // A second user who buys nothing must stay out of the strip.
        TestSession.register(TestSession.newUsername("plain"), 2);
        TestSession.loggedInUser("looker", 1);
        HomeActivity home = Screens.homeInBerlin();
        // The wait ends at the first entry, and the assertion then requires exactly one, so an
        // extra entry fails the test.
        TestSession.await(() -> StartedServices.run() && passTime() && entries(home) > 0);
        assertEquals(1, entries(home));

        // With a single entry, the first avatar view found is the buyer's.
        Screens.layout(home).findViewById(R.id.iv_layout_top_list_entry_avatar).performClick();
        TestSession.await(() -> passTime() && Screens.fragment(home, HorizontalProfileFragment.class) != null);
        TextView name = Screens.fragment(home, HorizontalProfileFragment.class).getView()
                .findViewById(R.id.tv_fragment_user_profile_horizontal_nickname);
        // The nickname view shows the name followed by a comma.
        assertEquals(top + ",", name.getText().toString());
    }

    /** Entries in the top-list strip (its header and footer not counted). */
    private static int entries(HomeActivity home) {
        RecyclerView strip = Screens.layout(home).findViewById(R.id.rv_layout_community_top_list_users);
        // The adapter's count includes a header and a footer, so 2 is subtracted; for example,
        // three items mean one entry, and a missing strip or adapter counts as 0.
        return strip == null || strip.getAdapter() == null ? 0 : strip.getAdapter().getItemCount() - 2;
    }
}
