/*
 * Checks that a date's owner can pick an applicant as winner. One user applies to a fresh date,
 * and the applicants screen opens from the date-manager link. The first row's select button opens
 * a bottom-sheet dialog, and that dialog's select button confirms. The test then expects the
 * screen to finish, the backend candidate list to mark a winner, and result code 321321.
 * openApplicants is package-private and static because BlockApplicantTest reuses it.
 */
package com.landanex.dating.chat.datemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.datemanager.DateSelectWinnerActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.OffsetDateTime;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelectWinnerTest {

    @Test
    public void ownerOpensDateLinkAndPicksAnApplicantAsWinner() throws Exception {
        long lea = TestSession.loggedInUser("lea", 2).getAccount().getUser_id();
        // The applicant logs in first and the owner last, so the screens opened below belong to
        // the owner.
        long owner = TestSession.loggedInUser("own", 1).getAccount().getUser_id();
        AppServers.backend().callAs(owner, "me/photos/sns", "url", "https://example.org/me.jpg");
        // The date is set two days ahead, in OffsetDateTime's ISO text form, and its uuid is made
        // unique by including the owner id.
        AppServers.backend().callAs(owner, "dates", "title", "Coffee at the lake", "time",
                OffsetDateTime.now().plusDays(2).toString(), "location", "Lake", "uuid", "u-" + owner);
        long eventId = AppServers.backend().dateIds(owner).get(0);
        AppServers.backend().applyToDate(lea, eventId, "I love coffee");
        ChatServiceBinding.install();

        DateSelectWinnerActivity winner = SelectWinnerTest.openApplicants(eventId);
        RecyclerView list = winner.findViewById(R.id.recycleView);
        // Both the row and its select button must exist before the button is read, since a bound
        // row might not yet hold the button.
        TestSession.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectDateButton) != null);
        View choose = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectDateButton);
        // isShown is true only when the view and every ancestor are visible and attached, so the
        // screen is laid out before the check.
        Screens.layout(winner);
        assertTrue(choose.isShown());
        choose.performClick();
        // The dialog is accepted only if it is a BottomSheetDialog and is already showing, so the
        // wait does not pick up some other dialog.
        TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View select = ShadowDialog.getLatestDialog().findViewById(R.id.selectButton);
        select.performClick();

        TestSession.await(() -> winner.isFinishing());
        // The candidates answer is JSON text, so a winner is detected by the is_winner field set
        // to 1.
        String candidates = AppServers.backend().callAs(owner, "dates/candidates", "event_id", String.valueOf(eventId));
        assertTrue(candidates, candidates.contains("\"is_winner\":1"));
        assertEquals(321321, shadowOf(winner).getResultCode());
    }

    /** The date-manager link as a push opens it: Home starts the applicants screen of the date. */
    static DateSelectWinnerActivity openApplicants(long eventId) {
        // The event id travels as a string in the deep-link parameter, next to the DATE_MANAGER
        // screen key.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("DEEPLINK_INTENT_KEY", Screen.DATE_MANAGER)
                .putExtra("DEEPLINK_PARAMETER_KEY", String.valueOf(eventId));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // The applicants screen is built from the intent Home started, so it opens the same way
        // the link would open it.
        return Robolectric.buildActivity(DateSelectWinnerActivity.class,
                Screens.started(home, DateSelectWinnerActivity.class)).setup().get();
    }
}
