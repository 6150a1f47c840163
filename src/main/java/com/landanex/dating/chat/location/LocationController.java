/*
 * Wraps a GoogleLocationService built with a fixed delay of 20000 and the caller object, and gates
 * location work behind runtime permission checks. A client first calls requestLocationPermission.
 * It reports through LocationPermissionCallback whether the provider is unavailable, the
 * permission was already held, or the user granted or denied it. Then startLocationJob hands a
 * LocationJob to the activity's forwardEvent, and the job's run step starts the service locating.
 * The activity passed at construction serves both for permission checks and as the job's context.
 */
package com.landanex.dating.chat.location;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.ContextJob;
import com.landanex.dating.chat.utils.PermissionHelper;

import d.f.a.a.o_2;

public final class LocationController {

    /**
     * Created once in the constructor and shared by isRunning, requestLocationPermission and the
     * job built in startLocationJob.
     */
    private final GoogleLocationService helper;
    private final BaseActivity activity;
    private static final int TIME_DELAY = 20000;

    public LocationController(BaseActivity activity, Object caller) {
        this(activity, TIME_DELAY, caller);
    }

    /**
     * Reports the running state of GoogleLocationService.
     */
    public boolean isRunning() {
        return helper.isRunning();
    }

    /**
     * The checks here fire onPermissionMissing or onAlreadyGranted directly, while onSelected and
     * onPermissionDenied come from the result of the permission request.
     */
    public interface LocationPermissionCallback {
        void onAlreadyGranted();

        void onSelected();

        void onPermissionDenied();

        void onPermissionMissing();
    }

    private LocationController(BaseActivity activity, int timeDelay, Object caller) {
        this.helper = new GoogleLocationService(timeDelay, caller);
        this.activity = activity;
    }

    public boolean hasLocationPermission() {
        return PermissionHelper.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final boolean hasFineLocationPermission() {
        return PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void requestLocationPermission(final LocationPermissionCallback callback, Fragment fragment) {
        // The provider check runs before the permission check, so an unavailable provider reports
        // onPermissionMissing even when permission is already held.
        if (!helper.isProviderAvailable()) {
            // A null callback is allowed, and every branch checks it before calling.
            if (callback != null) {
                callback.onPermissionMissing();
            }
            return;
        }
        // check if permission is already granted
        if (hasLocationPermission()) {
            if (callback != null) {
                callback.onAlreadyGranted();
            }
        } else {
            // request permission and handle return value
            PermissionHelper.requestPermissions(
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (callback != null) {
                                callback.onSelected();
                            }
                        }

                        @Override
                        public void reject() {
                            if (callback != null) {
                                callback.onPermissionDenied();
                            }
                        }
                    }, fragment, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Queues a job that starts locating the user.
     */
    public void startLocationJob() {
        // The anonymous job ignores the ApiClient it receives and only starts the shared helper
        // locating when its runLocationTask is invoked from l().
        activity.forwardEvent(new LocationJob(activity) {
            @Override
            protected void runLocationTask(ApiClient kokoService) {
                helper.startLocating();
            }

            @Override
            public String getJobName() {
                return "GetLocationJob";
            }
        });
    }

    public abstract static class LocationJob extends ContextJob {

        public LocationJob(Context context) {
            super(createParams(), context);
        }

        /**
         * Builds the o_2 handed to ContextJob with 1 as its argument. "location_group" is passed
         * both as a single string and as a one-element array, and h() is called before returning.
         */
        private static o_2 createParams() {
            final o_2 params = new o_2(1);
            params.a("location_group");
            params.a(new String[]{"location_group"});
            params.h();
            return params;
        }

        @Override
        public void l() throws Throwable {
            // super.l() runs before the task, and each run creates a fresh ApiClient bound to the
            // application instance.
            super.l();
            runLocationTask(new ApiClient(IWApplication.getInstance()));
        }

        protected abstract void runLocationTask(ApiClient kokoService);
    }
}
