/*
 * Checks the forced-update path at start. The test raises both version keys in the backend's
 * system config above this build and launches the splash screen. It then expects AppUpdateDialog,
 * tagged with its class name, to offer only its update button and to stay open after a back press.
 * The @After puts both keys back to this build's number so later tests start normally.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dialog.AppUpdateDialog;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The system config's minimum supported build above this build (2431) forces the update dialog at start: only "Update", no way past it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @After
    public void resetConfig() throws Exception {
        // The reset runs even when the test fails, so a raised minimum never forces the dialog on
        // other tests.
        AppServers.backend().setSystemConfig("version_min_support", "2431");
        AppServers.backend().setSystemConfig("app_version", "2431");
    }

    @Test
    public void minimumBuildAboveThisOneForcesTheUpdateDialog() throws Exception {
        AppServers.backend().setSystemConfig("version_min_support", "2500");
        AppServers.backend().setSystemConfig("app_version", "2500");
        FragmentActivity splash = (FragmentActivity) AppHost.launch();
        TestSession.await(() -> splash.getSupportFragmentManager()
                .findFragmentByTag(AppUpdateDialog.class.getName()) != null);
        AppUpdateDialog dialog = (AppUpdateDialog) splash.getSupportFragmentManager()
                .findFragmentByTag(AppUpdateDialog.class.getName());
        // The dialog fragment is added before its view exists, so this waits for the view as well.
        TestSession.await(() -> dialog.getView() != null);
        assertTrue(dialog.getView().findViewById(R.id.update_btn).isShown());
        // No Button other than update_btn may be found anywhere in the dialog's views.
        assertNull(Screens.first(dialog.getView(), true, v -> v instanceof Button && v.getId() != R.id.update_btn));
        // A full back press is a down event followed by an up event; after idling, the dialog must
        // still be added and showing.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
    }
}
