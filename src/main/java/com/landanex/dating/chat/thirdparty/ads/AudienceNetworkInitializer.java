/*
 * Starts the Audience Network SDK if it is not yet initialized, with the class itself acting as
 * the init callback that logs the result message.
 */
package com.landanex.dating.chat.thirdparty.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import d.s.a.f_2;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    public static void init(Context context) {
        // The check keeps repeated calls from starting another initialization and registering
        // another listener.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        f_2.a("FBAudienceNetwork", result.getMessage());
    }
}
