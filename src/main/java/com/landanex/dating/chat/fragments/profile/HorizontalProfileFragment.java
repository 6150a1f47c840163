/*
 * Shows one user's profile as a horizontally paged photo gallery with name, age, city, vote, chat
 * and report controls, built from the arguments set by newInstance. onCreateView binds views,
 * reads the UsersEntity, fills in the info and vote state, then builds the gallery and asks for
 * missing photos. Loaded photos arrive as a GalleryEvent and are shared with the parent through
 * AvatarCache. The parent fragment must implement AvatarCache and ProfileGalleryCallbacks; it is
 * told about page changes, paging locks while voting and user updates after a chat returns.
 * Tapping the profile button plays a press animation and then posts a UserActionEvent, and onVoted
 * and onUndone fade a blur over the page in and out around that flow.
 */
package com.landanex.dating.chat.fragments.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.app.events.DisplayEvent;
import com.landanex.dating.chat.app.events.GalleryEvent;
import com.landanex.dating.chat.app.events.LongEvent;
import com.landanex.dating.chat.app.events.UserActionEvent;
import com.landanex.dating.chat.o.time.TimeBase;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.fragments.CrushAnimationFragment;
import com.landanex.dating.chat.fragments.UserProfileFragment;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWVoteEntity;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
import com.landanex.dating.chat.requests.messaging.NotifyChatRefreshJob;
import com.landanex.dating.chat.requests.messaging.SetChatUserFlagJob;
import com.landanex.dating.chat.r.gallery.AvatarGalleryTask;
import com.landanex.dating.chat.job.vote.VoteForJob;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.VoteButton;
import com.landanex.dating.chat.views.indicator.CircleIndicator;
import com.landanex.dating.chat.views.indicator.PositionCalculator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HorizontalProfileFragment extends BaseFragment2 implements UserActionEvent.VoteListener, CrushAnimationFragment.StartChattingListener {
    /**
     * Request code for the chat screen opened by go2Chat; onActivityResult matches it to report
     * the user as updated.
     */
    private static int REQUEST_CODE_CHAT = 1701;
    /**
     * Parent fragment, cast in onCreate; it receives page selection, paging locks and user
     * updates.
     */
    private ProfileGalleryCallbacks profileCallbacks;

    private RelativeLayout viewPagerRoot;
    private ImageView photo;
    private ImageView defaultPhoto;
    private ViewPager viewPager;
    private CircleIndicator photoIndicator;
    private View blurView;
    private ImageView votedYouIcon;
    private ImageView realShotIcon;
    private RelativeLayout chatButton;
    private RelativeLayout profileButton;
    private VoteButton voteButton;
    private ImageView voteOverlay;
    private LinearLayout userInfoLayout;
    private TextView nicknameView;
    private TextView ageView;
    private TextView cityView;
    private ImageView voteSelectedIcon;
    private CrushAnimationFragment crushAnimation;

    private GalleryPagerAdapter galleryAdapter;
    /**
     * Parent's avatar cache keyed by user id; loadFullGallery reads it and the GalleryEvent
     * handler writes the loaded list into it.
     */
    private AvatarCache galleryCallbacks;

    private UsersEntity user;
    /**
     * Index of the selected gallery page, used to pick the photo for the report-picture menu item.
     */
    private int currentPosition;
    /**
     * Photo list shared with the pager adapter; it stays null until setupGalleryAdapter or a
     * GalleryEvent sets it.
     */
    private List<IWAvatarEntity> avatars;
    /**
     * Guards animatePressScale so repeated taps during the press animation post only one
     * UserActionEvent.
     */
    private boolean voteAnimating = false;

    private RelativeLayout releaseCancelLayout;
    private View headerView;

    /**
     * Handed to every gallery page so it can ask whether the pager is enabled; it reports false
     * from the time animatePressScale disables the pager until onUndone enables it again.
     */
    private UserProfileFragment.EnabledChecker enabledChecker = new UserProfileFragment.EnabledChecker() {
        @Override
        public boolean isEnabled() {
            return viewPager != null && viewPager.isEnabled();
        }
    };
    private FrameLayout loadMoreLayout;
    private IWToolbar toolbar;

    /**
     * Shown when the overlay that covers the vote button after a vote is tapped.
     */
    private void showAlreadyVotedMessage() {
        String error = getContext().getResources().getString(R.string.ls_profile_notification_already_voted_android);
        getChatActivity().showErrorMessage(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the chat screen started by go2Chat triggers the parent
        // refresh for this user.
        if (requestCode == REQUEST_CODE_CHAT && resultCode == Activity.RESULT_OK) {
            if (profileCallbacks != null) {
                profileCallbacks.onUserUpdated(user.getUser_id());
            }
        }
    }

    /**
     * Index of this profile in the parent's list, as set by newInstance; the DisplayEvent handler
     * compares event positions against it.
     */
    private int getPosition() {
        return getIntArgument("position");
    }

    /**
     * Cached avatars win: when the parent already holds a non-empty list for this user, only the
     * adapter is refreshed and no request is made.
     */
    private void loadFullGallery() {
        List<IWAvatarEntity> avatarEntities = galleryCallbacks.getAvatars(user.getUser_id());
        if (!ListUtils.isEmpty(avatarEntities)) {
            if (galleryAdapter != null) {
                galleryAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Otherwise a fetch starts only when the gallery is incomplete, e.g. 3 of 8 photos
        // present; the task is given this fragment, and the GalleryEvent handler accepts only
        // events whose value is this fragment.
        if (user.getGallery().size() != user.getGallery_total()) {
            addJob(new AvatarGalleryTask(user.getUser_id(), getChatActivity(), this));
        }
    }

    private UsersEntity getUsersEntity() {
        return (UsersEntity) getSerializableArgument("users_entity");
    }

    /**
     * Ignored while a press animation is running, so a double tap starts only one.
     */
    private void animateVotePress() {
        if (!voteAnimating) {
            voteAnimating = true;
            animatePressScale(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both casts target the parent fragment, so it must implement AvatarCache and
            // ProfileGalleryCallbacks; a failing cast is rethrown with its own message.
            galleryCallbacks = (AvatarCache) getParentFragment();
            profileCallbacks = (ProfileGalleryCallbacks) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement GalleryCacheHandler interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before any setup touches them, and the user must be
        // read before the info, vote and gallery steps that dereference it.
        View rootView = inflater.inflate(R.layout.fragment_user_profile_horizontal, container, false);
        bindViews(rootView);
        user = getUsersEntity();

        setupToolbar();
        bindUserInfo();
        updateReceivedVoteIcon();
        setupVoteButton();
        // The real-shot badge first follows the main avatar; page changes later switch it to the
        // selected photo.
        if (user.getAvatar() != null) {
            updateRealShotIcon(user.getAvatar().getIs_real_shot());
        } else {
            realShotIcon.setVisibility(View.GONE);
        }

        // The parent decides whether the controls start visible; the first display is never
        // animated.
        boolean showUi = getBooleanArgument("show_ui");
        if (showUi) {
            setUiVisibility(View.VISIBLE, false);
        } else {
            setUiVisibility(View.INVISIBLE, false);
        }
        setupListeners();
        // setupGallery runs first so loadFullGallery has an adapter to refresh when cached avatars
        // exist.
        setupGallery();
        loadFullGallery();
        return rootView;
    }

    private void setupViewPager() {
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index for the report-picture action, forwards it to the parent and
                // updates the real-shot badge for the shown photo; the badge is left as is while
                // avatars is null or empty.
                currentPosition = position;
                profileCallbacks.onPageSelected(position);
                if (ListUtils.isNotEmpty(avatars)) {
                    IWAvatarEntity avatar = avatars.get(position);
                    updateRealShotIcon(avatar.getIs_real_shot());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupListeners() {
        setupViewPager();

        // The profile button starts the press animation that leads to the UserActionEvent rather
        // than opening anything directly.
        profileButton.setOnClickListener((view) -> animateVotePress());
        chatButton.setOnClickListener((view) -> go2Chat());
        // The overlay covers the vote button once a vote exists, so taps on it only explain that.
        voteOverlay.setOnClickListener((view) -> showAlreadyVotedMessage());
    }

    private void setupToolbar() {
        toolbar
                .setBackNavigationIcon()
                .setTransparentBackground()
                .setNavigationBackAction(this)
                .setMenu(R.menu.menu_user_profile);
        // Returns true for every item, so the menu click is consumed even for unknown ids.
        toolbar.setOnMenuItemClickListener((menuItem) -> {
            switch (menuItem.getItemId()) {
                case R.id.item_menu_user_profile_report_block_user:
                    // An already blocked user gets an info message instead of another flag job.
                    if (user.isBlocked()) {
                        sendAction(getString(R.string.ls_message_info_blocked_user));
                    } else {
                        addJob((new SetChatUserFlagJob(user.getUser_id(), getChatActivity())));
                    }
                    break;
                case R.id.item_menu_user_profile_report_user:
                    requestUserDetail(user.getUser_id());
                    break;
                case R.id.item_menu_user_profile_report_picture:
                    // Picks the photo on screen; nothing is sent when no avatars are loaded.
                    IWAvatarEntity avatar = ListUtils.isNotEmpty(avatars) ? avatars.get(currentPosition) : null;
                    if (avatar != null) {
                        addJob(new NotifyChatRefreshJob(avatar.getId(), getChatActivity()));
                    }
                    break;
            }
            return true;
        });
    }

    private void setupVoteButton() {
        // A user voted on earlier shows the overlay with the vote image and a disabled button;
        // otherwise the overlay is hidden.
        if (user.hasBeenVoted()) {
            showVoteState(user.getExistent_vote().getCategory());
        } else {
            voteOverlay.setVisibility(View.GONE);
        }
        voteButton.setEnabled(true);

        // While the vote button is held, parent paging is locked so the gesture is not taken as a
        // swipe; the release-cancel hint shows on press and hides on release or cancel.
        voteButton.setVoteButtonListener(new VoteButton.VoteButtonListener() {
            @Override
            public void onVoteReleased(boolean canVote, int choice) {
                if (releaseCancelLayout != null) {
                    releaseCancelLayout.setVisibility(View.GONE);
                }
                if (profileCallbacks != null) {
                    // Paging is unlocked before the result is handled, whether or not a vote was
                    // cast.
                    profileCallbacks.setPagingEnabled(true);
                }
                onVoteResult(canVote, choice);
            }

            @Override
            public void onVoteStarted() {
                if (profileCallbacks != null) {
                    profileCallbacks.setPagingEnabled(false);
                }
            }

            @Override
            public void onVoteCancelled() {
                if (releaseCancelLayout != null) {
                    releaseCancelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVoteDown() {
                if (releaseCancelLayout != null) {
                    releaseCancelLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void updateReceivedVoteIcon() {
        // The voted-you badge appears only for a received vote of category 3; any other category
        // or no vote hides it.
        if (user.getReceived_vote() != null && user.getReceived_vote().getCategory() == 3) {
            votedYouIcon.setVisibility(View.VISIBLE);
        } else {
            votedYouIcon.setVisibility(View.GONE);
        }
    }

    private void setupGallery() {
        // A user with no photos gets the placeholder image and no adapter, leaving avatars null.
        if (ListUtils.isNotEmpty(user.getGallery())) {
            setupGalleryAdapter(user);
        } else {
            defaultPhoto.setImageResource(R.drawable.avatar_no_pic);
        }
    }

    private void bindUserInfo() {
        // A load-more placeholder entity shows only the load-more layout; name, age and city are
        // left unset.
        if (UsersEntity.isLoadMoreUsersEntity(user)) {
            loadMoreLayout.setVisibility(View.VISIBLE);
            viewPagerRoot.setVisibility(View.GONE);
        } else {
            loadMoreLayout.setVisibility(View.GONE);
            viewPagerRoot.setVisibility(View.VISIBLE);
            // The trailing comma separates the nickname from the age shown in the next view, so
            // the pair reads as nickname, age.
            nicknameView.setText(user.getNickname() + ",");
            ageView.setText(String.valueOf(user.getAge()));
            cityView.setText(user.getCityName(getChatActivity()));
        }
    }

    private void go2Chat() {
        // Reuses an existing chat thread when the local store has one for this user; otherwise the
        // chat screen gets the user entity to start from.
        IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(user.getUser_id());
        IWChatThread thread = null;
        if (chatUser != null) {
            thread = IWChatThreadDaoWrapper.getInstance().findThread(chatUser.getChatThreadId());
        }
        Intent intent = new Intent(getChatActivity(), ChatActivity.class);
        // If a chat activity is already in the task, the activities above it are closed instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (thread != null) {
            intent.putExtra("CHAT_THREAD", thread);
        } else {
            intent.putExtra("USER_ENTITY", user);
        }
        startActivityForResult(intent, REQUEST_CODE_CHAT);
    }

    /**
     * Used both for a stored vote and a vote just cast; it disables the button and maps categories
     * 1, 2 and 3 to their images, leaving any other category with the overlay shown but its image
     * unchanged.
     */
    private void showVoteState(int category) {
        voteOverlay.setVisibility(View.VISIBLE);
        voteButton.setEnabled(false);
        switch (category) {
            case 1:
                AppUtils.loadImageResource(voteOverlay, R.drawable.vote_bg_icon_cool);
                break;
            case 2:
                AppUtils.loadImageResource(voteOverlay, R.drawable.vote_bg_icon_hot);
                break;
            case 3:
                AppUtils.loadImageResource(voteOverlay, R.drawable.vote_bg_icon_sweet);
                break;
            default:
                break;
        }

    }

    private void bindViews(View rootView) {
        viewPagerRoot = rootView.findViewById(R.id.double_view_pager_root_layout);
        photo = rootView.findViewById(R.id.iv_fragment_user_profile_horizontal_photo);
        defaultPhoto = rootView.findViewById(R.id.iv_fragment_user_profile_horizontal_photo_default);
        viewPager = rootView.findViewById(R.id.user_profile_horizontal_view_pager);
        blurView = rootView.findViewById(R.id.view_fragment_user_profile_horizontal_blur);
        releaseCancelLayout = rootView.findViewById(R.id.rl_fragment_user_profile_horizontal_release_cancel);
        headerView = rootView.findViewById(R.id.header_view_fragment_user_profile_horizontal);
        votedYouIcon = rootView.findViewById(R.id.iv_fragment_user_profile_voted_you);
        realShotIcon = rootView.findViewById(R.id.iv_fragment_user_profile_real_shot);
        profileButton = rootView.findViewById(R.id.rl_fragment_user_profile_horizontal_profile);
        chatButton = rootView.findViewById(R.id.rl_fragment_user_profile_horizontal_chat);
        voteButton = rootView.findViewById(R.id.vote_button_fragment_user_profile_horizontal);
        voteOverlay = rootView.findViewById(R.id.iv_fragment_user_profile_horizontal_vote_overlay);
        userInfoLayout = rootView.findViewById(R.id.ll_fragment_user_profile_horizontal_user_info);
        nicknameView = rootView.findViewById(R.id.tv_fragment_user_profile_horizontal_nickname);
        ageView = rootView.findViewById(R.id.tv_fragment_user_profile_horizontal_age);
        cityView = rootView.findViewById(R.id.tv_fragment_user_profile_horizontal_user_info);
        photoIndicator = rootView.findViewById(R.id.user_detail_photo_indicator);
        voteSelectedIcon = rootView.findViewById(R.id.iv_fragment_user_profile_horizontal_vote_selected);
        loadMoreLayout = rootView.findViewById(R.id.rl_fragment_user_profile_horizontal_load_more);
        toolbar = rootView.findViewById(R.id.iw_toolbar_fragment_user_profile_horizontal);
    }

    private void updateRealShotIcon(int is_real_shot) {
        // AccountHelper decides which values count as a real shot; the badge is hidden for all
        // others.
        if (AccountHelper.isPhotoRealShot(is_real_shot)) {
            realShotIcon.setVisibility(View.VISIBLE);
        } else {
            realShotIcon.setVisibility(View.GONE);
        }
    }

    public void onEvent(GalleryEvent event) {
        // Every registered profile fragment receives each GalleryEvent, so only the one whose
        // value is this fragment is taken; empty results change nothing.
        if (this == event.getValue()) {
            if (!ListUtils.isEmpty(event.getGallery().getResults())) {
                // When no gallery was set up, the user's gallery list becomes the backing list,
                // which is then cleared and refilled in place.
                if (avatars == null) {
                    avatars = user.getGallery();
                }
                avatars.clear();
                avatars.addAll(event.getGallery().getResults());
                // The first result creates and attaches the adapter; later ones swap the list and
                // refresh every page.
                if (galleryAdapter == null) {
                    galleryAdapter = new GalleryPagerAdapter(getChildFragmentManager(), avatars, enabledChecker);
                    viewPager.setAdapter(galleryAdapter);
                } else {
                    galleryAdapter.updateAvatars(avatars);
                }
                // Stores the full list in the parent's cache so a recreated fragment for this user
                // can skip the request in loadFullGallery.
                galleryCallbacks.putAvatars(user.getUser_id(), avatars);
            }
        }
    }

    @Override
    public void onVoted(int duration) {
        // Skips when the views are not yet bound or the fragment has no context.
        if (blurView == null) return;
        if (getContext() == null) return;

        blurView.setVisibility(View.VISIBLE);
        blurView.setAlpha(0f);
        // setListener(null) drops the end listener that onUndone may have left on this animator,
        // which would otherwise hide the blur when this fade-in ends.
        blurView.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null)
                .start();
    }

    /**
     * The keys written here are the ones read back by getPosition, onCreateView and
     * getUsersEntity.
     */
    public static HorizontalProfileFragment newInstance(int position, boolean show_ui, UsersEntity usersEntity) {
        Bundle args = new Bundle();
        HorizontalProfileFragment fragment = new HorizontalProfileFragment();
        args.putInt("position", position);
        args.putBoolean("show_ui", show_ui);
        args.putSerializable("users_entity", usersEntity);
        fragment.setArguments(args);
        return fragment;
    }

    public void onEvent(DisplayEvent event) {
        DisplayEvent.DisplayMode mode = event.getMode();
        // A display change for another position resets this gallery to its first photo and leaves
        // its controls alone.
        if (event.getPosition() != getPosition()) {
            viewPager.setCurrentItem(0);
            return;
        }
        // Any other mode leaves the visibility unchanged.
        switch (mode) {
            case HIDE_UI:
                setUiVisibility(View.INVISIBLE, true);
                break;
            case DISPLAY_UI_AND_MOVE_TO_FIRST_POSITION:
                setUiVisibility(View.VISIBLE, true);
                break;
        }
    }

    public void onEvent(TimeBase timeBase) {
        // Any TimeBase event only shows the report-sent confirmation.
        getChatActivity().showSuccessMessage(getString(R.string.ls_profile_notification_report_sent));
    }

    /**
     * One fade-in animation is shared by all shown views; with animate false it gets no offset or
     * duration, and hiding attaches no animation at all.
     */
    private void setUiVisibility(int visibility, boolean animate) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        if (animate) {
            // Animated fades wait 150 ms and run 350 ms, ending 500 ms after the call.
            animation.setStartOffset(150);
            animation.setDuration(350);
        }
        if (visibility == View.VISIBLE) {
            photoIndicator.setAnimation(animation);
            userInfoLayout.setAnimation(animation);
            profileButton.setAnimation(animation);
            chatButton.setAnimation(animation);
            headerView.setAnimation(animation);
            toolbar.setAnimation(animation);
        }
        photoIndicator.setVisibility(visibility);
        userInfoLayout.setVisibility(visibility);
        profileButton.setVisibility(visibility);
        chatButton.setVisibility(visibility);
        headerView.setVisibility(visibility);
        toolbar.setVisibility(visibility);

        // Vote button and overlay are exclusive: hiding hides both, and showing picks the overlay
        // when the user was voted on and the button otherwise.
        if (visibility == View.INVISIBLE) {
            voteButton.setVisibility(View.INVISIBLE);
            voteOverlay.setVisibility(View.INVISIBLE);
        } else {
            if (user.hasBeenVoted()) {
                voteOverlay.setAnimation(animation);
                voteOverlay.setVisibility(View.VISIBLE);
                voteButton.setVisibility(View.INVISIBLE);
            } else {
                voteButton.setAnimation(animation);
                voteButton.setVisibility(View.VISIBLE);
                voteOverlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setupGalleryAdapter(UsersEntity user) {
        // The adapter and this fragment share the gallery list taken from the user entity.
        avatars = user.getGallery();
        int gallery_total = user.getGallery_total();
        galleryAdapter = new GalleryPagerAdapter(getChildFragmentManager(), avatars, enabledChecker);
        viewPager.setAdapter(galleryAdapter);
        // The single-photo view is hidden only when the user has more than one photo; the
        // indicator also needs more than one loaded page, so a total of 5 with 1 loaded hides the
        // photo but shows no indicator.
        if (gallery_total > 1) {
            photo.setVisibility(View.GONE);
            if (viewPager.getAdapter().getCount() > 1) {
                setupPhotoIndicator(gallery_total);
            }
        }
    }

    private void setupPhotoIndicator(int gallery_total) {
        photoIndicator.setIndicatorBackground(getResources().getColor(R.color.white_40));
        photoIndicator.setIndicatorSelectedBackground(getResources().getColor(R.color.white));
        photoIndicator.setIndicatorMargin(AppUtils.getDimenPixelOffset(R.dimen.user_profile_photo_count_circle_indicator_margin));
        photoIndicator.setIndicatorMode(CircleIndicator.Mode.OUTSIDE);
        // At most seven dots are drawn: with 12 photos pageCount is 7 and the calculator gets 7
        // and 12, while with 4 photos both are 4.
        int indicator_max_items = 7;
        int pageCount = (gallery_total <= indicator_max_items) ? gallery_total : indicator_max_items;
        photoIndicator.setViewPager(viewPager, pageCount, gallery_total);
        PositionCalculator calculator = new PositionCalculator(pageCount, gallery_total);
        photoIndicator.setPositionCalculate(calculator);
    }

    private void requestUserDetail(long userId) {
        getDialogHelper().showReportUserProfileDialog(userId, getChatActivity());
    }

    /**
     * Disables the pager so pages stop responding during the vote flow; onUndone enables it again.
     */
    private void animatePressScale(boolean pressed) {
        if (viewPager != null) {
            viewPager.setEnabled(false);
        }
        if (profileButton == null) {
            return;
        }

        // Scales to 0.9 over 50 ms, then the end listener recurses with false to scale back to 1
        // over 50 ms; only that second end clears the flag and posts the UserActionEvent, about
        // 100 ms after the tap.
        profileButton.animate()
                .scaleX(pressed ? 0.9f : 1f)
                .scaleY(pressed ? 0.9f : 1f)
                .setDuration(50)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (pressed) {
                            animatePressScale(false);
                        } else {
                            voteAnimating = false;
                            EventBus.getDefault().post(new UserActionEvent(user, HorizontalProfileFragment.this));
                        }
                    }
                });
    }

    /**
     * A LongEvent carries a user id and opens the same report dialog as the report-user menu item.
     */
    public void onEvent(LongEvent event) {
        requestUserDetail(event.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen closes a crush animation left open and clears the loading
        // state.
        if (crushAnimation != null) {
            crushAnimation.resetAndDismiss();
            hideLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register this fragment's onEvent handlers on the event bus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister from the event bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reverses onVoted: enables the pager locked by animatePressScale and fades the blur out,
     * hiding it at the end so it stops covering the page.
     */
    @Override
    public void onUndone(int duration) {
        if (blurView == null) return;

        if (viewPager != null) {
            viewPager.setEnabled(true);
        }

        blurView.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // This listener stays on the animator for later animations until replaced,
                        // which onVoted does.
                        if (blurView != null) {
                            blurView.setVisibility(View.GONE);
                        }
                    }
                })
                .start();
    }

    @Override
    public void onStartChatting(boolean toSettings, long userId) {
        // toSettings true does nothing here.
        if (!toSettings) {
            IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(userId);
            // A known chat user opens its thread, or nothing when the thread is missing; an
            // unknown user opens a new chat only when the id is this fragment's user. Unlike
            // go2Chat, no result is requested and CLEAR_TOP is not set.
            if (chatUser != null) {
                IWChatThread thread = IWChatThreadDaoWrapper.getInstance().findThread(chatUser.getChatThreadId());
                if (thread != null) {
                    Intent intent = new Intent(getChatActivity(), ChatActivity.class);
                    intent.putExtra("CHAT_THREAD", thread);
                    startActivity(intent);
                }
            } else {
                if (user.getUser_id() == userId) {
                    Intent intent = new Intent(getChatActivity(), ChatActivity.class);
                    intent.putExtra("USER_ENTITY", user);
                    startActivity(intent);
                }
            }
        }
    }

    private void onVoteResult(boolean canVote, int category) {
        // A release without permission or with category 0 does nothing.
        if (canVote && category != 0) {
            // The crush animation dialog is shown only when this user has a received vote.
            if (user.getReceived_vote() != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                IWMyProfile myProfile = getMyProfile();
                crushAnimation = CrushAnimationFragment.newInstance(user, myProfile.getAccount().getDefaultSquareAvatarUrl(), myProfile.getAccount().getGender(), category, false);
                crushAnimation.show(fragmentManager, CrushAnimationFragment.class.getName());
            }

            // The vote is sent and also recorded on the entity at once, without waiting for the
            // job, so the overlay and button reflect it right away.
            addJob((new VoteForJob(getContext(), user.getUser_id(), category, HorizontalProfileFragment.class.getName())));
            IWVoteEntity vote = new IWVoteEntity();
            vote.setCategory(category);
            user.setExistent_vote(vote);
            showVoteState(category);

            // The selected-vote icon uses the same category images as the overlay.
            voteSelectedIcon.setVisibility(View.VISIBLE);
            switch (category) {
                case 1:
                    AppUtils.loadImageResource(voteSelectedIcon, R.drawable.vote_bg_icon_cool);
                    break;
                case 2:
                    AppUtils.loadImageResource(voteSelectedIcon, R.drawable.vote_bg_icon_hot);
                    break;
                case 3:
                    AppUtils.loadImageResource(voteSelectedIcon, R.drawable.vote_bg_icon_sweet);
                    break;
                default:
                    break;
            }
            // Three chained stages follow: a pop from 0.5 to 1.5 with fade-in over 150 ms, a
            // settle to 1 over 150 ms after a 100 ms delay, then a fade-out over 100 ms after a
            // 1000 ms hold; the last end runs the free-trial check about 1.5 s after release.
            voteSelectedIcon.setScaleX(0.5f);
            voteSelectedIcon.setScaleY(0.5f);
            voteSelectedIcon.setAlpha(0f);
            voteSelectedIcon.animate()
                    .alpha(1f)
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animation.removeAllListeners();
                            if (voteSelectedIcon != null) {
                                voteSelectedIcon.animate()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(150)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                if (voteSelectedIcon != null) {
                                                    voteSelectedIcon.animate()
                                                            .alpha(0f)
                                                            .setDuration(100)
                                                            .setStartDelay(1000)
                                                            .setListener(new AnimatorListenerAdapter() {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation) {
                                                                    super.onAnimationEnd(animation);
                                                                    IWFreeTrialChance.checkShouldShowFreeTrial(getChatActivity(), 2);
                                                                }
                                                            });
                                                }
                                            }
                                        })
                                        .setStartDelay(100);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Pager adapter whose pages each receive the whole photo list and their own index.
     */
    static class GalleryPagerAdapter extends FragmentStatePagerAdapter {
        private List<IWAvatarEntity> avatars;
        private UserProfileFragment.EnabledChecker enabledChecker;

        public GalleryPagerAdapter(FragmentManager supportFragmentManager, List<IWAvatarEntity> avatars, UserProfileFragment.EnabledChecker enabledChecker) {
            super(supportFragmentManager);
            this.avatars = avatars;
            this.enabledChecker = enabledChecker;
        }

        @Override
        public int getCount() {
            // A null or empty list gives no pages.
            if (ListUtils.isNotEmpty(avatars)) {
                return avatars.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own copy of the list, so later clearing and refilling of avatars
            // does not reach pages already built.
            UserProfileFragment fragment = UserProfileFragment.newInstance(position, new ArrayList<>(avatars));
            fragment.setEnabledChecker(enabledChecker);
            return fragment;
        }

        public void updateAvatars(List<IWAvatarEntity> avatars) {
            this.avatars = avatars;
            notifyDataSetChanged();
        }

        // Every page is treated as changed so it gets recreated
        @Override
        public int getItemPosition(Object object) {
            // -2 equals PagerAdapter.POSITION_NONE.
            return -2;
        }

        // Drops the saved page states from the adapter's saved state
        @Override
        public Parcelable saveState() {
            // The base state can be null, so an empty bundle is used then.
            Bundle bundle = (Bundle) super.saveState();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelableArray("states", null);
            return bundle;
        }
    }
}
