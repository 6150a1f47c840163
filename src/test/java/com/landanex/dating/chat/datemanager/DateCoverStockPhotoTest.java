/*
 * Sets a stock photo as the cover of a new date. It first waits for the system config job to store
 * the flag that enables photo providers. It then opens the create form through Home's deep link
 * and goes from the add-picture button, through the upload dialog, to the photo search screen.
 * There it searches, picks the first result, crops it and confirms, and the search result is
 * handed back to the form. Robolectric does not carry one activity's result into another on its
 * own, so each started activity is built from the intent its caller recorded, and results are
 * returned with receiveResult.
 */
package com.landanex.dating.chat.datemanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.DatesCreateActivity;
import com.landanex.dating.chat.activities.DatesSearchPhotosActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.datemanager.DateSearchPhotoImageEditFragment;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.job.system.GetSystemConfigJob;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWToolbar;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class DateCoverStockPhotoTest {

    @Test
    public void stockPhotoFoundCroppedAndUploadedAsDateCover() throws Exception {
        TestSession.loggedInUser("cov", 1);
        // the system config the app loads at start offers the stock photo search
        IWApplication.getInstance().getJobManagerHolder().enqueueJob(new GetSystemConfigJob(IWApplication.getInstance()));
        // The test waits on the stored flag, not on the job, so the upload dialog is only opened
        // once the setting is in place.
        TestSession.await(() -> SharedPrefs.getBoolean(IWApplication.getInstance(), "DATE_PHOTO_PROVIDERS_ARE_ENABLED"));
        ChatServiceBinding.install();

        // Home receives the deep link and starts the create screen. Screens.started takes that
        // started intent, so the create screen is built the way the app launches it.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("DEEPLINK_INTENT_KEY", Screen.DATES_CREATE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        DatesCreateActivity create = Robolectric.buildActivity(DatesCreateActivity.class,
                Screens.started(home, DatesCreateActivity.class)).setup().get();
        RecyclerView form = create.findViewById(R.id.createDateRecycleView);
        // The cover button lives in the form's first adapter row, which exists only after the
        // RecyclerView has bound it.
        TestSession.await(() -> form.findViewHolderForAdapterPosition(0) != null);
        TextView addPic = form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addPicButton);
        addPic.performClick();
        // The upload dialog is looked up by its fragment tag. It is shown only after the paused
        // main looper runs the click, hence the wait.
        TestSession.await(() -> create.getSupportFragmentManager().findFragmentByTag("UPLOAD_PHOTO_DIALOG_TAG") != null);
        ((androidx.fragment.app.DialogFragment) create.getSupportFragmentManager().findFragmentByTag("UPLOAD_PHOTO_DIALOG_TAG"))
                .getDialog().findViewById(R.id.datesPhotoButton).performClick();

        // The photo button starts the search screen for a result. The same intent is passed back
        // later to receiveResult so the result answers that request.
        Intent searchIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        ActivityController<DatesSearchPhotosActivity> searchController =
                Robolectric.buildActivity(DatesSearchPhotosActivity.class, searchIntent).setup();
        DatesSearchPhotosActivity search = searchController.get();
        EditText box = search.findViewById(R.id.searchBox);
        box.setText("coffee");
        // Sending the IME search action to the box starts the query, as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycleView);
        // the first result row, then the provider footer
        TestSession.await(() -> results.getChildCount() == 2);
        // leftImage in child 0 is the first photo of the first result row.
        results.getChildAt(0).findViewById(R.id.leftImage).performClick();
        TestSession.await(() -> Screens.fragment(search, DateSearchPhotoImageEditFragment.class) != null);
        View edit = Screens.fragment(search, DateSearchPhotoImageEditFragment.class).requireView();
        CropImageView crop = edit.findViewById(R.id.cropImageView);
        // The crop view loads its image asynchronously. A non-null cropped image means it is ready
        // before the confirm button is pressed.
        TestSession.await(() -> crop.getCroppedImage() != null);
        ((IWToolbar) edit.findViewById(R.id.iwToolbar)).getRightTextBtn().performClick();
        // Confirming sets a result and finishes the search screen, so isFinishing signals that the
        // result is ready to read.
        TestSession.await(search::isFinishing);

        // The search screen's result code and data are delivered to the create screen as the
        // answer to the original request.
        shadowOf(create).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The add-picture button switching to the reject-picture label shows that the form now
        // holds a cover.
        TestSession.await(() -> create.getString(R.string.ls_dm_created_reject_pic_cta).contentEquals(
                ((TextView) form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addPicButton)).getText()));
    }

}
