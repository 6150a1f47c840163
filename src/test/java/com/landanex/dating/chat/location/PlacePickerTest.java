/*
 * A Robolectric test of picking a date's location through real screens. The home activity is
 * deep-linked to date creation. The test builds the started `DatesCreateActivity` and clicks its
 * location row, then builds the picker from the intent that row started for a result. A simulated
 * GPS fix feeds the picker's nearby places, and a drag on the map switches the list to geocoded
 * results. "Select this place" opens a confirmation dialog. The activity is recreated while the
 * dialog shows, to check it keeps its image and name. Confirming finishes the picker, and its
 * result is handed back by hand so the form shows the place.
 */
package com.landanex.dating.chat.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.DatesCreateActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PlacePickerActivity;
import com.landanex.dating.chat.adapters.GeocodeResultAdapter;
import com.landanex.dating.chat.adapters.PlacePickerAdapter;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.views.MultiLineHintView;
import com.landanex.dating.chat.views.TitleWithHintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlacePickerTest {

    /** Date creation → location: drag the map, "Select this place", confirm; the form shows the place. */
    @Test
    public void placeUnderTheDraggedMapIsPickedForTheDate() throws Exception {
        // A new user is registered and logged in; the second argument is passed as in the other
        // tests.
        TestSession.loggedInUser("pick", 1);
        // Both location permissions are granted before any screen starts, so the picker can read
        // the device location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ChatServiceBinding.install();
        // The deep-link extra makes the home activity start date creation. `Screens.started` then
        // returns that intent, which is used to build the create screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeActivity.class).putExtra("DEEPLINK_INTENT_KEY", Screen.DATES_CREATE)).setup().get();
        DatesCreateActivity create = Robolectric.buildActivity(DatesCreateActivity.class,
                Screens.started(home, DatesCreateActivity.class)).setup().get();
        // The wait is for the form to bind its location row's title.
        TestSession.await(() -> Screens.text(create, create.getString(R.string.ls_dm_create_location_title)) != null);
        View row = Screens.text(create, create.getString(R.string.ls_dm_create_location_title));
        // The matched view is the title text. The loop climbs parents until it reaches the row
        // view that owns the click.
        while (!(row instanceof TitleWithHintView) && !(row instanceof MultiLineHintView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row's click starts the picker through posted work, so 600 ms of looper time pass
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // `pick` is both the picker's launch intent and the request key later handed to
        // `receiveResult`.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5219);
        here.setLongitude(13.4132);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated before the picker is built, so it is already the provider's last
        // location when the picker asks for it.
        shadowOf((LocationManager) create.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The controller is kept so that the same picker can be recreated later.
        ActivityController<PlacePickerActivity> pickerScreen = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup();
        PlacePickerActivity picker = pickerScreen.get();
        // A layout pass gives the map fragment's view a size before touch events go to it.
        Screens.layout(picker);
        View map = picker.getSupportFragmentManager().findFragmentById(R.id.fragment_map_activity_place_picker).requireView();
        RecyclerView list = picker.findViewById(R.id.rv_activity_place_picker_nearby_places);
        TestSession.await(() -> list.getAdapter() instanceof PlacePickerAdapter); // places near the device
        // The drag goes straight down by 120 px, from y=20 to y=140 at x=300, which moves the map
        // centre.
        drag(map, 300, 20, 300, 140);
        // The list's adapter type is what shows the source of the rows: nearby places before the
        // drag, geocoded results for the new map centre after it.
        TestSession.await(() -> list.getAdapter() instanceof GeocodeResultAdapter); // places where the map was dragged
        picker.findViewById(R.id.cl_activity_place_picker_select_this_place).performClick();
        TestSession.await(() -> picker.getSupportFragmentManager().findFragmentByTag("dialog_place_confirm") != null);
        // the phone is turned while the confirmation shows: it comes back with the map's picture
        PlacePickerActivity turned = pickerScreen.recreate().get();
        // After recreation, the main looper is drained so the restored dialog can rebuild its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("dialog_place_confirm");
        ImageView photo = confirm.getDialog().findViewById(R.id.iv_fragment_dialog_place_confirm_place);
        // The map image must survive the recreation; a recycled bitmap would mean the restored
        // dialog kept a stale image.
        assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
        assertEquals("Berlin", ((TextView) confirm.getDialog().findViewById(R.id.tv_fragment_dialog_place_confirm_place_name)).getText().toString());
        confirm.getDialog().findViewById(R.id.tv_fragment_dialog_place_confirm_select).performClick();
        // The select button finishes the picker; the result is read only once it is finishing.
        TestSession.await(turned::isFinishing);
        // Activities built separately by Robolectric are not linked, so the picker's result code
        // and data are passed to the create screen by hand, under the original request intent.
        shadowOf(create).receiveResult(pick, shadowOf(turned).getResultCode(), shadowOf(turned).getResultIntent());
        TestSession.await(() -> Screens.text(create, "Berlin, Berlin, Germany") != null); // the form's location row
    }

    /**
     * All four events share the down time `t`. Their event times step by 50 ms (t, t+50, t+100,
     * t+150), and the one move in the middle goes to the midpoint, e.g. (300, 80) for the drag
     * above. The trailing 0 is the meta state, and the events are dispatched straight to the view,
     * not through the window.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
