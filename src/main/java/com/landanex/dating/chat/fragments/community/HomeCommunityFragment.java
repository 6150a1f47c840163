/*
 * Shows a pull-to-refresh, paged list of nearby or filtered users in rows of ten, with a
 * collapsible strip of promoted users above it, and opens profiles, search, purchases and chats
 * from that list. Loading is driven by location: setupLocation asks for permission, and either a
 * LocationEvent with coordinates or a denial or timeout leads to reloadUsers, which resets paging
 * and requests both the user list and the top list. Results come back as EventBus events tagged
 * "HomeCommunityFragment" and pass through onUsersLoaded, which accumulates pages into users and
 * rebuilds the adapter items, while failures go to loadCallback. The handlers depend on the
 * registration made in onStart and removed in onStop. State shared across these paths is
 * usersRequest (the current page), dataLoaded (which gates refresh and search) and
 * selectedPosition (which guards against opening a second profile).
 */
package com.landanex.dating.chat.fragments.community;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BuyTopListActivity;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.HomeSearchActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.CommunityEmptyItem;
import com.landanex.dating.chat.adapters.items.CommunityItem;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.dialog.ConfirmDialog;
import com.landanex.dating.chat.events.RootBackPressedEvent;
import com.landanex.dating.chat.app.events.IntBoolEvent;
import com.landanex.dating.chat.app.events.IntProvider;
import com.landanex.dating.chat.app.events.LocationEvent;
import com.landanex.dating.chat.events.LocationRequestEvent;
import com.landanex.dating.chat.events.LocationTimeoutEvent;
import com.landanex.dating.chat.app.events.UserProfileEvent;
import com.landanex.dating.chat.events.block.UserRemovedEvent;
import com.landanex.dating.chat.communities.CommunityEvent;
import com.landanex.dating.chat.communities.CommunityHolder;
import com.landanex.dating.chat.communities.VoteEvent;
import com.landanex.dating.chat.o.location.PlaceLocationHolder;
import com.landanex.dating.chat.o.placeholders.BaseMarker;
import com.landanex.dating.chat.fragments.CrushAnimationFragment;
import com.landanex.dating.chat.fragments.NearbyProfileFragment;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.fragments.setting.ProfileAndSettingsFragment;
import com.landanex.dating.chat.fragments.vote.VoteRootFragment;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.app.imageloader.ScrollListener;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.UserProfileDetailJob;
import com.landanex.dating.chat.r.notification.UpdateLocationJob;
import com.landanex.dating.chat.r.community.CommunitySearchTask;
import com.landanex.dating.chat.job.vote.VoteForJob;
import com.landanex.dating.chat.location.GoogleGeocodeJob;
import com.landanex.dating.chat.location.LocationController;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWVoteEntity;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.viewmodel.search.SearchViewModel;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.MPtrClassicFrameLayout;
import com.landanex.dating.chat.views.community.CommunityTopListListener;
import com.landanex.dating.chat.views.community.CommunityTopListView;

import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import it.sephiroth.android.library.bottomnavigation.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import de.greenrobot.event.EventBus;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class HomeCommunityFragment extends NearbyProfileFragment implements CommunityUserListener, ObservableScrollViewCallbacks, CommunityTopListListener, View.OnClickListener, CrushAnimationFragment.StartChattingListener {

    public MPtrClassicFrameLayout mPullRefreshLayout;
    public LoadMoreRecycleViewContainer loadMoreRecycleViewContainer;
    public ObservableRecyclerView recyclerView;
    View loadingView;
    ImageView loadingViewImage;
    TextView loadingViewText;
    IWRefreshLayout refreshLayout;
    CommunityTopListView mViewTopList;
    IWToolbar toolbar;
    ImageView mIvUserAvatar;
    ImageView mIvAvatarDefault;
    RelativeLayout mRlUserAvatar;
    private View headerView;
    /**
     * Pixel height of the community header dimension; topListOffset, minScrollOffset, the
     * empty-item height and the header background offset are all derived from it.
     */
    private int headerHeight;
    /**
     * Last vertical offset reported by onScrollChanged; isListScrolled and scrollListToTop read it
     * to decide whether the list is away from the top.
     */
    private int scrollY;
    /**
     * Scroll position at which the current reveal of the top list started; it is reset to 0 on
     * reload and on scroll-to-top so the strip's translation is measured from the top of the list
     * again.
     */
    private float scrollStartY;
    /**
     * Set by onUpOrCancelMotionEvent; while true, onScrollChanged skips moving the strip unless
     * its third argument is true.
     */
    private boolean scrollingDown = false;
    /**
     * True while collapseTopList's animation runs, so onScrollChanged does not overwrite the
     * animated translation.
     */
    private boolean topAnimating = false;
    /**
     * Chooses between condition search and nearby search, profile source 2 or 1, the empty item's
     * variant and the toolbar filter icon; it is kept across instance-state saves.
     */
    private boolean filterApplied;

    /**
     * Set after a search result so that the next loaded page scrolls to the top and collapses the
     * strip, once.
     */
    private boolean searchResultPending = false;
    /**
     * Prevents a second search screen from being launched; it is cleared on the search result
     * (request 3) and in onResume.
     */
    private boolean searchOpen = false;
    /**
     * Paging parameters of the latest response: onUsersLoaded replaces it with the request the
     * data belongs to, and load-more derives the next page from it.
     */
    private PageListParams usersRequest;
    private CommunityAdapter adapter;
    /**
     * Every user loaded so far, in page order: a first page replaces the contents and later pages
     * append; profile positions index into this list.
     */
    private List<UsersEntity> users = new ArrayList<>();
    private List<UsersEntity> topUsers = new ArrayList<>();
    private boolean dataLoaded = false;
    private boolean ptrBlocked = false;
    private boolean hasMoreData = false;
    /**
     * Index in users of the profile currently opened, or -1 when none is open; onUserSelected
     * opens only when it is -1, so a second tap cannot push a second profile.
     */
    private int selectedPosition = -1;
    /**
     * Position passed with the last tapped cell; scrollToPosition multiplies it into the scroll
     * offset.
     */
    private int lastClickPosition = -1;
    /**
     * Upward shift of the collapsed strip, equal to the screen height (less the status bar unless
     * navigationHidden) minus the header height; for example, 1920 - 72 - 560 = 1288, so the
     * collapsed translation is -1288.
     */
    private int topListOffset;
    /**
     * Header height minus action bar height, which is the scroll distance over which the strip
     * slides and fades; for example, 560 - 168 = 392.
     */
    private int minScrollOffset;
    private int statusBarHeight;
    /**
     * Both coordinates stay 0.0 until a LocationEvent arrives, and nearby search and the top list
     * use whatever values are held at the time.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Empty until geocoding succeeds; the top list request includes it.
     */
    private String countryIso = "";
    private IWSearchUserCondition searchCondition;
    private ScrollState scrollState = ScrollState.STOP;
    /**
     * Last crush animation shown; onResume resets and dismisses it.
     */
    private CrushAnimationFragment crushFragment;
    private boolean navigationHidden;
    private boolean fromNewRegistration = false;
    /**
     * Created once and reused, so later LocationRequestEvents request permission through the same
     * controller.
     */
    private LocationController timeoutHelper;
    /**
     * Error path shared by every SearchViewModel request made in loadUsers.
     */
    private BaseApiJob.JobErrorCallback loadCallback = new BaseApiJob.JobErrorCallback() {
        @Override
        public void onError(IWError error) {
            // Runs before the isAdded check, so the loading state is cleared even when the
            // fragment is detached.
            hideLoading();
            if (!isAdded()) {
                return;
            }
            // On a first-page failure with nothing shown, the full error view is displayed and its
            // retry calls reloadUsers; if items are already shown, they are kept, a message is
            // sent and the list returns to the top.
            if (usersRequest.isFirstPage()) {
                mPullRefreshLayout.refreshComplete();
                if (adapter.getItemCount() == 0) {
                    loadingView.setVisibility(View.GONE);
                    refreshLayout.showError();
                } else {
                    sendMessage(getResources().getString(R.string.ls_generic_notification_general_error_android));
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
            } else {
                sendMessage(getResources().getString(R.string.ls_generic_notification_general_error_android));
                mPullRefreshLayout.refreshComplete();
                mViewTopList.setLoadingVisibility(View.GONE);
                loadMoreRecycleViewContainer.loadMoreFinish(true, true);
            }
            // Set even on failure, so pull-to-refresh and search become available again.
            dataLoaded = true;
        }
    };

    /**
     * The flag is stored under "from_new_registration", and onCreate reads it back into
     * fromNewRegistration.
     */
    public static HomeCommunityFragment newInstance(boolean fromNewUser) {
        Bundle args = new Bundle();
        args.putBoolean("from_new_registration", fromNewUser);
        HomeCommunityFragment fragment = new HomeCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromNewRegistration = getArguments().getBoolean("from_new_registration", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_community, container, false);

        ButterKnife.bind(this, rootView);

        setupToolbar();

        statusBarHeight = AppUtils.getStatusBarHeight(getChatActivity());
        headerHeight = getResources().getDimensionPixelSize(R.dimen.community_header);
        int topListHeight = ScreenUtils.getScreenHeight(getChatActivity()) - (navigationHidden ? 0 : statusBarHeight);
        topListOffset = topListHeight - headerHeight;
        minScrollOffset = headerHeight - ScreenUtils.getActionBarHeight((Context) getChatActivity());

        setupHeader(container);
        initListeners();
        startLoadingAnimation();
        setupLocation();
        return rootView;
    }

    /**
     * Shows the account avatar only when its public id is non-empty; otherwise the default icon is
     * left in place.
     */
    private void loadAvatar() {
        IWMyProfile myProfile = getMyProfile();
        if (myProfile != null) {
            BaseAccount account = myProfile.getAccount();
            if (account != null) {
                String originAvatar = account.getAvatarPublicId();

                if (!TextUtils.isEmpty(originAvatar)) {
                    mIvAvatarDefault.setVisibility(View.GONE);
                    mRlUserAvatar.setVisibility(View.VISIBLE);
                    String url = CloudinaryImageUrl.getInstance().getUrl(originAvatar, CloudinaryImageUrl.ImageRatio.RATIO_1_1);
                    ImageLoader.loadUrl(url, mIvUserAvatar);
                }
            }
        }
    }

    private void setupToolbar() {
        toolbar.setTransparentBackground().setNavigationIconDrawable((Drawable) null).setMenuRes(R.menu.menu_home_community);
        // Returns true for every menu item; only the filter button does anything.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.filter_button) {
                openSearch();
            }
            return true;
        });
    }

    /**
     * nextInt(24) gives 0 to 23, so the +1 picks a text resource numbered 1 to 24; getIdentifier
     * returns 0 when no such resource exists, and text 1 is used then.
     */
    private void startLoadingAnimation() {
        if (loadingViewImage.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable frameAnimation = (AnimationDrawable) loadingViewImage.getBackground();
            frameAnimation.start();
        }

        Random random = new Random();
        int randomMessage = random.nextInt(24) + 1;
        int messageId = getResources().getIdentifier("ls_splash_text_" + randomMessage, "string", getContext().getPackageName());
        if (messageId == 0) {
            messageId = R.string.ls_splash_text_1;
        }

        loadingViewText.setText(getResources().getString(messageId));
        // Hiding the error ensures the loading view, not the retry view, is what shows while the
        // first load runs.
        refreshLayout.hideError();
    }

    private void initListeners() {
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadUsers();
                mViewTopList.setLoadingVisibility(View.VISIBLE);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is at its top, the strip is not being
                // touched, the adapter has items and no request is outstanding.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header) && !ptrBlocked && adapter.getItemCount() != 0 && dataLoaded;
            }
        });
        mPullRefreshLayout.runAfterLayout(() -> mPullRefreshLayout.setKeepHeaderOffset(AppUtils.getDimenPixelOffset(R.dimen.app_bar_height), 1000));

        // load more
        loadMoreRecycleViewContainer.setLoadMoreHandler(container -> loadUsers(PageListParams.nextPage(usersRequest)));

        // calculate offset when measured
        mViewTopList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself so the collapsed translation and the background
                // offset are applied only once, after the first measured layout.
                mViewTopList.removeOnLayoutChangeListener(this);
                ViewHelper.setTranslationY(mViewTopList, -topListOffset);
                ViewHelper.setTranslationY(headerView.findViewById(R.id.bg_image), headerHeight);
            }
        });

        recyclerView.addOnScrollListener(new ScrollListener());
        refreshLayout.setRetryHandler(this::reloadUsers);
    }

    /**
     * A denied or missing permission falls back to reloadUsers with the coordinates currently
     * held; granted or selected permission starts a location job whose outcome arrives as a
     * LocationEvent or LocationTimeoutEvent tagged with this fragment's name.
     */
    private void setupLocation() {
        if (timeoutHelper == null)
            timeoutHelper = new LocationController(getChatActivity(), "HomeCommunityFragment");
        timeoutHelper.requestLocationPermission(new LocationController.LocationPermissionCallback() {
            @Override
            public void onPermissionDenied() {
                reloadUsers();
            }

            @Override
            public void onSelected() {
                timeoutHelper.startLocationJob();
            }

            @Override
            public void onAlreadyGranted() {
                timeoutHelper.startLocationJob();
            }

            @Override
            public void onPermissionMissing() {
                reloadUsers();
            }
        }, this);
    }

    private void loadTopList() {
        addJob(new CommunitySearchTask(latitude, longitude, countryIso, getChatActivity()));
    }

    /**
     * Launches search with request code 3 and the current condition, and only after a first load
     * has finished and while no search is already open.
     */
    public void openSearch() {
        if (!searchOpen && dataLoaded) {
            Intent i = new Intent(getChatActivity(), HomeSearchActivity.class);
            i.putExtra("home_search_condition", searchCondition);
            startActivityForResult(i, 3);
            searchOpen = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            filterApplied = savedInstanceState.getBoolean("FILTER_APPLIED", false);

            if (toolbar.getMenu() != null && toolbar.getMenu().getItem(0) != null) {
                // 2131231323 is the icon shown while a filter is applied
                int iconFilter = filterApplied ? 2131231323 : R.drawable.icon_filter;
                toolbar.getMenu().getItem(0).setIcon(iconFilter);
            }

            hasMoreData = savedInstanceState.getBoolean("HAS_MORE_DATA", false);
            searchCondition = (IWSearchUserCondition) savedInstanceState.getSerializable("SEARCH_INSTANCE");
        }

        // With no restored condition, the one saved under "IWSearchUserCondition" is used; failing
        // that, one is built from the profile and saved.
        if (searchCondition == null) {
            searchCondition = IWSearchUserCondition.getSavedCondition("IWSearchUserCondition");
            if (searchCondition == null) {
                searchCondition = new IWSearchUserCondition("IWSearchUserCondition");
                searchCondition.setValuesWithProfile(getMyProfile(), 0);
                searchCondition.saveCondition();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (2 == requestCode && Activity.RESULT_OK == resultCode && ViewUtils.getBooleanExtra("BUY_TOP_LIST_SUCCESS", data)) {
            loadTopList();
        } else if (4 == requestCode && Activity.RESULT_OK == resultCode && ViewUtils.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", data)) {
            if (adapter != null) {
                // Ads are shown only while isChatReady() is false, so the flag is recomputed after
                // a membership purchase.
                adapter.setShowAds(!isChatReady());
            }
            reloadUsers();
        } else if (requestCode == 3) {
            searchOpen = false;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("SEARCH_CONDITION")) {
                    filterApplied = true;
                    searchCondition = (IWSearchUserCondition) data.getSerializableExtra("SEARCH_CONDITION");
                } else {
                    filterApplied = false;
                }

                if (toolbar.getMenu() != null && toolbar.getMenu().getItem(0) != null) {
                    // 2131231323 is the icon shown while a filter is applied
                    int iconFilter = filterApplied ? 2131231323 : R.drawable.icon_filter;
                    toolbar.getMenu().getItem(0).setIcon(iconFilter);
                }

                // Reloading here with the pending flag set makes onUsersLoaded scroll to the top
                // and collapse the strip once the filtered page arrives.
                searchResultPending = true;
                reloadUsers();
                setEnabledState(false);
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int responseCode, Bundle data) {
        super.onFragmentResult(requestCode, responseCode, data);
        if (requestCode == 1 && Activity.RESULT_OK == responseCode && data != null) {
            if (users.isEmpty()) {
                reloadUsers();
            } else {
                setUserItems(users, hasMoreData);
                int position = data.getInt("USER_PROFILE_POSITION");
                scrollToPosition(position);
                selectedPosition = -1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.community_empty_search_button_filter
                || v.getId() == R.id.community_empty_search_button) {
            openSearch();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("FILTER_APPLIED", filterApplied);
        outState.putBoolean("HAS_MORE_DATA", hasMoreData);
        outState.putSerializable("SEARCH_INSTANCE", searchCondition);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);

        if (recyclerView != null) {
            recyclerView.setScrollViewCallbacks(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        if (recyclerView != null) {
            recyclerView.setScrollViewCallbacks(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        searchOpen = false;

        if (crushFragment != null) {
            crushFragment.resetAndDismiss();
            hideLoading();
        }
    }

    public void refreshUserAvatar() {
        loadAvatar();
    }

    public void clickUserAvatar() {
        pushFragment(ProfileAndSettingsFragment.newInstance(false));
    }

    @Override
    public void onJoinClicked() {
        if (mViewTopList.getAlpha() < 0.5f) return;

        Intent i = new Intent(getChatActivity(), BuyTopListActivity.class);
        startActivityForResult(i, 2);
    }

    @Override
    public void onUserVoted(UsersEntity community) {
        if (mViewTopList.getAlpha() < 0.5f) return;

        UsersEntity userEntity = topUsers.get(topUsers.indexOf(community));
        long userId = userEntity.getUser_id();
        long myUserId = getConversationId();

        if (userId == myUserId) {
            sendMessage(getContext().getString(R.string.ls_profile_notification_own_profile_click));
        } else {
            List<UsersEntity> profileUsers = new ArrayList<>();

            for (UsersEntity user : topUsers) {
                if (user.getUser_id() != myUserId) {
                    profileUsers.add(user);
                }
            }

            int userIndex = profileUsers.indexOf(userEntity);
            openProfileAt(profileUsers, userIndex);
            trackEvent(EventTrackCode.VIEW_USER_PROFILE_ON_TOP_LIST);
        }
    }

    @Override
    public void onUserAction(UsersEntity community) {
        addJob(new VoteForJob(
                getContext(),
                community.getUser_id(),
                3,
                HomeCommunityFragment.class.getName()));
    }

    @Override
    public void onTouchActiveChanged(boolean isTouched) {
        ptrBlocked = isTouched;
        if (!isTopListCollapsed()) {
            collapseTopList();
        }
    }

    /**
     * The header is inflated against the container without being attached, and then handed to the
     * pull layout; a pull of 0.2 of the header height triggers a refresh, and the header stays
     * visible while refreshing.
     */
    private void setupHeader(ViewGroup container) {
        headerView = getLayoutInflater().inflate(R.layout.layout_community_ptr_header, container, false);

        mViewTopList.setLoadingVisibility(View.GONE);
        mPullRefreshLayout.setHeaderView(headerView);
        mPullRefreshLayout.setResistance(1.7f);
        mPullRefreshLayout.setRatioOfHeaderHeightToRefresh(0.2f);
        mPullRefreshLayout.setDurationToClose(200);
        mPullRefreshLayout.setDurationToCloseHeader(1000);
        mPullRefreshLayout.setKeepHeaderWhenRefresh(true);

        loadMoreRecycleViewContainer.loadMoreFinish(false, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View recyclerHeader = LayoutInflater.from(getContext()).inflate(R.layout.recycleview_community_header, null);
        adapter = new CommunityAdapter(getContext(), recyclerHeader, !isChatReady(), this);
        // The ad callback opens the membership purchase with request 4, whose successful result
        // updates the ad flag and reloads users.
        adapter.setAdCallback(() -> {
            Intent intent = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
            intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "NO_ADS_SCREEN");
            startActivityForResult(intent, 4);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only events tagged for this fragment are handled; the sticky event is removed, and users are
     * loaded with whatever coordinates are held.
     */
    public void onEvent(LocationTimeoutEvent event) {
        if (event.getTag() != "HomeCommunityFragment")
            return;
        EventBus.getDefault().removeStickyEvent(event);
        d.s.a.f_2.b("HomeCommunityFragment timeout! user id : " + getConversationId());
        reloadUsers();
    }

    public void onEvent(LocationRequestEvent event) {
        setupLocation();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Users are reloaded with the new coordinates before geocoding starts, so the list does not
     * wait for the city lookup.
     */
    public void onEvent(LocationEvent event) {
        if (event.getValue() != "HomeCommunityFragment")
            return;
        EventBus.getDefault().removeStickyEvent(event);
        Location location = event.getLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        reloadUsers();
        resolveLocation(location);
    }

    private void resolveLocation(Location location) {
        // A successful lookup stores the country code, reloads the top list, puts the city into
        // the search condition and posts it as a sticky PlaceLocationHolder; the server location
        // is updated only when the city is valid and the "current_location_status" preference is
        // true.
        addJob(new GoogleGeocodeJob(location, true, getChatActivity(), new GoogleGeocodeJob.LocationCallback() {
            @Override
            public void onSuccess(IWLocation cityLocation) {
                if (cityLocation == null) {
                    return;
                }
                countryIso = cityLocation.getCountryISO();
                loadTopList();
                searchCondition.setMyCityLocation(cityLocation);
                EventBus.getDefault().postSticky(new PlaceLocationHolder(cityLocation));
                if (cityLocation.isValid()) {
                    if (SharedPrefs.getBoolean(getChatActivity(), "current_location_status")) {
                        updateLocation(cityLocation);
                    }
                } else {
                    d.s.a.f_2.b("HomeCommunityFragment can't get city name or lat and lng");
                }
            }

            @Override
            public void onFailure() {
                d.s.a.f_2.b("HomeCommunityFragment can't get location from GetGoogleGeocodeJob! user id : "
                        + getConversationId());
            }
        }));
    }

    private void updateLocation(IWLocation location) {
        addJob(new UpdateLocationJob(1, location, "HomeCommunityFragment", getChatActivity()));
    }

    /**
     * The first back press scrolls a scrolled list to the top, and a back press at the top
     * finishes the activity.
     */
    public void onEvent(RootBackPressedEvent event) {
        if (isListScrolled()) {
            scrollListToTop();
        } else {
            getChatActivity().finish();
        }
    }

    private boolean isListScrolled() {
        return scrollY > 0 && recyclerView != null;
    }

    /**
     * The sticky event is removed after it is handled, so it is not delivered again on the next
     * onStart.
     */
    public void onEvent(CommunityEvent event) {
        if (event.getValue() != "HomeCommunityFragment")
            return;
        onUsersLoaded(event.getFilter(), event.getCommunity().getUsers());
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(com.landanex.dating.chat.o.suggestions.CommunityItem event) {
        if (event.getValue() != "HomeCommunityFragment")
            return;
        onUsersLoaded(event.getSource(), event.getCommunity().getUsers());
    }

    /**
     * An empty result keeps the previous top list and topUsers.
     */
    public void onEvent(CommunityHolder holder) {
        if (ListUtils.isNotEmpty(holder.getCommunity().getUsers())) {
            topUsers = holder.getCommunity().getUsers();
            mViewTopList.setUsers(getConversationId(), holder.getCommunity().getUsers(), this);
        }
    }

    public void onEvent(BaseMarker marker) {
        getDialogManager().showConfirmDialog(getChatActivity(), (ConfirmDialog.ConfirmDialogListener) null);
        loadTopList();
    }

    /**
     * The iterator allows matching entries to be removed during the loop; the adapter picks up the
     * change on the next setUserItems call.
     */
    public void onEvent(UserRemovedEvent event) {
        Iterator<UsersEntity> iterator = users.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUser_id() == event.getUserId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Clears the open-profile guard, and scrolls up only when the flag is false, the count is 0
     * and the list is scrolled.
     */
    public void onEvent(IntBoolEvent event) {
        selectedPosition = -1;
        if (!event.isFlag() && event.getCount() == 0 && isListScrolled()) {
            scrollListToTop();
        }
    }

    public void onEvent(IntProvider provider) {
        provider.getCount();
        throw null;
    }

    /**
     * Only deep-link profile loads are handled here; they clear the loading state and push the
     * profile.
     */
    public void onEvent(UserProfileEvent event) {
        if (event.getScreen() == UserProfileDetailJob.OpenMode.DEEP_LINK) {
            hideLoading();
            pushFragment(UserProfileVerticalFragment.newInstanceForUser(event.getUser().getAccount()));
        }
    }

    private void setUserItems(List<UsersEntity> users, boolean hasMoreData) {
        adapter.setItemsWithAds(buildItems(users), hasMoreData);
    }

    /**
     * Starts again from the first page with a page size of 100, and also refreshes the top list.
     */
    private void reloadUsers() {
        scrollStartY = 0;
        dataLoaded = false;
        usersRequest = new PageListParams(100);
        loadUsers(usersRequest);
        loadTopList();
    }

    /**
     * A filter uses condition search; otherwise nearby search is used, and only the first
     * first-page request after registration passes false instead of true, after which
     * fromNewRegistration is cleared.
     */
    private void loadUsers(PageListParams request) {
        dataLoaded = false;

        SearchViewModel searchHandler = SearchViewModel.get(getChatActivity());
        if (filterApplied) {
            searchHandler.searchByCondition(request, searchCondition, "HomeCommunityFragment", loadCallback);
        } else if (fromNewRegistration && request.isFirstPage()) {
            searchHandler.searchNearby(request, latitude, longitude, "HomeCommunityFragment", false, loadCallback);
            fromNewRegistration = false;
        } else {
            searchHandler.searchNearby(request, latitude, longitude, "HomeCommunityFragment", true, loadCallback);
        }
    }

    private void onUsersLoaded(PageListParams request, List<UsersEntity> data) {
        hideLoading();
        refreshLayout.hideError();
        usersRequest = request;
        // hasMoreData comes from usersRequest.isFull(data) and decides how the load-more footer is
        // finished.
        hasMoreData = usersRequest.isFull(data);
        if (hasMoreData) {
            loadMoreRecycleViewContainer.loadMoreFinish(false, true);
        } else {
            loadMoreRecycleViewContainer.loadMoreFinish(true, false);
        }

        if (usersRequest.isFirstPage() && ListUtils.isEmpty(data)) {
            // The empty item fills the screen below the header, status bar and bottom navigation;
            // for example, 1920 - 560 - 72 - 168 = 1120 pixels.
            int emptyHeight = ScreenUtils.getScreenHeight(getChatActivity()) - headerHeight - statusBarHeight - getResources().getDimensionPixelSize(R.dimen.bbn_bottom_navigation_height_with_padding);
            List<BaseItem> items = new ArrayList<>();
            items.add(new CommunityEmptyItem(emptyHeight, filterApplied, this));
            adapter.setItemsWithAds(items, hasMoreData);
            showContent(true);
            if (filterApplied) {
                trackEvent(EventTrackCode.SEARCH_FILTER_NO_RESULT);
            }
        } else if (usersRequest.isFirstPage()) {
            users.clear();
            users.addAll(data);
            setUserItems(users, hasMoreData);
            showContent(true);
        } else {
            users.addAll(data);
            setUserItems(users, hasMoreData);
        }

        // Runs on every success path, so the refresh header, the strip spinner and dataLoaded are
        // reset whichever branch was taken.
        mPullRefreshLayout.refreshComplete();
        mViewTopList.setLoadingVisibility(View.GONE);
        dataLoaded = true;

        if (searchResultPending) {
            searchResultPending = false;
            recyclerView.getLayoutManager().scrollToPosition(0);
            collapseTopList();
        }
    }

    /**
     * Splits users into rows of ten, each copied from the sublist and numbered from 0. For
     * example, 23 users give rows 0 to 9 (row 0), 10 to 19 (row 1) and 20 to 22 (row 2); exactly
     * 20 users give two rows, because the loop stops when fromIndex reaches size; an empty list
     * gives no rows.
     */
    private List<BaseItem> buildItems(List<UsersEntity> users) {
        List<BaseItem> items = new ArrayList<>();

        int rowIndex = 0;
        int size = users.size();
        int fromIndex = 0;
        int toIndex = 0;
        while (fromIndex != size) {
            if (size - fromIndex < 10) {
                items.add(new CommunityItem(new ArrayList<>(users.subList(fromIndex, size)), rowIndex));
                break;
            }

            toIndex = fromIndex + 10;
            items.add(new CommunityItem(new ArrayList<>(users.subList(fromIndex, toIndex)), rowIndex));
            rowIndex++;
            fromIndex = toIndex;
        }

        return items;
    }

    private void collapseTopList() {
        // Nothing happens while the translation is exactly 0; otherwise any running animation is
        // cancelled and the strip slides to -topListOffset over 350 ms, with topAnimating held
        // true until it ends.
        if (ViewHelper.getTranslationY(mViewTopList) != 0.0F) {
            topAnimating = true;
            ViewPropertyAnimator.animate(mViewTopList).cancel();
            ViewPropertyAnimator.animate(mViewTopList).translationY((float) -topListOffset).setDuration(350L).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                    topAnimating = false;
                    super.onAnimationEnd(animator);
                }
            }).start();
            mViewTopList.setContentAlpha(200);
        }
    }

    @Override
    public void onUserSelected(UsersEntity userEntity, int position) {
        if (selectedPosition == -1) {
            openProfile(filterApplied ? 2 : 1, userEntity);
            lastClickPosition = position;
        }
    }

    private void openProfile(int source, UsersEntity user) {
        // The index in users becomes the open-profile guard, and is -1 if the user is not in the
        // list; both sources push with request 1, which onFragmentResult handles.
        selectedPosition = users.indexOf(user);
        switch (source) {
            case 1:
                UserProfileVerticalFragment fragment = UserProfileVerticalFragment.newInstanceFromLocation(usersRequest, users, selectedPosition, latitude, longitude);
                pushFragmentForResult(fragment, 1);
                break;
            case 2:
                UserProfileVerticalFragment userProfileFragment = UserProfileVerticalFragment.newInstanceFromSearch(searchCondition, usersRequest, users, selectedPosition);
                pushFragmentForResult(userProfileFragment, 1);
                break;
        }
    }

    /**
     * Pushed without a result request, so returning from it leaves the guard and scroll position
     * untouched.
     */
    private void openProfileAt(List<UsersEntity> users, int index) {
        pushFragment(UserProfileVerticalFragment.newInstanceFromList(users, index));
    }

    private void showContent(boolean scaleFromSmall) {
        // Once the content is visible, later calls only fade the list in; on the first call the
        // pull layout and toolbar are revealed, and the loading view is hidden after the 500 ms
        // fade, or at once when scaleFromSmall is false.
        if (mPullRefreshLayout.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.animate().alpha(1).setDuration(500).setListener(null).start();
        } else {
            mPullRefreshLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);

            if (scaleFromSmall) {
                mPullRefreshLayout.setAlpha(0);
                mPullRefreshLayout.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        loadingView.setVisibility(View.GONE);
                        if (loadingViewImage.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable frameAnimation = (AnimationDrawable) loadingViewImage.getBackground();
                            frameAnimation.stop();
                        }
                    }
                });

                toolbar.setAlpha(0);
                toolbar.animate().alpha(1).setDuration(500).start();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public void onEvent(VoteEvent event) {
        // The user whose id equals event.getTimestamp() gets a vote with category
        // event.getPosition(), and the loop stops after the first match.
        for (UsersEntity target : users) {
            if (event.getTimestamp() != target.getUser_id()) {
                continue;
            }

            IWVoteEntity vote = new IWVoteEntity();
            vote.setCategory(event.getPosition());
            target.setExistent_vote(vote);

            // Votes from VoteRootFragment only refresh the items and clear the guard; the crush
            // animation runs when the new vote is non-zero and the target's received vote has a
            // non-zero category.
            if (event.getText().equals(VoteRootFragment.class.getName())) {
                setUserItems(users, hasMoreData);
                selectedPosition = -1;
                return;
            }

            if (event.getPosition() != 0 && target.getReceived_vote() != null && target.getReceived_vote().getCategory() != 0) {
                FragmentManager fragmentManager = getChildFragmentManager();
                IWMyProfile myProfile = getMyProfile();
                crushFragment = CrushAnimationFragment.newInstance(target,
                        myProfile.getAccount().getDefaultSquareAvatarUrl(),
                        myProfile.getAccount().getGender(),
                        event.getPosition(),
                        false);
                crushFragment.show(fragmentManager, CrushAnimationFragment.class.getName());

                trackEvent(EventTrackCode.CRUSH_ON_VOTING_SCREEN);
            }
            break;
        }
    }

    /**
     * Maps a position in users to its row: for example, position 23 gives toAdapterPosition(23 /
     * 10 + 1) = toAdapterPosition(3), and 23 % 10 = 3 gives order 1, so the base offset is
     * -lastClickPosition; further offsets are added for a collapsed strip and for the app bar.
     */
    private void scrollToPosition(int position) {
        if (position == selectedPosition) {
            return;
        }

        int itemPosition = adapter.toAdapterPosition(position / 10 + 1);
        int second = position % 10;
        int order = second / 2;
        // For a negative position the remainder is negative, for example -3 % 10 = -3 giving order
        // -1, and this clamps it to 0.
        if (order < 0) {
            order = 0;
        }
        int offset = -(lastClickPosition * order);
        offset += isTopListCollapsed() ? m_2.b(getContext(), 120) : 0;
        offset += getResources().getDimensionPixelOffset(R.dimen.app_bar_height);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(itemPosition, offset);
    }

    private boolean isTopListCollapsed() {
        // Collapsed means the translation is exactly -topListOffset, the value set by the first
        // layout callback and by collapseTopList.
        return ViewHelper.getTranslationY(mViewTopList) == -topListOffset;
    }

    private void scrollListToTop() {
        scrollStartY = 0;
        int scrollCancel = ScreenUtils.getScreenHeight(getChatActivity());
        // When the list is more than two screens down, for example beyond 3840 pixels on a
        // 1920-pixel screen, it jumps to position 2 first so the smooth scroll to 0 stays short.
        if (scrollY > scrollCancel * 2) {
            recyclerView.scrollToPosition(2);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean isFirstScroll, boolean b) {
        this.scrollY = scrollY;
        if (!b || (!isFirstScroll && scrollState == ScrollState.STOP)) {
        } else {
            //Scroll just starts, initialize it
            scrollState = ScrollState.STOP;
            float curTranslationY = ViewHelper.getTranslationY(mViewTopList);
            //if scroll is just reaches at the bottom, don't update startY to avoid immediate rise/collapse
            if (scrollY > minScrollOffset && -minScrollOffset < curTranslationY + topListOffset) {
                scrollStartY = scrollY;
            }
        }
        if (scrollingDown && !b) {
        } else if (!topAnimating) {
            float input = scrollStartY - scrollY;
            float result = ScrollUtils.getFloat(input, -minScrollOffset, 0);
            ViewPropertyAnimator.animate(mViewTopList).cancel();
            ViewHelper.setTranslationY(mViewTopList, -topListOffset + result);

            float alpha = 1.0f / minScrollOffset * (minScrollOffset - (scrollY - scrollStartY));
            alpha = ScrollUtils.getFloat(alpha, 0, 1);
            mViewTopList.setAlpha(alpha);
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState state) {
        // A DOWN state collapses the strip and sets scrollingDown, which onScrollChanged then
        // reads; an UP state clears it.
        if (state == ScrollState.DOWN) {
            collapseTopList();
            scrollingDown = true;
        } else if (state == ScrollState.UP) {
            scrollingDown = false;
        }
    }

    @Override
    public void onStartChatting(boolean shouldGoWebView, long userId) {
        if (shouldGoWebView) {
            return;
        }

        IWChatUser mChatUser = IWChatUserDaoWrapper.getInstance().findByUserId(userId);
        if (mChatUser == null) {
            for (UsersEntity user : users) {
                if (user.getUser_id() == userId) {
                    Intent i = new Intent(getChatActivity(), ChatActivity.class);
                    i.putExtra("USER_ENTITY", user);
                    startActivity(i);
                    break;
                }
            }
        } else {
            IWChatThread mVoteChatThread = IWChatThreadDaoWrapper.getInstance().findThread(mChatUser.getChatThreadId().intValue());
            if (mVoteChatThread != null) {
                Intent intent = new Intent(getChatActivity(), ChatActivity.class);
                intent.putExtra("CHAT_THREAD", mVoteChatThread);
                startActivity(intent);
            }
        }
    }

    public void click2WeeklyDiscount() {
    }

    @Override
    public void onDownMotionEvent() {
    }
}
