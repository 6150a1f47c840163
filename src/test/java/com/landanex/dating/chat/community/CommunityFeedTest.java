package com.landanex.dating.chat.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class CommunityFeedTest {

    /** Home's community tab, location allowed: the device's position loads the users around it. */
    @Test
    public void feedShowsNearbyUser() throws Exception {
        String other = TestSession.newUsername("near");
        TestSession.register(other, 1);
        // A card shows name and age once its avatar has loaded.
        AppServers.backend().callAs(AppServers.backend().userId(other), "me/photos",
                CameraStandIn.jpegBytes(0x3366cc), "set_as_avatar", "1");
        TestSession.loggedInUser("feed", 2);
        Activity home = Screens.homeInBerlin();
        View root = home.getWindow().getDecorView();
        TestSession.await(() -> StartedServices.run() && passTime() && shows(root, other));
    }

    /** Lets 100 ms of the app's clock pass (animations, delayed posts), as the user waits. */
    static boolean passTime() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Lays the screen out at phone size and looks for a shown text containing text. */
    static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static boolean find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
