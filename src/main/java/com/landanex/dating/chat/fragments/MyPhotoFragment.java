/*
 * Shows one gallery photo full screen inside FullScreenGalleryActivity, which onAttach requires as
 * the host. newInstance stores the photo's public id and an animation flag as arguments.
 * onCreateView turns the id into an image URL and loads it into a zoomable PhotoView; once loaded,
 * an entry animation may play that ends by locking the activity. Tapping the photo finishes the
 * activity.
 */
package com.landanex.dating.chat.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.FullScreenGalleryActivity;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;

public class MyPhotoFragment extends Fragment {

    PhotoView myProfilePhoto;

    /**
     * Read from the showAnimation argument and cleared when the entry animation ends, so it plays
     * at most once per view.
     */
    boolean animateOnShow;

    private FullScreenGalleryActivity galleryActivity;

    private String getPublicId() {
        return getArguments().getString("publicId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity makes this cast throw ClassCastException.
        galleryActivity = (FullScreenGalleryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_my_photo, container, false);
        ButterKnife.bind(this, view);

        this.animateOnShow = getArguments().getBoolean("showAnimation");

        String publicId = getPublicId();

        // With an empty or missing id nothing is loaded, but the tap handler is still set.
        if (!TextUtils.isEmpty(publicId)) {
            final String imageUrl = CloudinaryImageUrl.getInstance().getUrl(publicId, CloudinaryImageUrl.ImageRatio.WIDTH_828_SCALE_NO_FACE_DETECTION);

            ImageLoader.loadUrlFromFragmentWithCallback(imageUrl, myProfilePhoto, this, new ImageLoader.LoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // The animation is skipped while the activity reports a splash screen.
                    if (animateOnShow && !galleryActivity.isSplashScreen()) {
                        animateIntoPlace(myProfilePhoto);
                    }
                }

                @Override
                public void onError() {
                    d.s.a.f_2.b("FullScreenGalleryActivity load : " + imageUrl + " error ");
                }
            });
        }

        myProfilePhoto.setOnPhotoTapListener((view1, x, y) -> getActivity().finish());

        return view;
    }

    public static MyPhotoFragment newInstance(String publicId, boolean animateOnShow) {
        MyPhotoFragment myPhotoFragment = new MyPhotoFragment();

        Bundle args = new Bundle();
        args.putString("publicId", publicId);
        args.putBoolean("showAnimation", animateOnShow);
        myPhotoFragment.setArguments(args);

        return myPhotoFragment;
    }

    /**
     * Shrinks the image from 1.3 to normal size over 500 ms while changing its alpha; at the end
     * it clears animateOnShow and locks the activity only if it still exists and is not finishing.
     */
    private void animateIntoPlace(ImageView img) {
        ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder(img);
        animationBuilder.scaleX(1.3f, 1f);
        animationBuilder.scaleY(1.3f, 1f);
        animationBuilder.setDuration(500L);
        animationBuilder.alpha(new float[]{0, 255});
        animationBuilder.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateOnShow = false;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    galleryActivity.setLocked(true);
                }
            }
        });
        animationBuilder.start2();
    }
}
