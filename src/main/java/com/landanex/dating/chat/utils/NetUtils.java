/*
 * Reports whether the active network is available or on Wi-Fi. As a broadcast receiver it also
 * posts a FlagHolder on the default EventBus whenever availability differs from the last value it
 * recorded. That static flag starts as true, so the first broadcast posts only if the network is
 * down by then. The context-free checks use the IWApplication instance.
 */
package com.landanex.dating.chat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.o.flags.FlagHolder;

import de.greenrobot.event.EventBus;

public class NetUtils extends BroadcastReceiver {

    private static boolean networkAvailable = true;

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(IWApplication.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo2(context);
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo2(context);
        // type 1 is ConnectivityManager.TYPE_WIFI
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && 1 == activeNetworkInfo.getType();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Compares against the process-wide last known state, so broadcasts with no change post
        // nothing. The flag is updated only after posting.
        if (networkAvailable != isNetworkAvailable()) {
            EventBus.getDefault().post(new FlagHolder(isNetworkAvailable()));
            networkAvailable = isNetworkAvailable();
        }
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(IWApplication.getInstance());
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and both callers treat that as
     * unavailable.
     */
    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
