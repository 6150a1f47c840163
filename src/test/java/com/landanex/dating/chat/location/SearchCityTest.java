/*
 * Checks the registration city search on its own, with the GeocoderStandIn shadow and a paused
 * looper. It types a prefix, lets the typing delay pass, clicks the first suggestion and reads the
 * IWLocation the screen returns under SELECTED_CITY_FROM_GPS. No logged-in session is set up, so
 * the screen runs as it would before sign-up.
 */
package com.landanex.dating.chat.location;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.landanex.dating.chat.activities.SearchCityActivity;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.landanex.dating.chat.host.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class SearchCityTest {

    /** Registration's city field: the picked suggestion comes back with its country for the sign-up. */
    @Test
    public void pickedCityReturnsWithCountry() {
        Activity screen = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        find(root, EditText.class).setText("Pari");
        // Advancing the paused looper 600 ms passes the screen's 500 ms wait, so the lookup for
        // "Pari" runs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the screen waits 500 ms after typing
        ListView list = find(root, ListView.class);
        TestSession.await(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        // Each poll runs the started services and then asks whether the screen is finishing, so
        // the result is read only after the screen has closed.
        TestSession.await(() -> StartedServices.run() && screen.isFinishing());
        // The result travels as a Serializable extra and is cast back to IWLocation. Both the city
        // name and the ISO country code must be set.
        IWLocation city = (IWLocation) shadowOf(screen).getResultIntent().getSerializableExtra("SELECTED_CITY_FROM_GPS");
        assertEquals("Paris", city.getCity());
        assertEquals("FR", city.getCountryISO());
    }
}
