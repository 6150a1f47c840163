package com.landanex.dating.chat.community;

import static com.landanex.dating.chat.host.TestSession.passTime;

import android.app.Activity;
import android.content.Intent;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeSearchActivity;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdvancedSearchTest {

    /** The feed's filter screen: applying the filters hands the edited condition back to the feed. */
    @Test
    public void applyReturnsCondition() throws Exception {
        IWMyProfile me = TestSession.loggedInUser("filter", 2);
        ChatServiceBinding.install();
        IWSearchUserCondition condition = new IWSearchUserCondition("IWSearchUserCondition");
        condition.setValuesWithProfile(me, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class);
        intent.putExtra("home_search_condition", condition);
        Activity screen = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        TestSession.await(() -> passTime() && screen.findViewById(R.id.filter_apply_bottom_btn) != null);
        screen.findViewById(R.id.filter_apply_bottom_btn).performClick();
        TestSession.await(() -> passTime() && screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent().getSerializableExtra("SEARCH_CONDITION"));
    }
}
