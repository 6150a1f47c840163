/*
 * Checks that Home redirects a user who still has to accept the policy, and that the acceptance is
 * stored on the backend. Home is built from the intent Splash starts, and its started intents are
 * polled for PolicyAgreementActivity. That intent builds the policy screen, whose two boxes and
 * continue button are pressed. The backend's "me" answer is then searched for accepted_policy set
 * to 1.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PolicyAgreementActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWAccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A user who has not accepted the current policy version is sent from Home to accept it. */
@RunWith(RobolectricTestRunner.class)
public class PolicyAgreementTest {

    @Test
    public void newPolicyIsAcceptedAndTheUserReturnsHome() throws Exception {
        TestSession.loggedInUser("policy", 1);
        // The user id is read now, while the logged-in token is stored, for the backend query at
        // the end.
        long me = IWAccessToken.getMyUserId();
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppHost.launch()).getNextStartedActivity()).setup().get();
        // Four seconds of looper time let Home's delayed start-up work run before polling begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestSession.await(() -> {
            Intent i = shadowOf(home).peekNextStartedActivity();
            return i != null && i.getComponent() != null
                    && PolicyAgreementActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // The redirect intent is taken off the queue with getNextStartedActivity and used to build
        // the policy screen.
        PolicyAgreementActivity policy = Robolectric.buildActivity(PolicyAgreementActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ((ViewGroup) policy.findViewById(R.id.t_and_c_policy)).getChildAt(0).performClick();
        ((ViewGroup) policy.findViewById(R.id.pp_policy)).getChildAt(0).performClick();
        policy.findViewById(R.id.continue_btn).performClick();
        TestSession.await(policy::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        String profile = AppServers.backend().callAs(me, "me");
        assertTrue(profile, profile.contains("\"accepted_policy\":1"));
    }
}
