/*
 * Sets up Firebase Remote Config and applies its values, and initialize has to run first.
 * initialize initializes the Firebase app, passes R.xml.remote_config_defaults to the config, and
 * sets Performance Monitoring collection from perf_disable. fetchConfig then starts a request and,
 * when it finishes, copies the values into RemoteConfigParameters. Those values then go to
 * Performance Monitoring and to CloudinaryImageUrl.
 */
package com.landanex.dating.chat.remoteconfig;

import android.content.Context;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;

import d.s.a.f_2;

public final class RemoteConfigManager {

    private static volatile RemoteConfigManager instance;

    private RemoteConfigParameters config;

    private RemoteConfigManager() {
        // Shares the RemoteConfigParameters singleton, so values applied here are the ones every
        // other reader of that singleton sees.
        config = RemoteConfigParameters.getInstance();
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
        com.google.firebase.FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.a(R.xml.remote_config_defaults);

        // A true flag turns collection off and false turns it on.
        if (remoteConfig.getBoolean("perf_disable")) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        }
    }

    public void fetchConfig(BaseActivity activity) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // The listener is scoped to the activity, so it is removed when the activity stops, and
        // applyConfig may then not run for this request.
        remoteConfig.c().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                f_2.a("FireBaseRemoteConfigManager Config params updated: " + task.getResult());
            } else {
                f_2.b("FireBaseRemoteConfigManager Fetch failed");
            }
            // Runs on failure too, so whatever values the config holds at that point are still
            // applied.
            applyConfig(remoteConfig);
        });
    }

    private void applyConfig(FirebaseRemoteConfig remoteConfig) {
        config.load(remoteConfig);

        if (config.isPerfDisable()) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        }

        String format = config.getCloudinaryFetchFormat();
        CloudinaryImageUrl.getInstance().setFormat(format);
    }
}
