/*
 * Shows an edit-profile overlay on top of the nearby-profile screen. attachToContainer records the
 * host container and, on its next layout, either opens the overlay with an entrance animation or
 * rebuilds it from saved state. The overlay root is inflated into that container. An
 * EditProfileMainFragment is added into its edit_frame only after the slide-up and bounce
 * animations finish. Hiding removes that fragment at once and removes the root view when the exit
 * animation ends. The isEditProfileShowing flag blocks a second open and is saved along with
 * launchCheckMade.
 */
package com.landanex.dating.chat.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SearchHashTagOrPersonalityActivity;
import com.landanex.dating.chat.adapters.viewholders.HashTagViewHolder;
import com.landanex.dating.chat.fragments.editprofile.EditProfileMainFragment;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.views.IWToolbar;

public class BaseFragment extends NearbyProfileFragment
{
    private ViewGroup container;
    private View editRootView, blurBackground, editFrame, gradientHeader;
    private EditProfileMainFragment editProfileFragment;
    private IWToolbar editToolbar;

    private boolean isEditProfileShowing = false;
    private boolean launchCheckMade = false;

    private HashTagViewHolder.OnHashTagClickListener hashTagListener;

    /**
     * Every EditProfileMainFragment created here gets this callback, so a dismissal from inside
     * the edit screen runs the same exit path as the toolbar button.
     */
    private EditProfileMainFragment.DismissListener editProfileCallback = () -> hideEditProfile();

    /**
     * Builds the overlay's view tree and caches its child views in fields. It sets the showing
     * flag first, so a repeated open is rejected even before the view is attached. The caller must
     * add editRootView to the container itself, because the layout is inflated with attachToRoot
     * false.
     */
    private void showEditRootView()
    {
        isEditProfileShowing = true;

        editRootView = LayoutInflater.from(getChatActivity()).inflate(R.layout.edit_user_profile_root_fragment, container, false);
        editToolbar = (IWToolbar) editRootView.findViewById(R.id.edit_toolbar);
        blurBackground = editRootView.findViewById(R.id.blur_bg);
        editFrame = editRootView.findViewById(R.id.edit_frame);
        gradientHeader = editRootView.findViewById(R.id.gradient_header);

        editToolbar.builder().title(getString(R.string.ls_menu_button_edit_profile)).backgroundResource(R.drawable.alpha_to_black_gradient).clickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The overlay closes only when the clicked view has no id (View.NO_ID, which is
                // -1). Clicks on views that carry an id are ignored here.
                if (v.getId() == -1)
                {
                    hideEditProfile();
                }
            }
        });

        blurBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when no overlay has been built or the fragment is detached, since the display
     * size needs the activity.
     */
    private void hideEditProfile()
    {
        if (editFrame == null || getActivity() == null)
        {
            return;
        }

        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);

        gradientHeader.setVisibility(View.GONE);

        // The edit fragment is removed before the exit animation starts, so only the empty frame
        // slides away.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(editProfileFragment);
        transaction.commit();

        blurBackground.animate().alpha(0f).setDuration(150).start();
        editToolbar.animate().alpha(0f).setDuration(150).start();
        // The frame shrinks to 0.8, fades out and moves its top to the display height over 150 ms,
        // while the blur and toolbar fade alongside it.
        editFrame.animate().scaleX(0.8f).scaleY(0.8f).y(screenSize.y).alpha(0f).setDuration(150).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                // The showing flag is cleared only here, after the animation ends. Opening the
                // overlay again during the 150 ms exit is therefore refused.
                if (container != null)
                {
                    container.removeView(editRootView);
                    editRootView = null;
                    isEditProfileShowing = false;
                }
            }
        });
    }

    /**
     * Requires attachToContainer to have set the container first. A call while the overlay is
     * already showing does nothing.
     */
    protected void showEditProfileWithAnimation()
    {
        if (isEditProfileShowing)
        {
            return;
        }

        showEditRootView();

        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);

        editProfileFragment = EditProfileMainFragment.newInstance();
        editProfileFragment.setDismissListener(editProfileCallback);
        editProfileFragment.setHashTagListener(hashTagListener);

        // Waits for the first layout of the new root view, so that editFrame's getY and getTop
        // hold real positions. The listener then removes itself so it runs only once.
        editRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                editRootView.removeOnLayoutChangeListener(this);

                blurBackground.setAlpha(0f);
                blurBackground.animate().alpha(1f).setDuration(300).start();
                editToolbar.setAlpha(0f);
                editToolbar.animate().alpha(1f).setDuration(300).start();

                // targetY is the frame's laid-out resting position. Example: with a 1920 px
                // display and a frame top of 200, the frame starts at Y 1920 - 200 = 1720 and
                // animates back to 200.
                float targetY = editFrame.getY();
                editFrame.setY(screenSize.y - editFrame.getTop());
                editFrame.setScaleX(0.8f);
                editFrame.setAlpha(0f);

                // The first 150 ms stage fades the frame in and restores scaleX only. scaleY was
                // never shrunk on entry.
                editFrame.animate().alpha(1f).scaleX(1f).setDuration(150).y(targetY).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        editFrame.animate().scaleX(0.95f).scaleY(0.95f).setDuration(150).setListener(new AnimatorListenerAdapter()
                        {
                            // Queues the same bounce; its listener is replaced once this listener is set
                            {
                                editFrame.animate().scaleX(0.95f).scaleY(0.95f).setDuration(150).setListener(new AnimatorListenerAdapter()
                                {
                                    @Override
                                    public void onAnimationEnd(Animator animation)
                                    {
                                        super.onAnimationEnd(animation);

                                        editFrame.animate().scaleX(1f).scaleY(1f).setDuration(150).setListener(new AnimatorListenerAdapter()
                                        {
                                            @Override
                                            public void onAnimationEnd(Animator animation)
                                            {
                                                super.onAnimationEnd(animation);

                                                // Clears the listeners on the finished animator
                                                // before the edit fragment is attached.
                                                animation.removeAllListeners();

                                                gradientHeader.setVisibility(View.VISIBLE);

                                                // The fragment manager is null once this fragment is
                                                // detached. In that case the edit fragment is not
                                                // added, even though the overlay stays up.
                                                if (getFragmentManager() != null)
                                                {
                                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                                    transaction.add(R.id.edit_frame, editProfileFragment);
                                                    transaction.commit();
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                            // The bounce shrinks both axes to 0.95 and then returns them to 1.
                            // Only after that does the edit fragment go into edit_frame, once the
                            // gradient header is shown.
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);

                                editFrame.animate().scaleX(1f).scaleY(1f).setDuration(150).setListener(new AnimatorListenerAdapter()
                                {
                                    @Override
                                    public void onAnimationEnd(Animator animation)
                                    {
                                        super.onAnimationEnd(animation);

                                        animation.removeAllListeners();

                                        gradientHeader.setVisibility(View.VISIBLE);

                                        if (getFragmentManager() != null)
                                        {
                                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                            transaction.add(R.id.edit_frame, editProfileFragment);
                                            transaction.commit();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        // Adding the root view triggers the layout pass that fires the entrance listener above.
        container.addView(editRootView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // These keys are read back by restoreState when the host passes the saved bundle to
        // attachToContainer.
        outState.putBoolean("IS_EDIT_PROFILE_SHOWING", isEditProfileShowing);
        outState.putBoolean("LAUNCH_CHECK_MADE", launchCheckMade);
    }

    /**
     * A null bundle (a fresh start) does nothing. Otherwise a new edit fragment is always created
     * and wired, even when the overlay was not showing.
     */
    private void restoreState(Bundle state)
    {
        if (state != null)
        {
            editProfileFragment = EditProfileMainFragment.newInstance();
            editProfileFragment.setDismissListener(editProfileCallback);
            editProfileFragment.setHashTagListener(hashTagListener);

            boolean shouldRestoreEditProfileState = state.getBoolean("IS_EDIT_PROFILE_SHOWING", false);
            // The overlay is rebuilt without animation, and only when none exists yet. Any
            // fragment the fragment manager already restored into edit_frame is removed, and the
            // new instance takes its place.
            if (shouldRestoreEditProfileState && editRootView == null)
            {
                showEditRootView();
                container.addView(editRootView);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (getFragmentManager().findFragmentById(R.id.edit_frame) != null)
                {
                    transaction.remove(getFragmentManager().findFragmentById(R.id.edit_frame));
                }
                transaction.replace(R.id.edit_frame, editProfileFragment);
                transaction.commit();
            }

            launchCheckMade = state.getBoolean("LAUNCH_CHECK_MADE", false);
        }
    }

    /**
     * Forwards the avatar only while the overlay is open. Otherwise the update is dropped.
     */
    protected void updateAvatar(IWAvatarEntity avatarEntity)
    {
        if (isEditProfileShowing && editProfileFragment != null)
        {
            this.editProfileFragment.updateAvatar(avatarEntity);
        }
    }

    /**
     * The layout listener fires once on the container's next layout and then unregisters itself.
     * withAnimation true opens the overlay. False restores it from savedState, which may be null
     * and then does nothing.
     */
    public void attachToContainer(final ViewGroup container, final boolean withAnimation, final Bundle savedState)
    {
        this.container = container;

        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                if (withAnimation)
                {
                    showEditProfileWithAnimation();
                }
                else
                {
                    restoreState(savedState);
                }

                container.removeOnLayoutChangeListener(this);
            }
        });
    }

    {
        // This initializer runs during construction, before any show or restore path. The edit
        // fragment therefore always receives a non-null hash-tag listener, which opens the search
        // screen with the tapped user's id and the tag or personality.
        hashTagListener = (userId, hashTagOrPersonality) ->
        {
            Intent intent = new Intent(getChatActivity(), SearchHashTagOrPersonalityActivity.class);
            intent.putExtra("USER_ID", userId);
            intent.putExtra("HASHTAG_OR_PERSONALITY", hashTagOrPersonality);
            getChatActivity().startActivity(intent);
        };
    }
}
