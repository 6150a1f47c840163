/*
 * Binds the registration photo-upload layout's views to fields of RegisterPictureUploadFragment
 * and sends their clicks to the fragment's methods. Three views open the take-photo dialog: the
 * upload picture, the bottom upload layout and the change-photo text. The skip text calls
 * skipLastStep and the finish layout calls finishUploadPicture. Each lookup fails if its id is
 * missing from the view passed in, so that view must be the inflated layout that holds all of
 * these ids.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class RegisterPictureUploadFragment_ViewBinding implements Unbinder {

    /**
     * view is the inflated layout root. target must already exist, because its fields are assigned
     * here and the listeners keep a reference to it and call its methods later.
     */
    public RegisterPictureUploadFragment_ViewBinding(final RegisterPictureUploadFragment target, View view) {
        View view1;
        View view2;
        View view3;
        View view4;
        View view5;
        // This view is both a field and a click source, so it is found once, cast for the field
        // and then given its listener.
        view1 = Utils.findRequiredView(view, R.id.iv_register_upload_picture, "field 'imageRegisterUploadPicture' and method 'showTakePhotoDialog'");
        target.imageRegisterUploadPicture = Utils.castView(view1, R.id.iv_register_upload_picture, "field 'imageRegisterUploadPicture'", ImageView.class);
        // DebouncingOnClickListener merges rapid repeated clicks into one, so a quick double tap
        // does not open the dialog twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.showTakePhotoDialog();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.register_bottom_upload_layout, "field 'layoutRegisterBottomUploadPicture' and method 'showTakePhotoDialog'");
        target.layoutRegisterBottomUploadPicture = Utils.castView(view2, R.id.register_bottom_upload_layout, "field 'layoutRegisterBottomUploadPicture'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.showTakePhotoDialog();
            }
        });
        view3 = Utils.findRequiredView(view, R.id.tv_register_upload_skip, "field 'textRegisterUploadSkip' and method 'skipLastStep'");
        target.textRegisterUploadSkip = Utils.castView(view3, R.id.tv_register_upload_skip, "field 'textRegisterUploadSkip'", LatoBoldTextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.skipLastStep();
            }
        });
        // These views only fill fields and get no click handling, so each is found and cast in a
        // single call.
        target.textRegisterUploadPicture = Utils.findRequiredViewAsType(view, R.id.tv_upload_a_picture, "field 'textRegisterUploadPicture'", LoraRegularTextView.class);
        target.textRegisterPrompt = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'textRegisterPrompt'", LatoRegularTextView.class);
        target.layoutRegisterShowPhoto = Utils.findRequiredViewAsType(view, R.id.photoLayout, "field 'layoutRegisterShowPhoto'", RelativeLayout.class);
        target.imageRegisterShowPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'imageRegisterShowPhoto'", RoundedImageView.class);
        // The change-photo text and the finish layout have no field. They are looked up only so
        // that listeners can be attached to them.
        view4 = Utils.findRequiredView(view, R.id.tv_change_photo, "method 'showTakePhotoDialog'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.showTakePhotoDialog();
            }
        });
        view5 = Utils.findRequiredView(view, R.id.layout_register_finish, "method 'finishUploadPicture'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.finishUploadPicture();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
