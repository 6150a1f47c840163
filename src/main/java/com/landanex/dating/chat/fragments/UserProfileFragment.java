/*
 * Shows one photo from a gallery list at a given position. Unapproved photos are marked with an
 * icon, and the image is loaded at a 9:16 ratio and cached in memory. A confirmed single tap opens
 * the full-screen gallery at the same position. newInstance supplies the position and list, and an
 * optional EnabledChecker set by the host can veto the tap.
 */
package com.landanex.dating.chat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.FullScreenGalleryActivity;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageCacheManager;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;

public class UserProfileFragment extends BaseFragment2 {
    ImageView userProfilePhoto;

    ImageView notApprovalIcon;

    private ArrayList<IWAvatarEntity> photos;
    private int photoPosition;
    private EnabledChecker enabledChecker;

    public UserProfileFragment() {
        // Required empty public constructor
    }

    public static UserProfileFragment newInstance(int position, ArrayList<IWAvatarEntity> photos) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("gallery_photo", photos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_profile_photo, container, false);
        ButterKnife.bind(this, view);

        photos = (ArrayList<IWAvatarEntity>) getArguments().getSerializable("gallery_photo");
        photoPosition = getArguments().getInt("position");

        // An empty list leaves the view blank with no tap handler. Otherwise position must be a
        // valid index into the list.
        if (ListUtils.isNotEmpty(photos)) {
            IWAvatarEntity photo = photos.get(photoPosition);

            if (!AccountHelper.isPhotoApproved(photo.getAudited())) {
                notApprovalIcon.setVisibility(View.VISIBLE);
            } else {
                notApprovalIcon.setVisibility(View.GONE);
            }

            // Loading is skipped when the photo has no public id, and the view is left without an
            // image.
            if (photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getPublic_id())) {
                final String url = photo.getImage().getPublic_id();
                final String cloudinaryUrl = CloudinaryImageUrl.getInstance().getUrl(url, CloudinaryImageUrl.ImageRatio.RATIO_9_16);

                ImageLoader.loadUrlCropped(cloudinaryUrl, userProfilePhoto, true, getChatActivity(),
                        new ImageLoader.LoadCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                // The loaded bitmap is stored in the memory cache under the same
                                // URL that was requested.
                                ImageCacheManager.getInstance().putMemoryBitmap(cloudinaryUrl, bitmap);
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }

            // The listener copies enabledChecker now, so setEnabledChecker must be called before
            // the view is created for the checker to take effect.
            GestureDetector detector = new GestureDetector(getChatActivity(), new GalleryTapListener(getChatActivity(), enabledChecker, photos, photoPosition));
            userProfilePhoto.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }

        return view;
    }

    public void setEnabledChecker(EnabledChecker enabledChecker) {
        this.enabledChecker = enabledChecker;
    }

    static class GalleryTapListener extends GestureDetector.SimpleOnGestureListener {
        private Activity activity;
        private ArrayList<IWAvatarEntity> photos;
        private int photoPosition;
        private EnabledChecker enabledChecker;

        public GalleryTapListener(Activity context, EnabledChecker enabledChecker, ArrayList<IWAvatarEntity> photos, int photoPosition) {
            this.activity = context;
            this.enabledChecker = enabledChecker;
            this.photos = photos;
            this.photoPosition = photoPosition;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A null checker counts as enabled, so the tap always opens the gallery.
            if (enabledChecker != null && !enabledChecker.isEnabled()) {
                return false;
            }

            Intent intent = new Intent(activity, FullScreenGalleryActivity.class);
            intent.putExtra("GALLERY_PHOTO_INDEX", photoPosition);
            intent.putExtra("GALLERY_PHOTO_LIST", photos);
            activity.startActivity(intent);
            return false;
        }
    }

    public interface EnabledChecker {
        boolean isEnabled();
    }
}
