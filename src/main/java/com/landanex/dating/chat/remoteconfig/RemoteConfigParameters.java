/*
 * Holds the last applied Remote Config values in a singleton, so other code can read them without
 * going back to Firebase. load reads all three values through a fresh RemoteConfigReader and
 * stores them, then passes a toString summary to f_2.a. Until load runs, both flags are false and
 * the Cloudinary format is null.
 */
package com.landanex.dating.chat.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d.s.a.f_2;

public final class RemoteConfigParameters {

    private static volatile RemoteConfigParameters instance;

    private boolean hometownLocationCheckCache;
    private boolean perfDisable;
    private String cloudinaryFetchFormat;

    /**
     * Replaced on each load; the getters return the stored values, not live reads through this
     * reader.
     */
    private RemoteConfigReader reader;

    private RemoteConfigParameters() {

    }

    public static RemoteConfigParameters getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigParameters.class) {
                if (instance == null) {
                    instance = new RemoteConfigParameters();
                }
            }
        }
        return instance;
    }

    /**
     * Each call overwrites all three values, so a later load fully replaces an earlier one.
     */
    public void load(FirebaseRemoteConfig remoteConfig) {
        reader = new RemoteConfigReader(remoteConfig);

        setHometownLocationCheckCache(reader.isHometownLocationCheckCache());
        setPerfDisable(reader.isPerfDisable());
        setCloudinaryFetchFormat(reader.getCloudinaryFetchFormat());

        f_2.a("FireBaseRemoteConfigParameters: " + this.toString());
    }

    public boolean isHometownLocationCheckCache() {
        return hometownLocationCheckCache;
    }

    public boolean isPerfDisable() {
        return perfDisable;
    }

    @Override
    public String toString() {
        return "FireBaseRemoteConfigParameters{" +
                "isHometownLocationCheckCache=" + hometownLocationCheckCache +
                ", isPerfDisable=" + perfDisable +
                ", cloudinaryFetchFormat='" + cloudinaryFetchFormat + '\'' +
                '}';
    }

    /**
     * The public setters let code outside load change a value, and the next load overwrites it.
     */
    public void setPerfDisable(boolean perfDisable) {
        this.perfDisable = perfDisable;
    }

    public void setHometownLocationCheckCache(boolean hometownLocationCheckCache) {
        this.hometownLocationCheckCache = hometownLocationCheckCache;
    }

    public String getCloudinaryFetchFormat() {
        return cloudinaryFetchFormat;
    }

    public void setCloudinaryFetchFormat(String cloudinaryFetchFormat) {
        this.cloudinaryFetchFormat = cloudinaryFetchFormat;
    }
}
