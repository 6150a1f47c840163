/*
 * Drives the hometown editor end to end under Robolectric, with a paused main looper and the
 * GeocoderStandIn shadow. A logged-in session and the chat service binding are set up first. The
 * test then types part of a city name, waits out the screen's typing delay and picks the first
 * suggestion. It lets started services run until the screen finishes with RESULT_OK. Last, it
 * reads the profile back through ApiClient, so the check covers the path from the text field to
 * the account the backend stores, not only the activity's result.
 */
package com.landanex.dating.chat.location;

import static com.landanex.dating.chat.host.Screens.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.landanex.dating.chat.activities.ChangeHometownActivity;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.paging.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class ChangeHometownTest {

    /** Edit details → hometown: type part of a city, tap the suggestion; the backend stores it. */
    @Test
    public void hometownFromAutocompleteIsStored() throws Exception {
        TestSession.loggedInUser("town", 2);
        ChatServiceBinding.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeHometownActivity.class);
        intent.putExtra("UPDATE_LOCATION_TYPE", 2);
        Activity screen = Robolectric.buildActivity(ChangeHometownActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        find(root, EditText.class).setText("Hambu");
        // With the looper paused, delayed posts never run on their own. Advancing 600 ms passes
        // the screen's 500 ms wait, so the suggestion lookup fires.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the screen waits 500 ms after typing
        ListView list = find(root, ListView.class);
        // Suggestions arrive asynchronously. The click waits until the list is both shown and
        // non-empty, because clicking row 0 of an empty list would fail.
        TestSession.await(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        // StartedServices.run() is called first on every poll, so the services the screen started
        // get to run before isFinishing is checked.
        TestSession.await(() -> StartedServices.run() && screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        AtomicReference<IWMyProfile> stored = new AtomicReference<>();
        // The error callback ignores failures. A failed fetch leaves stored empty, so it shows up
        // as the await below not being met rather than as an exception.
        new ApiClient(screen).getMyProfile("UTC", stored::set, e -> { });
        TestSession.await(() -> stored.get() != null);
        // The typed prefix "Hambu" must come back as the full name "Hamburg" in the account's
        // current city, so it is the picked suggestion that was stored, not the raw text.
        assertEquals("Hamburg", stored.get().getAccount().getCurrent_city());
    }
}
