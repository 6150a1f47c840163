/*
 * Reads the Play install referrer once per fetchReferrer call and forwards it to the Adjust SDK's
 * default instance. A lazily created single instance holds the most recent InstallReferrerClient.
 * The connection callback uses that client to read the referrer and then close the connection.
 */
package com.landanex.dating.chat.referrer;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import d.s.a.f_2;

public class InstallReferrerManager {
    private InstallReferrerClient referrerClient;
    private static InstallReferrerManager instance;


    private InstallReferrerManager() {
    }

    public static InstallReferrerManager getInstance() {
        if (instance == null) {
            synchronized (InstallReferrerManager.class) {
                if (instance == null) {
                    instance = new InstallReferrerManager();

                }
            }
        }
        return instance;
    }

    public void fetchReferrer(final Context context) {
        // Each call builds a new client and overwrites the field, so the callback reads from
        // whichever client was stored last.
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only the OK response code is handled; any other code does nothing.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            Adjust.getDefaultInstance().sendReferrer(referrerUrl, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            f_2.c(">>>> e: " + e.getMessage());
                        } finally {
                            // The connection is closed whether or not reading or forwarding the
                            // referrer threw.
                            referrerClient.endConnection();
                        }
                        break;
                }
            }


            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
