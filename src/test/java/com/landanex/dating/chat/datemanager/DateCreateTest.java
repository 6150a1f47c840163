package com.landanex.dating.chat.datemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.CropImageActivity;
import com.landanex.dating.chat.activities.DatesCreateActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.datemanager.DateCreateFragment;
import com.landanex.dating.chat.fragments.datemanager.DateCreateTitleFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.MultiLineHintView;
import com.landanex.dating.chat.views.TitleWithHintView;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Collections;

/**
 * Native graphics decode the camera JPEG into real pixels, which the crop view needs in order to
 * produce a cropped image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class DateCreateTest {

    @Test
    public void dateWithCameraCoverTimeTitleAndPlaceIsPublished() throws Exception {
        long me = TestSession.loggedInUser("pub", 1).getAccount().getUser_id();
        AppServers.backend().callAs(me, "me/photos/sns", "url", "https://example.org/me.jpg");
        // Camera, storage and location permissions are granted up front, so the camera and place
        // steps meet no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ChatServiceBinding.install();
        // The deep-link extra makes the home screen start DatesCreateActivity; Screens.started
        // returns that intent, and the form is built from it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeActivity.class).putExtra("DEEPLINK_INTENT_KEY", Screen.DATES_CREATE)).setup().get();
        DatesCreateActivity create = Robolectric.buildActivity(DatesCreateActivity.class,
                Screens.started(home, DatesCreateActivity.class)).setup().get();
        RecyclerView form = create.findViewById(R.id.createDateRecycleView);
        TestSession.await(() -> form.findViewHolderForAdapterPosition(0) != null);

        // cover: camera, then the crop screen
        form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addPicButton).performClick();
        // The upload-photo dialog is a DialogFragment found by its tag, and its take-new-photo
        // button sends the camera intent.
        TestSession.await(() -> create.getSupportFragmentManager().findFragmentByTag("UPLOAD_PHOTO_DIALOG_TAG") != null);
        ((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("UPLOAD_PHOTO_DIALOG_TAG"))
                .getDialog().findViewById(R.id.takeNewPhotoButton).performClick();
        // answerCapture writes a fresh JPEG through the intent's content URI and returns
        // RESULT_OK, after which the form has started the crop screen for a result.
        CameraStandIn.answerCapture(create);
        Intent cropIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        // getCroppedImage stays null until the image is loaded into the crop view, so the confirm
        // button is pressed only after that.
        TestSession.await(() -> cropView.getCroppedImage() != null);
        ((IWToolbar) crop.findViewById(R.id.iwToolbar)).getRightTextBtn().performClick();
        TestSession.await(crop::isFinishing);
        // The crop screen's result code and data are passed back to the form by hand.
        shadowOf(create).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The cover counts as set once the add-picture button's text changes to the
        // ls_dm_created_reject_pic_cta string.
        TestSession.await(() -> create.getString(R.string.ls_dm_created_reject_pic_cta).contentEquals(
                ((TextView) form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addPicButton)).getText()));

        // time: the first offered time, confirmed
        tap(row(create, R.string.ls_dm_create_date_time_title));
        // Confirming without any change keeps the first time offered.
        tap(Screens.text(create, create.getString(R.string.ls_dm_candidate_confirm_cta)));

        // title
        tap(row(create, R.string.ls_dm_create_title_title));
        TestSession.await(() -> Screens.fragment(create, DateCreateTitleFragment.class) != null);
        View titleScreen = Screens.fragment(create, DateCreateTitleFragment.class).requireView();
        EditText title = titleScreen.findViewById(R.id.datesCreateTitleEditText);
        // the counter reads "n / 40": a longer title is cut at 40 characters
        title.setText("Sunset picnic on the hill with a view of the city");
        // The 49-character text leaves only 40 characters in the field.
        assertEquals(40, title.length());
        title.setText("Sunset picnic");
        tap(((IWToolbar) titleScreen.findViewById(R.id.toolbar)).getRightTextBtn());

        // place: the place picker (its own screen) hands back the chosen place
        TestSession.await(() -> Screens.text(create, "Sunset picnic") != null);
        tap(row(create, R.string.ls_dm_create_location_title));
        // The location row starts the place picker for a result. The test skips that screen and
        // answers with a built Place under the picked_place extra.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        Place place = Place.builder().setId("p1").setName("Tempelhofer Feld").setAddress("Tempelhofer Damm, Berlin")
                .setLatLng(new LatLng(52.4731, 13.4012)).setTypes(Collections.singletonList(Place.Type.POINT_OF_INTEREST)).build();
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picked_place", place));

        View formView = Screens.fragment(create, DateCreateFragment.class).requireView();
        TextView publish = ((IWToolbar) formView.findViewById(R.id.toolbar)).getRightTextBtn();
        // Waiting until publish is enabled keeps the tap from landing on a disabled button.
        TestSession.await(publish::isEnabled);
        tap(publish);
        TestSession.await(create::isFinishing);
        // One date on the backend for this user, plus RESULT_OK, shows that the form was both
        // published and closed.
        assertEquals(1, AppServers.backend().dateIds(me).size());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }

    /** The form row titled with the string. */
    private static View row(Activity activity, int title) {
        View v = Screens.text(activity, activity.getString(title));
        // Climbs from the title's text view to the enclosing row view, so the title must sit
        // inside one of these two row types.
        while (!(v instanceof TitleWithHintView) && !(v instanceof MultiLineHintView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap, then the short wait the app's rows and buttons take before they act. */
    private static void tap(View view) {
        view.performClick();
        // With the looper paused, posted and delayed work runs only when the looper is idled; 600
        // ms lets the app's delayed tap handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
