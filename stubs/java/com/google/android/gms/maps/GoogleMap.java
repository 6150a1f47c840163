// Stands in for the Maps SDK (Google Play services): the map's state without drawing. It keeps
// the camera position and the markers; camera moves (the app's or a drag on the map's view) tell
// the registered move-started and idle listeners, a tap near a marker tells the marker listener,
// and a snapshot is a blank bitmap of the view's size.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    /** A tap this close to a marker (in dp) hits it. */
    private static final float MARKER_HIT_DP = 24f;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraIdleListener idleListener;
    private float touchX;
    private float touchY;
    private boolean dragging;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The flag is only stored here and draws nothing, while the Maps SDK shows the location layer
     * and throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        startMove(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        camera = update.position;
        idle();
    }

    /** Arrives at once: there are no animation frames to draw. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        // The bitmap is blank, and at least 1 by 1 even before layout, where the Maps SDK gives a
        // rendering of the map.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    /** Touches on the map's view: a drag moves the camera (a gesture), a tap hits the nearest marker. */
    boolean onTouch(MotionEvent event) {
        // Only single-finger drags and taps are handled; there is no pinch zoom, rotation or fling
        // as in the Maps SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    startMove(OnCameraMoveStartedListener.REASON_GESTURE);
                }
                double degrees = degreesPerPixel();
                LatLng target = camera.target;
                camera = CameraPosition.fromLatLngZoom(new LatLng(
                        target.latitude + (event.getY() - touchY) * degrees * Math.cos(Math.toRadians(target.latitude)),
                        target.longitude - (event.getX() - touchX) * degrees), camera.zoom);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    idle();
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        touchX = event.getX();
        touchY = event.getY();
        return true;
    }

    private void tap(float x, float y) {
        double degrees = degreesPerPixel();
        double best = MARKER_HIT_DP * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            double dx = view.getWidth() / 2.0 + (p.longitude - camera.target.longitude) / degrees - x;
            double dy = view.getHeight() / 2.0 - (p.latitude - camera.target.latitude)
                    / (degrees * Math.cos(Math.toRadians(camera.target.latitude))) - y;
            if (Math.hypot(dx, dy) <= best) {
                best = Math.hypot(dx, dy);
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) {
            // The returned value is ignored, whereas the Maps SDK, on false, centers the camera on
            // the marker and opens its info window.
            markerClickListener.onMarkerClick(hit);
        }
    }

    /** Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom level. */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density);
    }

    private void startMove(int reason) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
    }

    private void idle() {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }
}
