/*
 * Shows a full-screen dialog that announces a mutual crush, animated from two coloured panels, two
 * avatars and two vote icons. Static factories pack the crush's data into arguments. onCreateView
 * reads them back, and setUpViews fills the views and tracks the screen. After the first layout
 * pass, animateIn starts a chain in which animationEndListener runs each step from the step stored
 * in animationStep when the previous animation ends. The buttons either report the chosen user to
 * the parent fragment or event bus, or play animateOut and then dismiss.
 */
package com.landanex.dating.chat.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.vote.IWVoteModel;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.values.LongHolder;
import com.landanex.dating.chat.views.CrushAnimationTriangle;
import com.landanex.dating.chat.views.animatingview.DiamondAnimatingImageView;
import com.landanex.dating.chat.views.animatingview.SlidingImage;

import d.s.a.f_2;
import de.greenrobot.event.EventBus;

public class CrushAnimationFragment extends DialogFragment {

    /**
     * Public so the generated binding class can assign them during ButterKnife.bind; they are null
     * until onCreateView binds the layout.
     */
    public DiamondAnimatingImageView myAvatarImageView;
    public DiamondAnimatingImageView crushAvatarImageView;
    public SlidingImage myVoteIcon;
    public SlidingImage crushVoteIcon;
    public SlidingImage myVoteIconIcon;
    public SlidingImage crushIconIcon;
    public View topView;
    public View bottomView;
    public View crushTextView;
    public View userOneView;
    public View userTwoView;
    public View startChattingButton;
    public View chattingOr;
    public View continueVoting;

    /**
     * Id of the user passed to the factory (the crush), not of the viewer; it is posted on the
     * event bus and passed to the start-chatting listener.
     */
    private long userId;
    private String userAvatarUrl;
    private int userGender;
    private String crushAvatarUrl;
    private int crushGender;
    private int userCategory;
    private int crushCategory;
    /**
     * Off-screen positions of the two panels, recorded in animateIn after prepareTopAndBottomViews
     * moves them; animateOut and resetAndDismiss slide the views back toward these values.
     */
    private float topViewY;
    private float bottomViewY ;
    private View rootView;
    private ImageView topTrianglesView;

    public CrushAnimationFragment() {
    }

    /**
     * Picks the tracking code and the continue-button text in setUpViews, and is passed through to
     * onStartChatting.
     */
    private boolean isVote;


    public void continueVotingOnClick() {
        animateOutAndDismiss();
    }

    public void crushProfileOnClick() {
        // Hands the crush id, wrapped in a LongHolder, to the event bus before the closing animation starts.
        EventBus.getDefault().post(new LongHolder(userId));
        animateOutAndDismiss();
    }

    /**
     * Reads the avatar chain without a null check, whereas the UsersEntity overload stores an
     * empty public id when the avatar is missing, which setUpViews turns into a gender
     * placeholder.
     */
    public static CrushAnimationFragment newInstance(IWVoteModel.IWVoteModelUser user, String avatarUrl, int userGender, int userCategory, boolean isVote) {
        CrushAnimationFragment crushAnimationFragment = new CrushAnimationFragment();
        final Bundle args = new Bundle();
        args.putLong("USER_ID", user.getUser_id());
        args.putString("USER_AVATAR", avatarUrl);
        args.putInt("USER_GENDER", userGender);
        args.putString("CRUSH_AVATAR", user.getAvatar().getImage().getPublic_id());
        args.putInt("CRUSH_GENDER", user.getGender());
        args.putInt("USER_CAT", userCategory);
        args.putBoolean("IS_VOTE", isVote);
        // The received vote supplies the crush's category; without it the factory throws
        // IllegalArgumentException and no fragment is returned.
        if (user.getReceived_vote() != null) {
            args.putInt("CRUSH_CAT", user.getReceived_vote().getCategory());
        } else {
            throw new IllegalArgumentException("user.getReceived_vote() == null");
        }
        crushAnimationFragment.setArguments(args);
        return crushAnimationFragment;
    }

    public static CrushAnimationFragment newInstance(UsersEntity user, String avatarUrl, int userGender, int userCategory, boolean isVote) {
        CrushAnimationFragment crushAnimationFragment = new CrushAnimationFragment();
        final Bundle args = new Bundle();
        args.putLong("USER_ID", user.getUser_id());
        args.putString("USER_AVATAR", avatarUrl);
        args.putInt("USER_GENDER", userGender);
        if (user.getAvatar() != null) {
            args.putString("CRUSH_AVATAR", user.getAvatar().getImage().getPublic_id());
        } else {
            args.putString("CRUSH_AVATAR", "");
        }

        args.putInt("CRUSH_GENDER", user.getGender());
        args.putInt("USER_CAT", userCategory);
        if (user.getReceived_vote() != null) {
            args.putInt("CRUSH_CAT", user.getReceived_vote().getCategory());
        } else {
            throw new IllegalArgumentException("user.getReceived_vote() == null");
        }
        args.putBoolean("IS_VOTE", isVote);

        crushAnimationFragment.setArguments(args);
        return crushAnimationFragment;
    }

    /**
     * Uses a frameless Holo Light theme so the layout covers the whole window.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        // The listener comes from the parent fragment; if the parent does not implement
        // StartChattingListener, the cast fails, the error is logged and startChattingOnClick then
        // does nothing.
        try {
            startChattingListener = (StartChattingListener) getParentFragment();
        } catch (ClassCastException e) {
            f_2.b("CrushAnimationFragment " + e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Binding runs before the arguments are read so that setUpViews can use both the bound
        // view fields and the argument values.
        rootView = inflater.inflate(R.layout.its_a_crush_view, container, false);
        ButterKnife.bind(this, rootView);
        userId = getArguments().getLong("USER_ID");
        userAvatarUrl = getArguments().getString("USER_AVATAR");
        userGender = getArguments().getInt("USER_GENDER");
        crushAvatarUrl = getArguments().getString("CRUSH_AVATAR");
        crushGender = getArguments().getInt("CRUSH_GENDER");
        userCategory = getArguments().getInt("USER_CAT");
        crushCategory = getArguments().getInt("CRUSH_CAT");
        isVote = getArguments().getBoolean("IS_VOTE");
        setUpViews();
        // The slide-in depends on measured view heights, which are zero before layout, so
        // animateIn waits for the first global layout and then removes the listener so it runs
        // only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                animateIn();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // getDialog() can return null when the fragment is not shown as a dialog; the resulting
        // NullPointerException is caught and printed so the view is still returned.
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch(NullPointerException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Dismisses only when the bottom panel's slide-out ends, since that is the only animation in
     * animateOut that carries the listener.
     */
    private void animateOutAndDismiss() {
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                dismiss();
            }
        });

    }

    /**
     * Must run after the arguments are loaded; it finishes by setting animationStep to
     * CLOSE_TRIANGLES, so the first animation end advances to SHOW_CRUSH_IMAGE.
     */
    private void setUpViews() {

        if (!isVote) {
            ((TextView) continueVoting).setText(getContext().getResources().getString(R.string.ls_profile_button_crush_exploring));
            trackScreen(EventTrackCode.CRUSH_ON_USER_PROFILE_SCREEN);
        } else {
            trackScreen(EventTrackCode.CRUSH_ON_VOTING_SCREEN);
        }

        topTrianglesView = (ImageView) rootView.findViewById(R.id.top_triangles);
        final ImageView bottomTrianglesView = (ImageView) rootView.findViewById(R.id.bottom_triangles);

        final CrushAnimationTriangle topTriangle = (CrushAnimationTriangle) rootView.findViewById(R.id.top_triangle_view);
        final CrushAnimationTriangle bottomTriangle = (CrushAnimationTriangle) rootView.findViewById(R.id.bottom_triangle_view);

        myAvatarImageView.setAnimationDuration(250f);
        crushAvatarImageView.setAnimationDuration(250f);
        myVoteIcon.setAnimationDuration(250);
        crushVoteIcon.setAnimationDuration(250);
        myVoteIconIcon.setAnimationDuration(250);
        crushIconIcon.setAnimationDuration(250);

        final TextView chatTextView = (TextView) rootView.findViewById(R.id.chat_text);

        // A stored chat user with this id means a conversation already exists, so the chat button
        // is relabelled and a separate tracking event is sent.
        if (IWChatUserDaoWrapper.getInstance().findByUserId(userId) != null) {
            chatTextView.setText(getContext().getResources().getString(R.string.ls_vote_button_continue_chat));
            trackScreen(EventTrackCode.CRUSH_FOR_ALREADY_MESSAGED);
        }

        // The crush's category colours the bottom panel and the viewer's own category colours the
        // top panel.
        applyVoteColors(crushVoteIcon, crushIconIcon, bottomTrianglesView, bottomTriangle, crushCategory);
        applyVoteColors(myVoteIcon, myVoteIconIcon, topTrianglesView, topTriangle, userCategory);

        // The viewer's avatar is already a full URL, while the crush avatar is a stored public id
        // that CloudinaryImageUrl turns into a 1:1 image URL; an empty string selects a
        // placeholder picked by gender.
        if (!userAvatarUrl.isEmpty()) {
            ImageLoader.loadUrlFromFragment(userAvatarUrl, myAvatarImageView, this);
        } else {
            // Gender codes: 1 shows the girl avatar, 3 the queer avatar, anything else the boy avatar
            switch (userGender) {
                case 1:
                    AppUtils.loadImageResource(myAvatarImageView, R.drawable.chat_avatar_girl_big);
                    break;
                case 3:
                    AppUtils.loadImageResource(myAvatarImageView, R.drawable.chat_avatar_queer_big);
                    break;
                default:
                    AppUtils.loadImageResource(myAvatarImageView, R.drawable.chat_avatar_boy_big);
                    break;
            }
        }

        if (!crushAvatarUrl.isEmpty()) {
            ImageLoader.loadUrlFromFragment(CloudinaryImageUrl.getInstance().getUrl(crushAvatarUrl, CloudinaryImageUrl.ImageRatio.RATIO_1_1), crushAvatarImageView, this);
        } else {
            switch (crushGender) {
                case 1:
                    AppUtils.loadImageResource(crushAvatarImageView, R.drawable.chat_avatar_girl_big);
                    break;
                case 3:
                    AppUtils.loadImageResource(crushAvatarImageView, R.drawable.chat_avatar_queer_big);
                    break;
                default:
                    AppUtils.loadImageResource(crushAvatarImageView, R.drawable.chat_avatar_boy_big);
                    break;
            }
        }

        animationStep = AnimationStep.CLOSE_TRIANGLES;
    }

    /**
     * The triangle colour is set for every category, but a category outside 1 to 3 matches no case
     * and leaves the three images unchanged.
     */
    private void applyVoteColors(ImageView voteIcon, ImageView voteIconIcon, ImageView trianglesView, CrushAnimationTriangle triangleView, int crushCategory) {
        triangleView.setColor(crushCategory);
        // Vote categories: 1 cool, 2 hot, 3 sweet
        switch (crushCategory) {
            case 1:
                AppUtils.loadImageResource(voteIcon, R.drawable.vote_color_icon_cool);
                voteIconIcon.setImageResource(R.drawable.icon_vote_cool);
                AppUtils.loadImageResource(trianglesView, R.drawable.a611_triangles_cool);
                break;
            case 2:
                AppUtils.loadImageResource(voteIcon, R.drawable.vote_color_icon_hot);
                voteIconIcon.setImageResource(R.drawable.icon_vote_hot);
                AppUtils.loadImageResource(trianglesView, R.drawable.a611_triangles_hot);
                break;
            case 3:
                AppUtils.loadImageResource(voteIcon, R.drawable.vote_color_icon_sweet);
                voteIconIcon.setImageResource(R.drawable.icon_vote_sweet);
                AppUtils.loadImageResource(trianglesView, R.drawable.a611_triangles_sweet);
                break;
        }
    }

    /**
     * Steps of the intro chain, ordered by value; the listener finds the next step by adding one
     * to the current value.
     */
    private enum AnimationStep {

        UNKNOWN(-1), CLOSE_TRIANGLES(0), SHOW_CRUSH_IMAGE(1), DISPLAY_IMAGES(2), DISPLAY_ICONS(3), DISMISS_ALL(4);
        final int value;

        AnimationStep(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }

        /**
         * Scans all constants for current value + 1, e.g. CLOSE_TRIANGLES (0) gives
         * SHOW_CRUSH_IMAGE (1); DISMISS_ALL (4) finds no 5 and returns UNKNOWN, and UNKNOWN (-1)
         * wraps to CLOSE_TRIANGLES.
         */
        public static AnimationStep next(AnimationStep current) {
            int nextValue = current.getValue() + 1;
            for (AnimationStep s : values()) {
                if (s.getValue() == nextValue) {
                    return s;
                }
            }
            return UNKNOWN;
        }
    }

    private AnimationStep animationStep;

    /**
     * Shared end-listener that advances the intro by one step each time a chained animation
     * finishes: the panel slide-in ends, then the crush text scaling, then the crush avatar
     * animation.
     */
    private final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {

            // Stops the chain once the fragment is detached, so no resources are read after
            // dismissal; animationStep is left unchanged.
            if (getContext() == null) return;

            if (animation != null) {
                // Detaches listeners from the finished animator before the next step attaches this
                // listener to another animation.
                animation.removeAllListeners();
            }
            AnimationStep step = AnimationStep.next(animationStep);
            switch (step) {
                case SHOW_CRUSH_IMAGE:
                    // The text starts at double size and shrinks to normal over 500 ms; the end of
                    // this animation fires the DISPLAY_IMAGES step.
                    crushTextView.setAlpha(1f);
                    crushTextView.setVisibility(View.VISIBLE);
                    crushTextView.setScaleX(2);
                    crushTextView.setScaleY(2);
                    crushTextView.animate().setDuration(500).scaleX(1).scaleY(1).alpha(1).setListener(animationEndListener).start();
                    break;

                case DISPLAY_IMAGES:
                    // 30 dp converted to pixels, e.g. density 3 gives 90 px; the move has no
                    // listener so it does not advance the chain, and the animation starts on its
                    // own without start().
                    int userOffset = (int) (30 * getContext().getResources().getDisplayMetrics().density);
                    crushTextView.animate().y(userOffset).setListener(null).setDuration(500).setStartDelay(250);

                    Point size = new Point();
                    size.x = 0;
                    size.y = topTrianglesView.getHeight() ;
                    Point sizeC = new Point();
                    sizeC.x = topView.getWidth();
                    sizeC.y = topView.getHeight();

                    userOneView.setVisibility(View.VISIBLE);
                    userTwoView.setVisibility(View.VISIBLE);
                    // Scales the vote icon width by 80/128, e.g. a 128 px icon gives 80 px; the
                    // two user blocks then shift 40 px toward each other horizontally and a
                    // quarter icon size apart vertically.
                    float sevenF = crushVoteIcon.getWidth() / 128f * 80f;

                    float userMove = userOneView.getX() + sevenF / 2;
                    userOneView.setX(userMove);
                    userOneView.setY(userOneView.getY() - crushVoteIcon.getHeight() / 4);
                    userTwoView.setY(userTwoView.getY() + crushVoteIcon.getWidth() / 4);
                    userTwoView.setX(userTwoView.getX() - sevenF / 2);

                    // Each button is made visible but transparent and raised 50 px, so the delayed
                    // runnable can fade it in while dropping it back to its layout position.
                    startChattingButton.setVisibility(View.VISIBLE);
                    startChattingButton.setAlpha(0);
                    startChattingButton.setY(startChattingButton.getY() - 50) ;

                    chattingOr.setVisibility(View.VISIBLE);
                    chattingOr.setAlpha(0);
                    chattingOr.setY(chattingOr.getY() - 50) ;

                    continueVoting.setVisibility(View.VISIBLE);
                    continueVoting.setAlpha(0);
                    continueVoting.setY(continueVoting.getY() - 50) ;

                    // Only the crush avatar carries the listener, so its animation end advances
                    // the chain once to DISPLAY_ICONS; the viewer avatar animates without one.
                    crushAvatarImageView.setAnimationListener(animationEndListener);

                    // After 500 ms both avatars run their animations and the three controls fade
                    // in with start delays of 0, 500 and 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            crushAvatarImageView.runAnimation();
                            myAvatarImageView.runAnimation();

                            startChattingButton.animate().setDuration(500).alpha(1).y(startChattingButton.getY() +50) .start();
                            chattingOr.animate().setDuration(500).alpha(1).y(chattingOr.getY() + 50).setStartDelay(500) ;
                            continueVoting.animate().setDuration(500).alpha(1).y(continueVoting.getY() + 50).setStartDelay(1000) ;
                        }
                    }, 500);
                    break;

                // No listener is attached here, so the chain ends at this step and animationStep
                // remains DISPLAY_ICONS.
                case DISPLAY_ICONS:
                    myVoteIcon.setVisibility(View.VISIBLE);
                    myVoteIcon.runAnimation();
                    myVoteIconIcon.setVisibility(View.VISIBLE);
                    myVoteIconIcon.runAnimation();
                    crushVoteIcon.setVisibility(View.VISIBLE);
                    crushVoteIcon.runAnimation();
                    crushIconIcon.setVisibility(View.VISIBLE);
                    crushIconIcon.runAnimation();
                    break;
                // Any other step, including DISMISS_ALL or UNKNOWN, throws and animationStep is
                // not updated.
                default:
                    throw new IllegalArgumentException("Animation Request Not reconised");
            }

            animationStep = step;
        }
    };

    /**
     * Moves each panel off-screen by its own height: the top panel to y = -height, e.g. 400 px
     * high gives -400, and the bottom panel down by its height.
     */
    public void prepareTopAndBottomViews() {
        f_2.c("Y = " + topView.getY() + " Height " + topView.getHeight());

        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);

        topView.setY(-topView.getHeight());
        bottomView.setY(bottomView.getY() + bottomView.getHeight());
    }

    /**
     * Slides both panels in over 200 ms; only the bottom panel's animation has the chain listener,
     * so the intro advances once.
     */
    public void animateIn() {
        prepareTopAndBottomViews();
        rootView.setVisibility(View.VISIBLE);

        topViewY = topView.getY();
        bottomViewY = bottomView.getY();

        topView.animate().y(0).setDuration(200).start();
        // Moving up by the height undoes the downward offset from prepareTopAndBottomViews.
        bottomView.animate().y(bottomView.getY() - bottomView.getHeight()).setDuration(200).setListener(animationEndListener).start();
    }

    /**
     * Jumps every view straight to its animateOut target with zero duration and dismisses
     * immediately, without waiting for any animation.
     */
    public void resetAndDismiss() {
        topView.animate().y(topViewY).setDuration(0).start();
        // topViewY is minus the top panel's height, so this lifts the text by that height, e.g. y
        // 90 with a 400 px panel gives -310.
        crushTextView.animate().y(topViewY + crushTextView.getY()).setListener(null).setDuration(0).setStartDelay(0).start();
        userOneView.animate().y(topViewY + userOneView.getY()).setListener(null).setDuration(0).start();
        userTwoView.animate().y(bottomViewY + userTwoView.getY()).setListener(null).setDuration(0).start();
        crushTextView.animate().y(topViewY + crushTextView.getY()).setListener(null).setDuration(0).start();
        startChattingButton.setVisibility(View.INVISIBLE);
        chattingOr.setVisibility(View.INVISIBLE);
        continueVoting.setVisibility(View.INVISIBLE);

        bottomView.animate().y(bottomViewY).setDuration(0).setListener(null).start() ;
        dismiss();
    }

    /**
     * Same targets as resetAndDismiss but over 500 ms; only the bottom panel's animation gets the
     * caller's listener, so the caller is notified once.
     */
    private void animateOut(final AnimatorListenerAdapter animatorListenerAdapter) {
        topView.animate().y(topViewY).setDuration(500).start();
        crushTextView.animate().y(topViewY + crushTextView.getY()).setListener(null).setDuration(500).setStartDelay(0).start();
        userOneView.animate().y(topViewY + userOneView.getY()).setListener(null).setDuration(500).start();
        // The second user block is pushed down by the bottom panel's recorded off-screen y.
        userTwoView.animate().y(bottomViewY + userTwoView.getY()).setListener(null).setDuration(500).start();
        crushTextView.animate().y(topViewY + crushTextView.getY()).setListener(null).setDuration(500).start();
        startChattingButton.setVisibility(View.INVISIBLE);
        chattingOr.setVisibility(View.INVISIBLE);
        continueVoting.setVisibility(View.INVISIBLE);

        bottomView.animate().y(bottomViewY).setDuration(500).setListener(animatorListenerAdapter).start();
    }

    /**
     * Sends the tracking event through the application's HTTP client factory.
     */
    private void trackScreen(EventTrackCode eventTrackCode) {
        IWApplication.getInstance().getHttpClientFactory().trackEvent(eventTrackCode);
    }

    /**
     * Does not dismiss the dialog; the parent decides what happens, and nothing happens when no
     * listener was found in onCreate.
     */
    public void startChattingOnClick() {
        if (startChattingListener != null) {
            startChattingListener.onStartChatting(isVote, userId);
        }
    }

    /**
     * Set in onCreate from the parent fragment; stays null if the parent does not implement the
     * interface.
     */
    private StartChattingListener startChattingListener ;

    /**
     * Implemented by the parent fragment to receive the chosen user id and whether the crush came
     * from voting.
     */
    public interface StartChattingListener {
        void onStartChatting(boolean isVote, long userId) ;
    }

}
