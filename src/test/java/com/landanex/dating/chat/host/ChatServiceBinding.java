package com.landanex.dating.chat.host;

import android.app.Application;
import android.content.ComponentName;

import com.landanex.dating.chat.xmpp.XMPPService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Does what Android does when an activity binds XMPPService: Robolectric creates no service for
 * bindService by itself, so this creates the app's XMPPService and hands its binder to every bind.
 */
public final class ChatServiceBinding {

    private ChatServiceBinding() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        XMPPService service = Robolectric.buildService(XMPPService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, XMPPService.class), service.onBind(null));
    }
}
