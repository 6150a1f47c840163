/*
 * Shows a list of user profiles as vertical pages, asks a nearby or condition search for more
 * users when the last page is reached, and can expand a detail panel over the profile on screen.
 * One of three factory methods sets the users list and the arguments that readArguments reads in
 * onCreateView. Search results come back as a CommunityListEvent and are merged into the pager by
 * updatePages. A UserActionEvent for the shown user fades in and grows the detail view; its
 * GrowingView callbacks turn paging off and attach a UserDetailPopupFragment, and on shrink remove
 * it and turn paging back on. Avatar lists sit in a per-user-id LRU cache that is emptied when the
 * view is destroyed.
 */
package com.landanex.dating.chat.fragments.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.UsersPagerAdapter;
import com.landanex.dating.chat.adapters.viewholders.HashTagViewHolder;
import com.landanex.dating.chat.app.events.DisplayEvent;
import com.landanex.dating.chat.app.events.UserActionEvent;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.communities.CommunityListEvent;
import com.landanex.dating.chat.o.time.TimeHolder;
import com.landanex.dating.chat.o.time.TimeStub;
import com.landanex.dating.chat.fragments.AccountListener;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.fragments.SearchHashTagOrPersonalityFragment;
import com.landanex.dating.chat.fragments.UserDetailPopupFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchAnswersFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchOverviewFragment;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.r.community.VisitedUserTask;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.DrawableUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.viewmodel.search.SearchViewModel;
import com.landanex.dating.chat.views.VerticalViewPager;
import com.landanex.dating.chat.views.animatingview.GrowingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserProfileVerticalFragment extends BaseFragment2 implements ProfileGalleryCallbacks, GrowingView.AnimationCallback, AvatarCache {

    /**
     * Package-private so that UserProfileVerticalFragment_ViewBinding can assign these when
     * ButterKnife.bind runs in onCreateView.
     */
    VerticalViewPager userProfileVerticalViewPager;
    GrowingView userDetailGrowingView;

    ImageView userProfileBackground;

    /**
     * Holds at most 50 user ids, since LruCache counts each entry as size 1 unless sizeOf is
     * overridden; the least recently used list is dropped first.
     */
    private LruCache<Long, List<IWAvatarEntity>> avatarCache = new LruCache<>(50);

    /**
     * The factories store the caller's list directly; onEvent(CommunityListEvent) either replaces
     * it with a new list for a first page or appends to it.
     */
    private List<UsersEntity> users;

    private UsersPagerAdapter pagerAdapter;

    /**
     * Index of the page on screen; it is clamped to the list in updatePages and handed back to the
     * caller on back.
     */
    private int currentPosition;

    /**
     * Set by the factories: 0 for a fixed list, 1 for nearby results, 2 for condition search. It
     * decides which loader onPageSelected calls for the next page.
     */
    private int fromModule;
    private IWSearchUserCondition searchCondition;
    private PageListParams pageListParams;

    private int horizontalMargin;
    private int growingViewMarginTop;
    private int growingViewWidth;
    private int growingViewHeight;

    /**
     * Taken from the latest UserActionEvent; it is told of the vote when the detail grows and of
     * the undo when it shrinks.
     */
    private UserActionEvent.VoteListener animationCallback = null;

    /**
     * -1 means nothing is pending; an id set by onUserUpdated is posted once in onResume.
     */
    private long pendingUserId = -1;

    /**
     * True when the list length is a whole multiple of the page limit; see updatePages.
     */
    private boolean hasMorePages = false;

    /**
     * Handed to the detail popup; it opens the quiz match screens and collapses the detail on
     * refresh.
     */
    private AccountListener quizListener = new AccountListener() {
        @Override
        public void onAccountSelected(BaseAccount ac) {
            QuizMatchOverviewFragment fragment = QuizMatchOverviewFragment.newInstance(ac);
            startFragment(fragment);
        }

        @Override
        public void onQuizSelected(IWQuizOverviewInfo quizOverviewInfo) {
            // Builds the category entity from the overview's category id and copies the match
            // percentage onto it before the answers screen opens.
            IWQuizCategory.Entity tag = IWQuizCategory.Entity.getInstance(quizOverviewInfo.getCategoryId());
            tag.setPercentage(quizOverviewInfo.getMatchPercentage());
            QuizMatchAnswersFragment fragment = QuizMatchAnswersFragment.newInstance(quizOverviewInfo.getTargetUserId(), tag);
            startFragment(fragment);
            trackEvent(EventTrackCode.VIEW_MATCH_ON_0223);
        }

        @Override
        public void onRefresh() {
            collapseUserDetail();
        }
    };

    private HashTagViewHolder.OnHashTagClickListener hashTagListener = (id, type) -> {
        startFragment(SearchHashTagOrPersonalityFragment.newInstance(id, type));
        trackEvent(EventTrackCode.VIEW_HASH_TAG_0223);
    };

    private void collapseUserDetail() {
        if (userDetailGrowingView != null && userDetailGrowingView.isExpanded()) {
            userDetailGrowingView.shrink(this);
        }
    }

    /**
     * Missing keys fall back to 0 or null, and without a Bundle the fields keep their defaults.
     * Lat and lng are not read here; loadNearbyUsers reads them on each request.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromModule = arguments.getInt("USER_PROFILE_VERTICAL_VIEW_PAGER_FROM_WHICH_MODULE", 0);
            searchCondition = (IWSearchUserCondition) arguments.getSerializable("SEARCH_CONDITION");
            pageListParams = (PageListParams) arguments.getSerializable("PAGE_LIST_PARAMS");
            currentPosition = arguments.getInt("USER_PROFILE_POSITION", 0);
        }
    }

    /**
     * Sets the target rectangle for grow. The left offset is the vertical-margin dimension, the
     * width is screen width minus that one margin, and the height is screen height minus the
     * bottom-margin dimension. Example: a 1080 px wide screen with a 48 px margin gives a width of
     * 1032 px. With no Context all four values stay 0.
     */
    private void computeGrowingViewBounds() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        horizontalMargin = res.getDimensionPixelOffset(R.dimen.activity_vertical_margin);
        growingViewMarginTop = res.getDimensionPixelOffset(R.dimen.user_detail_growing_view_margin_top);
        growingViewWidth = ScreenUtils.getScreenWidth(getChatActivity()) - horizontalMargin;
        growingViewHeight = ScreenUtils.getScreenHeight(getChatActivity()) - res.getDimensionPixelOffset(R.dimen.user_detail_growing_view_margin_bottom);
    }

    @Override
    public void onGrowStart() {
        // Paging stays off while the detail grows. onShrinkEnd turns it back on. 350 matches
        // the grow duration passed in onEvent(UserActionEvent).
        userProfileVerticalViewPager.setEnabled(false);
        if (animationCallback != null) {
            animationCallback.onVoted(350);
        }
    }

    @Override
    public void onShrinkEnd() {
        if (userDetailGrowingView != null) {
            // Fades the detail out over 100 ms and hides it only when the fade ends. The null
            // check is repeated inside the listener because the listener runs later. Paging is
            // turned back on at once, not after the fade.
            userDetailGrowingView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (userDetailGrowingView != null) {
                        userDetailGrowingView.setVisibility(View.INVISIBLE);
                    }
                }
            }).setDuration(100)
                    .start();

            userProfileVerticalViewPager.setEnabled(true);
        }
    }

    private void setupViewPager() {
        if (ListUtils.isEmpty(users)) {
            return;
        }

        // Only reached with users present, so onCreateView can leave the adapter null; updatePages
        // then builds it after the first load arrives.
        pagerAdapter = new UsersPagerAdapter(getChildFragmentManager(), users);
        userProfileVerticalViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        userProfileVerticalViewPager.setOffscreenPageLimit(1);
        userProfileVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE: when a drag or settle finishes, the UI is
                // shown again for the current position.
                if (state == 0) {
                    EventBus.getDefault().post(new DisplayEvent(DisplayEvent.DisplayMode.DISPLAY_UI_AND_MOVE_TO_FIRST_POSITION, currentPosition));
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Reaching the last page requests the next page from the module that opened this screen
                if (position == pagerAdapter.getCount() - 1) {
                    // hasMorePages comes from the last updatePages, and module 0 never loads more.
                    // The next request's results come back through onEvent(CommunityListEvent).
                    if (fromModule == 2 && hasMorePages) {
                        loadSearchUsers(PageListParams.nextPage(pageListParams), searchCondition);
                    } else if (fromModule == 1 && hasMorePages) {
                        loadNearbyUsers(PageListParams.nextPage(pageListParams));
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any partial scroll hides the UI, which returns once the pager goes idle.
                if (positionOffset > 0) {
                    EventBus.getDefault().post(new DisplayEvent(DisplayEvent.DisplayMode.HIDE_UI, currentPosition));
                }
            }
        });
    }

    /**
     * Creates the adapter if needed, clamps the position, works out hasMorePages, and drops a
     * trailing load-more entry when no further page is expected.
     */
    private void updatePages() {
        if (ListUtils.isEmpty(users)) {
            return;
        }
        if (pagerAdapter == null) {
            setupViewPager();
        }

        // Example: currentPosition 5 with 3 users selects position 2.
        int position = currentPosition < users.size() ? currentPosition : users.size() - 1;
        pagerAdapter.setSelectedPosition(position);

        // Example with a limit of 20: 40 users gives true, because another page may exist. 37
        // gives false, because a short page means the end was reached.
        hasMorePages = users.size() % pageListParams.getLimit() == 0;
        if (!hasMorePages) {
            UsersEntity usersEntity = users.get(users.size() - 1);
            // Only the last element is checked, so the load-more placeholder is removed only when
            // it sits at the end.
            if (UsersEntity.isLoadMoreUsersEntity(usersEntity)) {
                users.remove(usersEntity);
            }
        }

        pagerAdapter.setUsers(users);
        pagerAdapter.setHasLoadMorePage(hasMorePages);

        // Runs before setCurrentItem, so the pager knows the new count before it moves.
        pagerAdapter.notifyDataSetChanged();

        userProfileVerticalViewPager.setCurrentItem(position);
    }

    /**
     * Returns null for an empty list, for position -1 and for one past the end.
     */
    public UsersEntity getCurrentUser() {
        return (ListUtils.isEmpty(users) || currentPosition == users.size() || currentPosition == -1) ?
                null : users.get(currentPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_profile_vertical, container, false);
        ButterKnife.bind(this, root);

        // Must run before setupViewPager and updatePages, which use fromModule, pageListParams and
        // currentPosition.
        readArguments();
        setupViewPager();
        if (ListUtils.isNotEmpty(users)) {
            UsersEntity usersEntity = users.get(currentPosition);
            // The visited-user task runs only when the starting user's gender value is 2.
            if (usersEntity.getGender() == 2)
                executeTask(new VisitedUserTask(usersEntity.getUser_id(), getChatActivity()));

            updatePages();

            IWFreeTrialChance.checkShouldShowFreeTrial(getChatActivity(), 3);
        } else {
            // With no users, a nearby search starts from a 100-item first page at position 0, and
            // the pager is built when its result arrives.
            pageListParams = new PageListParams(100);
            currentPosition = 0;
            loadNearbyUsers(pageListParams);
        }
        if (pagerAdapter != null)
            pagerAdapter.setSelectedPosition(currentPosition);

        // These bounds are only used when a UserActionEvent starts the grow.
        computeGrowingViewBounds();

        return root;
    }

    @Override
    public void onDestroyView() {
        // The cache lasts only as long as the view, so a new view starts with an empty cache.
        avatarCache.evictAll();
        super.onDestroyView();
    }

    public void onEvent(CommunityListEvent communityListEvent) {
        // Accepts only results sent with the tag that loadNearbyUsers and loadSearchUsers pass.
        if (communityListEvent.getTag() != "UserProfileVerticalView")
            return;

        // The event's page params replace the stored ones, so the next nextPage call continues
        // from the page just loaded.
        pageListParams = communityListEvent.getPageListParams();

        List<UsersEntity> loadedUsers = communityListEvent.getResult().getUsers();

        // A first page replaces the list with a new copy; later pages append to the existing list.
        if (pageListParams.isFirstPage()) {
            users = new ArrayList<>(loadedUsers);
        } else {
            users.addAll(loadedUsers);
        }
        updatePages();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted here, when the fragment is resumed and already registered, so this fragment's own
        // onEvent(TimeHolder) receives it. It is reset to -1 so it is posted only once.
        if (pendingUserId != -1) {
            EventBus.getDefault().post(new TimeHolder(pendingUserId));
            pendingUserId = -1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The onEvent methods receive events only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // An expanded detail takes the back press and is collapsed instead of leaving the screen.
        if (userDetailGrowingView != null && userDetailGrowingView.isExpanded()) {
            userDetailGrowingView.shrink(this);
            return true;
        }
        // Hands the shown position back under the same key that readArguments reads.
        Bundle data = new Bundle();
        data.putInt("USER_PROFILE_POSITION", currentPosition);
        setResult(-1, data);
        return super.onBackPressed();
    }

    @Override
    public void onGrowEnd() {
        if (getCurrentUser() == null) {
            return;
        }
        if (userDetailGrowingView != null) {
            userDetailGrowingView.setBackground(DrawableUtils.getDrawable(getChatActivity(), R.drawable.user_detail_quiz_empty_bg));
        }
        // Builds the detail popup for the current user and adds it into the growing view's
        // container on the child back stack.
        UserDetailPopupFragment fragment = UserDetailPopupFragment.newInstanceWithButton(getCurrentUser());
        fragment.setBackListener(quizListener);
        fragment.setHashTagListener(hashTagListener);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(userDetailGrowingView.getId(), fragment, fragment.getClass().getName());
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets this run even if the animation ends after the state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onShrinkStart() {
        if (userDetailGrowingView != null) {
            // Clears the popup's views and restores the plain panel background as the shrink
            // begins.
            userDetailGrowingView.removeAllViews();
            userDetailGrowingView.setBackground(DrawableUtils.getDrawable(getChatActivity(), R.drawable.shape_solid_f7f7f7_radius_5));
        }
        // Undo uses the same 350 ms as the vote started in onGrowStart.
        if (animationCallback != null) {
            animationCallback.onUndone(350);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Wraps one user in a list and uses the fixed-list path at position 0.
     */
    public static UserProfileVerticalFragment newInstanceForUser(UsersEntity usersEntity) {
        List<UsersEntity> users = new ArrayList<>();
        users.add(usersEntity);

        return newInstanceFromList(users, 0);
    }

    @Override
    public void onUserUpdated(long userId) {
        this.pendingUserId = userId;
    }

    public static UserProfileVerticalFragment newInstanceFromList(List<UsersEntity> users, int currentPosition) {
        Bundle args = new Bundle();

        UserProfileVerticalFragment fragment = new UserProfileVerticalFragment();
        // Module 0 with unlimited page params. The users list is kept in the field, not in the
        // Bundle.
        args.putInt("USER_PROFILE_VERTICAL_VIEW_PAGER_FROM_WHICH_MODULE", 0);
        args.putInt("USER_PROFILE_POSITION", currentPosition);
        args.putSerializable("PAGE_LIST_PARAMS", PageListParams.unlimited());
        fragment.setUsers(users);

        fragment.setArguments(args);
        return fragment;
    }

    public static UserProfileVerticalFragment newInstanceFromSearch(IWSearchUserCondition searchCondition, PageListParams pageParams, List<UsersEntity> users, int currentPosition) {
        Bundle args = new Bundle();

        UserProfileVerticalFragment fragment = new UserProfileVerticalFragment();
        // Module 2: the search condition and page params go into the arguments, so the last page
        // can ask for the next search page.
        args.putInt("USER_PROFILE_VERTICAL_VIEW_PAGER_FROM_WHICH_MODULE", 2);
        args.putSerializable("SEARCH_CONDITION", searchCondition);
        args.putSerializable("PAGE_LIST_PARAMS", pageParams);
        args.putInt("USER_PROFILE_POSITION", currentPosition);

        fragment.setArguments(args);
        fragment.setUsers(users);

        return fragment;
    }

    public static UserProfileVerticalFragment newInstanceFromLocation(PageListParams pageParams, List<UsersEntity> users, int currentPosition, double lat, double lng) {
        Bundle args = new Bundle();

        UserProfileVerticalFragment fragment = new UserProfileVerticalFragment();
        // Module 1: lat and lng are stored here for loadNearbyUsers to reuse on every next-page
        // request.
        args.putInt("USER_PROFILE_VERTICAL_VIEW_PAGER_FROM_WHICH_MODULE", 1);
        args.putSerializable("PAGE_LIST_PARAMS", pageParams);
        args.putInt("USER_PROFILE_POSITION", currentPosition);
        args.putDouble("USER_PROFILE_LAT", lat);
        args.putDouble("USER_PROFILE_LNG", lng);

        fragment.setUsers(users);
        fragment.setArguments(args);
        return fragment;
    }

    private void setUsers(List<UsersEntity> users) {
        this.users = users;
    }

    @Override
    public List<IWAvatarEntity> getAvatars(long userId) {
        // Returns null for an id that was never put or has been evicted.
        return avatarCache.get(userId);
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        userProfileVerticalViewPager.setEnabled(enabled);
    }

    @Override
    public void putAvatars(long userId, List<IWAvatarEntity> avatarEntityList) {
        // Replaces any earlier list for the same id and marks that id as most recently used.
        avatarCache.put(userId, avatarEntityList);
    }

    public void onEvent(TimeStub reported) {
        EventBus.getDefault().post(new PositionTimestamp(1, -2, false));

        showNotification(getString(R.string.ls_profile_notification_report_sent));
    }

    private void loadNearbyUsers(PageListParams pageParams) {
        Bundle bundle = getArguments();
        // Both values are 0 when the key or the Bundle is missing. The tag passed below is the one
        // onEvent(CommunityListEvent) filters on.
        double lat = 0;
        double lng = 0;
        if (bundle != null) {
            lat = bundle.getDouble("USER_PROFILE_LAT", 0);
            lng = bundle.getDouble("USER_PROFILE_LNG", 0);
        }
        SearchViewModel.get(getChatActivity()).searchNearby(pageParams, lat, lng, "UserProfileVerticalView", false, null);
    }

    private void loadSearchUsers(PageListParams pageParams, IWSearchUserCondition searchCondition) {
        SearchViewModel.get(getChatActivity()).searchByCondition(pageParams, searchCondition, "UserProfileVerticalView", null);
    }

    public void onEvent(TimeHolder holder) {
        // Marks the first user whose id equals the posted value as blocked and stops there. The
        // notification is shown even when no user matches.
        for (UsersEntity entity : users) {
            if (holder.getTime() == entity.getUser_id()) {
                entity.setBlocked(1);
                break;
            }
        }
        showNotification(getString(R.string.ls_profile_notification_blocked_success));
    }

    public void onEvent(UserActionEvent event) {
        // Ignores events for any user other than the one on screen.
        if (getCurrentUser() == null || getCurrentUser().getUser_id() != event.getUser().getUser_id()) {
            return;
        }

        if (userDetailGrowingView != null) {
            // Makes the view visible but transparent, fades it in over 100 ms, and only then grows
            // it to the precomputed bounds over 350 ms.
            userDetailGrowingView.setVisibility(View.VISIBLE);
            userDetailGrowingView.setAlpha(0.0f);
            userDetailGrowingView.setBackground(DrawableUtils.getDrawable(getChatActivity(), R.drawable.shape_solid_f7f7f7_radius_5));
            userDetailGrowingView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (userDetailGrowingView == null) {
                        return;
                    }
                    userDetailGrowingView.grow(horizontalMargin, growingViewMarginTop, growingViewWidth, growingViewHeight, 350, UserProfileVerticalFragment.this);
                }
            }).setDuration(100)
                    .start();
        }

        // Stored after the fade starts but before it ends, so onGrowStart, which follows the grow,
        // uses this event's listener.
        this.animationCallback = event.getListener();
    }


}
