/*
 * Drives the applicants screen of a date against the test backend. An owner, one date and two
 * applicants are set up, and one application is already chosen as winner. The screen is opened
 * through the date-manager link, and the unchosen applicant is blocked from the toolbar menu of
 * his profile. The test then checks the footer count, the owner's block list on the backend and
 * the list size. All backend seeding runs before the screen opens, so the list it shows already
 * holds both applicants.
 */
package com.landanex.dating.chat.datemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.datemanager.DateSelectWinnerActivity;
import com.landanex.dating.chat.fragments.profile.HorizontalProfileFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.utils.AppUtils;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.OffsetDateTime;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlockApplicantTest {

    @Test
    public void applicantBlockedFromHisProfileLeavesTheListAndIsCounted() throws Exception {
        BackendServer backend = AppServers.backend();
        // This user is only registered and never logged in: the test needs just his name, for the
        // row text, and his backend id, for the block check.
        String max = TestSession.newUsername("max");
        TestSession.register(max, 2);
        long maxId = backend.userId(max);
        long lea = TestSession.loggedInUser("lea", 2).getAccount().getUser_id();
        // The owner is logged in after the applicant, so the screens opened below belong to the
        // owner's session.
        long owner = TestSession.loggedInUser("own", 1).getAccount().getUser_id();
        backend.callAs(owner, "me/photos/sns", "url", "https://example.org/me.jpg");
        backend.callAs(owner, "dates", "title", "Coffee at the lake", "time",
                OffsetDateTime.now().plusDays(2).toString(), "location", "Lake", "uuid", "u-" + owner);
        // The owner has created exactly one date, so index 0 is its id.
        long eventId = backend.dateIds(owner).get(0);
        // applyToDate returns the id of this application, and that id, not the user id, is what
        // dates/winner takes as candidate_id.
        long chosen = backend.applyToDate(lea, eventId, "I love coffee");
        backend.applyToDate(maxId, eventId, "Me too");
        // the owner has chosen Lea already
        backend.callAs(owner, "dates/winner", "event_id", String.valueOf(eventId), "candidate_id", String.valueOf(chosen));
        ChatServiceBinding.install();

        DateSelectWinnerActivity winner = SelectWinnerTest.openApplicants(eventId);
        RecyclerView list = winner.findViewById(R.id.recycleView);
        // A profile row shows the username followed by a comma. The list fills asynchronously, so
        // the test waits for that text before clicking it.
        TestSession.await(() -> Screens.text(winner, max + ",") != null);
        Screens.text(winner, max + ",").performClick();
        TestSession.await(() -> Screens.fragment(winner, HorizontalProfileFragment.class) != null);
        ((Toolbar) Screens.fragment(winner, HorizontalProfileFragment.class).getView()
                .findViewById(R.id.iw_toolbar_fragment_user_profile_horizontal)).getMenu()
                .performIdentifierAction(R.id.item_menu_user_profile_report_block_user, 0);

        // The expected footer is the blocked-users string formatted with a count of 1, the one
        // user blocked here.
        String blocked = AppUtils.formatUs(winner.getString(R.string.ls_dm_candidate_blocked_users), 1);
        TextView footer = winner.findViewById(R.id.commonFooterViewText);
        TestSession.await(() -> blocked.contentEquals(footer.getText()));
        // The backend answer is JSON text, so the block is confirmed by finding the blocked user's
        // id as a user_id field.
        assertTrue(backend.callAs(owner, "blocks").contains("\"user_id\":" + maxId));
        // Lea, the winner, stays; the footer follows her row
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
