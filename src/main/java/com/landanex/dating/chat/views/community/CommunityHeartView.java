/*
 * A heart button for voting on a user: it shows activeIcon for a user already voted and
 * inactiveIcon otherwise. The view intercepts and consumes every touch, and the touch listener
 * that setUserVote registers drives a press fade, a release animation and the listener callback.
 * setUserVote must run before any touch, because onTouch reads user, and ACTION_UP or
 * ACTION_CANCEL reuse the animator built on ACTION_DOWN.
 */
package com.landanex.dating.chat.views.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.fragments.community.CommunityUserListener;
import com.landanex.dating.chat.models.UsersEntity;

public class CommunityHeartView extends FrameLayout implements View.OnTouchListener {

    private ImageView activeIcon;
    private ImageView inactiveIcon;
    private LottieAnimationView lottieView;
    private ViewAnimationBuilder heartAnimator;

    private UsersEntity user;
    private CommunityUserListener listener;

    public CommunityHeartView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.community_heart_layout, this);

        activeIcon = rootView.findViewById(R.id.iv_community_heart_view_active);
        inactiveIcon = rootView.findViewById(R.id.iv_community_heart_view_inactive);
        lottieView = rootView.findViewById(R.id.lottie_animation_view_community_heart_view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch at this view, so the icons inside it never handle them.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch listener stays registered after a vote, so this check is what makes a voted
        // user's heart ignore touches; the touch is still consumed.
        if (!user.hasBeenVoted()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lottieView.setVisibility(GONE);
                    ViewAnimationBuilder builder = new ViewAnimationBuilder(inactiveIcon);

                    builder.show();
                    // On press the inactive icon fades from full alpha to 0.4 over 200 ms.
                    builder.alpha(1, 0.4f);
                    builder.setDuration(200);

                    heartAnimator = builder;
                    heartAnimator.start2();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    lottieView.setVisibility(GONE);
                    heartAnimator.setDuration(200);
                    // A cancelled gesture runs the press animation in reverse and sends nothing to
                    // the listener.
                    heartAnimator.reverse();
                    break;
                case MotionEvent.ACTION_UP:
                    heartAnimator.setDuration(200);
                    heartAnimator.reverse();
                    // On release the inactive icon is hidden and the Lottie animation plays in its
                    // place before the listener receives the user.
                    inactiveIcon.setVisibility(GONE);

                    lottieView.setVisibility(VISIBLE);
                    lottieView.playAnimation();
                    if (listener != null)
                        listener.onUserAction(user);
                    break;
            }
        }
        return true;
    }

    public void setCommunityItemListener(CommunityUserListener listener) {
        this.listener = listener;
    }

    public void setUserVote(UsersEntity user) {
        this.user = user;
        // The Lottie view is hidden in both branches; only a release in onTouch shows it.
        if (this.user.hasBeenVoted()) {
            activeIcon.setVisibility(VISIBLE);
            inactiveIcon.setVisibility(GONE);

            lottieView.setVisibility(GONE);
        } else {
            activeIcon.setVisibility(GONE);
            inactiveIcon.setVisibility(VISIBLE);

            lottieView.setVisibility(GONE);

            setOnTouchListener(this);
        }
    }

    public CommunityHeartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityHeartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
