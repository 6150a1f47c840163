/*
 * One Robolectric test: a registered user with an avatar photo must appear on the home feed of a
 * second user whose screen Screens.homeInBerlin opens, with GeocoderStandIn as the geocoder
 * shadow.
 */
package com.landanex.dating.chat.community;

import static com.landanex.dating.chat.host.TestSession.passTime;
import static com.landanex.dating.chat.host.Screens.shows;

import android.app.Activity;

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
        // The viewer logs in only after the other user and his photo are set up.
        TestSession.loggedInUser("feed", 2);
        Activity home = Screens.homeInBerlin();
        // The three checks are polled together until the other user's name appears in the home
        // layout.
        TestSession.await(() -> StartedServices.run() && passTime() && shows(Screens.layout(home), other));
    }
}
