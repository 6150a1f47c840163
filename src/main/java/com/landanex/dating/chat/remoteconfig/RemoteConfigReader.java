/*
 * Reads three Remote Config keys by name from one FirebaseRemoteConfig instance; each getter
 * queries it when called, so results reflect the current values.
 */
package com.landanex.dating.chat.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigReader {

    private FirebaseRemoteConfig remoteConfig;

    public RemoteConfigReader(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public String getCloudinaryFetchFormat() {
        return remoteConfig.getString("cloudinary_fetch_format");
    }

    public boolean isHometownLocationCheckCache() {
        return remoteConfig.getBoolean("hometown_location_check_cache");
    }

    public boolean isPerfDisable() {
        return remoteConfig.getBoolean("perf_disable");
    }
}
