package com.landanex.dating.chat.profile;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static com.landanex.dating.chat.host.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.EditProfileActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.dialog.DeleteHashTagDialog;
import com.landanex.dating.chat.fragments.editprofile.EditProfileMainFragment;
import com.landanex.dating.chat.fragments.editprofile.ProfessionChooseFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Editing the own profile: settings hub (avatar on the home feed) → "Edit profile" → a row → its editor. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditProfileTest {

    private BackendServer backend;
    private IWMyProfile me;
    private HomeActivity home;

    @Before
    public void openEditProfile() throws Exception {
        backend = AppServers.backend();
        String name = TestSession.newUsername("edit");
        TestSession.register(name, 2);
        backend.callAs(backend.userId(name), "me/vote_for_me", "vote_for_me", "I cook well");
        me = TestSession.login(name);
        home = MyProfileTest.openHubFromHome();
        TestSession.await(() -> passTime() && home.findViewById(R.id.editProfileBtn) != null);
        home.findViewById(R.id.editProfileBtn).performClick();
        TestSession.await(() -> passTime() && Screens.fragment(home, EditProfileMainFragment.class) != null);
    }

    /** Runs what the last click posted (ButterKnife re-enables its clicks on the main looper). */
    @After
    public void finishPostedWork() {
        ShadowLooper.idleMainLooper();
    }

    /** Nickname, "vote for me because" and an interview answer: each editor saves, the list shows it back. */
    @Test
    public void textFieldsAreStoredAndShownBack() throws Exception {
        Activity editor = openRow(Screens.text(home, R.id.edit_frame, me.getAccount().getNickname()));
        ((EditText) editor.findViewById(R.id.row_edit)).setText("Newname7");
        save(editor);
        assertNotNull(Screens.text(home, R.id.edit_frame, "Newname7"));

        editor = openRow(Screens.text(home, R.id.edit_frame, "I cook well"));
        ((EditText) editor.findViewById(R.id.row_edit)).setText("I bake bread");
        save(editor);
        assertNotNull(Screens.text(home, R.id.edit_frame, "I bake bread"));

        scrollTo(7); // gallery, two headers with their rows, about me, hashtags, then the interviews
        editor = openRow(Screens.text(home, R.id.edit_frame, home.getString(R.string.ls_profile_question_interview_1)));
        ((EditText) editor.findViewById(R.id.interview_answer)).setText("Hiking in the Alps");
        save(editor);
        scrollTo(7);
        assertNotNull(Screens.text(home, R.id.edit_frame, "Hiking in the Alps"));

        JsonObject account = account();
        assertEquals("Newname7", account.get("nickname").getAsString());
        assertEquals("I bake bread", account.get("vote_for_me").getAsString());
        assertEquals("Hiking in the Alps", account.getAsJsonObject("detail_info").get("interview1").getAsString());
    }

    @Test
    public void hashtagIsAddedAndShownBack() throws Exception {
        Activity editor = hashtagEditorWith("surfing");
        assertTrue(account().getAsJsonObject("detail_info").get("hash_tags").toString().contains("surfing"));
        editor.onBackPressed();
        close(editor);
        scrollTo(6);
        assertTrue(shows(home.findViewById(R.id.tad_list), "surfing"));
    }

    /** An own hashtag tapped twice in a row asks once whether to remove it; OK removes it from the profile. */
    @Test
    public void hashtagTappedTwiceAsksOnceAndOkRemovesIt() throws Exception {
        Activity editor = hashtagEditorWith("surfing");
        View tags = editor.findViewById(R.id.existing_hash_tags_flow_layout);
        View tag = Screens.first(tags, true, v -> v.hasOnClickListeners() && shows(v, "surfing"));
        tag.performClick();
        passTime();
        tag.performClick();
        passTime();
        FragmentManager fragments = ((FragmentActivity) editor).getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof DeleteHashTagDialog).count());
        ((DialogFragment) fragments.findFragmentByTag(DeleteHashTagDialog.class.getName())).getDialog()
                .findViewById(R.id.ok).performClick();
        TestSession.await(() -> passTime()
                && !String.valueOf(account().getAsJsonObject("detail_info").get("hash_tags")).contains("surfing"));
        assertFalse(shows(tags, "surfing"));
    }

    /** About me → body shape, then back: the details editor stores it, the list shows it back. */
    @Test
    public void bodyShapeIsStoredAndShownBack() throws Exception {
        scrollTo(5);
        Activity editor = openRow(home.findViewById(R.id.edit_about_me_button));
        Screens.row(Screens.text(editor, editor.getString(R.string.ls_profile_edit_body))).performClick();
        TestSession.await(() -> passTime() && Screens.text(editor, editor.getString(R.string.ls_profile_answer_shape_2)) != null);
        Screens.row(Screens.text(editor, editor.getString(R.string.ls_profile_answer_shape_2))).performClick();
        passTime();
        editor.onBackPressed(); // the body screen hands its choice to the details screen
        TestSession.await(() -> passTime() && Screens.text(editor, editor.getString(R.string.ls_profile_edit_body)) != null);
        editor.onBackPressed(); // the details screen saves
        close(editor);
        assertEquals(5, account().get("body_form").getAsInt());
        scrollTo(5);
        assertTrue(shows(home.findViewById(R.id.edit_frame), home.getString(R.string.ls_profile_answer_shape_2)));
    }

    /** About me → activity: working, then a typed profession; the details editor stores both. */
    @Test
    public void professionIsStored() throws Exception {
        scrollTo(5);
        Activity editor = openRow(home.findViewById(R.id.edit_about_me_button));
        Screens.row(Screens.text(editor, editor.getString(R.string.ls_profile_edit_activity))).performClick();
        String working = editor.getString(R.string.ls_profile_answer_profession_3);
        TestSession.await(() -> passTime() && Screens.text(editor, working) != null);
        Screens.row(Screens.text(editor, working)).performClick();
        TestSession.await(() -> passTime() && editor.findViewById(R.id.profession_text) != null);
        EditText profession = editor.findViewById(R.id.profession_text);
        // digits alone are refused, from the keyboard's Done key too
        profession.setText("12");
        profession.onEditorAction(EditorInfo.IME_ACTION_DONE);
        passTime();
        assertNotNull(Screens.fragment((FragmentActivity) editor, ProfessionChooseFragment.class));
        profession.setText("Baker");
        editor.findViewById(R.id.text_field_done_icon_layout).performClick();
        TestSession.await(() -> passTime() && Screens.text(editor, editor.getString(R.string.ls_profile_edit_body)) != null);
        editor.onBackPressed(); // the details screen saves
        close(editor);
        JsonObject account = account();
        assertEquals(3, account.get("occupation").getAsInt());
        assertEquals("Baker", account.get("profession").getAsString());
    }

    /** Opens the hashtag editor and adds the tag; returns the editor once it shows the tag among the own ones (the backend has answered). */
    private Activity hashtagEditorWith(String tag) {
        scrollTo(6);
        Activity editor = openRow(home.findViewById(R.id.manage_hashtags_button));
        ((EditText) editor.findViewById(R.id.hash_tag_input)).setText(tag);
        editor.findViewById(R.id.text_field_done_icon).performClick();
        TestSession.await(() -> passTime() && shows(editor.findViewById(R.id.existing_hash_tags_flow_layout), tag));
        return editor;
    }

    /** Taps Save in the editor's toolbar, waits for it to close and hands its result to the edit-profile screen. */
    private void save(Activity editor) {
        Screens.text(editor, editor.getString(R.string.ls_generic_save_capital)).performClick();
        close(editor);
    }

    /** Waits for the editor to close and hands its result to the edit-profile screen, as the activity result. */
    private void close(Activity editor) {
        TestSession.await(() -> passTime() && editor.isFinishing());
        Screens.fragment(home, EditProfileMainFragment.class).onActivityResult(1, shadowOf(editor).getResultCode(), null);
    }

    /** Taps a view of the edit-profile list (its row when it has no click of its own); builds the editor it starts. */
    private Activity openRow(View view) {
        View row = view.hasOnClickListeners() ? view : Screens.row(view);
        row.performClick();
        passTime();
        Intent open = Screens.started(home, EditProfileActivity.class);
        assertNotNull(open);
        return Robolectric.buildActivity(EditProfileActivity.class, open).setup().get();
    }

    private JsonObject account() {
        try {
            return JsonParser.parseString(backend.callAs(me.getAccount().getUser_id(), "me"))
                    .getAsJsonObject().getAsJsonObject("account");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the edit-profile list to the row at this position. */
    private void scrollTo(int position) {
        RecyclerView list = Screens.fragment(home, EditProfileMainFragment.class).getView().findViewById(R.id.my_recycler_view);
        list.scrollToPosition(position);
        Screens.layout(home);
    }
}
