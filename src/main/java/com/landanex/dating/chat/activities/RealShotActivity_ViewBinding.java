/*
 * Finds the camera screen's views by id and stores them in the activity's fields. It also wires
 * the retake and upload buttons to retakePhoto and uploadPhoto. findRequiredView and
 * findRequiredViewAsType fail when an id is missing or a view has another type.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.AspectFrameLayout;
import com.landanex.dating.chat.views.camera.CameraSurfaceView;

public class RealShotActivity_ViewBinding implements Unbinder {
    public RealShotActivity_ViewBinding(RealShotActivity realShotActivity, View view) {
        realShotActivity.cameraSurfaceView = Utils.findRequiredViewAsType(view, R.id.camera_surface_view, "field 'cameraSurfaceView'", CameraSurfaceView.class);
        realShotActivity.cameraPreview = Utils.findRequiredViewAsType(view, R.id.camera_preview, "field 'cameraPreview'", ImageView.class);
        realShotActivity.iwToolbar = Utils.findRequiredViewAsType(view, R.id.iw_toolbar, "field 'iwToolbar'", Toolbar.class);
        realShotActivity.aspectFrameLayout = Utils.findRequiredViewAsType(view, R.id.aspect_frame_layout, "field 'aspectFrameLayout'", AspectFrameLayout.class);
        realShotActivity.realShotInfoIcon = Utils.findRequiredViewAsType(view, R.id.real_shot_info_icon, "field 'realShotInfoIcon'", ImageView.class);
        realShotActivity.btnShutter = Utils.findRequiredViewAsType(view, R.id.btn_shutter, "field 'btnShutter'", ImageButton.class);
        // One lookup serves both the field and the click listener; the description names both so
        // that a failure message points to each.
        View retakeView = Utils.findRequiredView(view, R.id.retake_btn, "field 'retakeBtn' and method 'retakePhoto'");
        realShotActivity.retakeBtn = Utils.castView(retakeView, R.id.retake_btn, "field 'retakeBtn'", LatoRegularTextView.class);
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls retakePhoto once.
        retakeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                realShotActivity.retakePhoto(view2);
            }
        });
        View uploadView = Utils.findRequiredView(view, R.id.upload_btn, "field 'uploadBtn' and method 'uploadPhoto'");
        realShotActivity.uploadBtn = Utils.castView(uploadView, R.id.upload_btn, "field 'uploadBtn'", LatoRegularTextView.class);
        // Uses the same debouncing, so a double tap does not call uploadPhoto, and with it
        // setResult and finish, twice.
        uploadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                realShotActivity.uploadPhoto(view2);
            }
        });
        realShotActivity.retakeLayout = Utils.findRequiredViewAsType(view, R.id.retake_layout, "field 'retakeLayout'", LinearLayout.class);
        realShotActivity.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    }

    /**
     * Clears neither the fields nor the click listeners.
     */
    @Override
    public void unbind() {
    }
}
