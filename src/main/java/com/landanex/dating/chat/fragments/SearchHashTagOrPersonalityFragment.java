/*
 * Shows a scrolling list of users who match one hashtag or one personality title, under a
 * collapsing header that holds an avatar and the tag. onCreateView reads the arguments, decides
 * whether to offer the add-tag control and requests the first page of 30 users through
 * NearbyCommunityJob. Results come back as CommunityItem events on EventBus, which is registered
 * only between onStart and onStop. Each page is split into rows of ten users for CommunityAdapter,
 * and the load-more container asks for the following pages. Tapping a user opens a profile pager
 * over the accumulated users, and the position the pager returns scrolls the list back to that
 * user.
 */
package com.landanex.dating.chat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.events.ProfileErrorHolder;
import com.landanex.dating.chat.o.suggestions.CommunityItem;
import com.landanex.dating.chat.fragments.community.CommunityAdapter;
import com.landanex.dating.chat.fragments.community.CommunityUserListener;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.request.account.AccountUpdateRequest;
import com.landanex.dating.chat.requests.search.NearbyCommunityJob;
import com.landanex.dating.chat.job.vote.VoteForJob;
import com.landanex.dating.chat.models.IWDetailInfo;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWHashTagOrPersonality;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWQuizPersonality;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.views.IWToolbar;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class SearchHashTagOrPersonalityFragment extends BaseFragment2 implements CommunityUserListener, ObservableScrollViewCallbacks {

    public ObservableRecyclerView recyclerView;

    ImageView background;

    LoadMoreRecycleViewContainer filterHashTagRecyclerContainer;

    ImageView headerImage;

    TextView headerLogo;

    RelativeLayout header;

    LinearLayout listEmptyLayout;

    ProgressBar loadingProgressBar;

    TextView topBarTitle;

    IWToolbar toolbar;

    View toolbarLayout;

    TextView toolbarTagTextView;

    View addTagView;

    View tagAlreadyAdded;

    /**
     * Index in users of the profile that is open, or -1 when none is open. It gates
     * onUserSelected, so a second tap cannot open another profile until onFragmentResult resets
     * it.
     */
    private int profilePosition;
    /**
     * Holds the position argument last passed to onUserSelected. scrollToUserPosition multiplies
     * it to get a pixel offset.
     */
    private int itemScrollHeight;
    /**
     * Set just before a programmatic scroll. The next drag start in onScrollChanged then clears
     * the flag instead of moving headerScrollOffset.
     */
    private boolean scrollingToItem;
    private CommunityAdapter feedAdapter;
    private PageListParams pageRequest;
    /**
     * Identity token passed with each search job. onEvent drops any CommunityItem whose value is
     * not this same object.
     */
    private Object requestTag;
    private String userAvatarUrl;
    /**
     * All users loaded so far, across every page, in list order. The profile pager receives this
     * list, so its positions match the indexes here.
     */
    private List<UsersEntity> users;
    private long userSearchHiddenId;
    private String hashTagName;
    /**
     * Scroll position from which the header last started to show again. The header translation and
     * the toolbar alpha are both computed from scrollY minus this value.
     */
    private int headerScrollOffset;

    public SearchHashTagOrPersonalityFragment() {
        super();
        profilePosition = -1;
        requestTag = this;
        users = new ArrayList<>();
        scrollingToItem = false;
    }

    private void setupRecyclerView() {
        recyclerView.setScrollViewCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        View header = LayoutInflater.from(getContext()).inflate(R.layout.search_hashtag_recycleview_header, null);
        // Ads are shown while chat is not ready. onActivityResult applies the same rule again
        // after a purchase.
        feedAdapter = new CommunityAdapter(getContext(), header, !isChatReady(), this);
        // Tapping an ad opens the membership purchase screen with request code 1, which is the
        // code onActivityResult checks.
        feedAdapter.setAdCallback(() -> {
            Intent intent = new Intent(getChatActivity(),
                PaymentBuyMemberActivity.class);
            intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME",
                "NO_ADS_SCREEN");
            startActivityForResult(intent, 1);
        });
        recyclerView.setAdapter(feedAdapter);

        filterHashTagRecyclerContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Each load-more asks for the page after the one stored in pageRequest, and
                // onEvent updates that value from every response.
                PageListParams source = PageListParams.nextPage(pageRequest);
                loadUsers(source);
            }
        });
        // Before the first page arrives, the container is marked as not empty and as having more
        // to load.
        filterHashTagRecyclerContainer.loadMoreFinish(false, true);
    }

    private void loadHeaderImage() {
        ImageLoader.loadUrlFromFragment(userAvatarUrl, headerImage, this);
    }

    private void openUserProfile(UsersEntity usersEntity) {
        // The pager opens at this index into users. Request code 858 identifies its result in
        // onFragmentResult.
        profilePosition = users.indexOf(usersEntity);
        startFragmentForResult(UserProfileVerticalFragment.newInstanceFromList(users, profilePosition), 858);
    }

    /**
     * Turns a user index back into an adapter row. Users are grouped ten to a row, so the row is
     * i2/10 plus one, and the offset moves within the row by half the index inside its group.
     * Example: i2 = 23 gives position 3 and i4 = (23 % 10) / 2 = 1, so offset = -itemScrollHeight.
     * Nothing scrolls when the returned index equals the one that was opened.
     */
    private void scrollToUserPosition(int i2) {
        if (i2 != profilePosition) {
            int position = (i2 / 10) + 1;
            int i4 = (i2 % 10) / 2;
            // Only a negative index can make i4 negative. In that case it is clamped to zero.
            if (i4 < 0) {
                i4 = 0;
            }
            int offset = -(i4 * itemScrollHeight);
            scrollingToItem = true;
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void onUserAction(UsersEntity usersEntity) {
        // Votes for the user through VoteForJob, passing the user id, the code 3 and this class
        // name.
        runJob(new VoteForJob(getContext(), usersEntity.getUser_id(), 3, SearchHashTagOrPersonalityFragment.class.getName()));
    }

    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // Request code 1 is the purchase screen launched from the ad callback. Only a successful
        // result that carries the purchase flag triggers a reload.
        if (1 == i2 && Activity.RESULT_OK == i3) {
            if (intent.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", false)) {
                if (feedAdapter != null) {
                    feedAdapter.setShowAds(!isChatReady());
                }

                // Restarts paging at the first page of 30. onEvent then replaces the list and
                // inserts the ads again under the new setting.
                pageRequest = new PageListParams(30);
                loadUsers(pageRequest);
            }
        }
    }

    /**
     * Click handler for the add-tag control, which is visible only for a hashtag the profile does
     * not already hold. With ten or more tags it shows a limit message. Otherwise it hides the
     * control, appends the tag to the cached profile and saves the account, and the outcome
     * arrives as a ProfileErrorHolder event.
     */
    public void onAddHashtag() {
        IWMyProfile myProfile = getMyProfile();
        if (myProfile != null && myProfile.getAccount().getDetail_info() != null) {
            List<IWDetailInfo.HashTagsBean> hash_tags = myProfile.getAccount().getDetail_info().getHash_tags();
            if (hash_tags != null) {
                if (hash_tags.size() >= 10) {
                    sendMessage(SearchHashTagOrPersonalityFragment.this.getContext().getResources().getString(R.string.ls_profile_notification_11hashtags));
                } else {
                    addTagView.setVisibility(View.GONE);

                    refreshChat();

                    IWMyProfile.AccountEntity account = getMyProfile().getAccount();
                    // hashTagName carries the "#" added in onCreateView, so substring(1) stores
                    // the bare tag. The cached profile list is changed before the update request
                    // runs.
                    account.getDetail_info().getHash_tags().add(new IWDetailInfo.HashTagsBean(hashTagName.substring(1)));

                    runJob(new AccountUpdateRequest(account, 4, getContext()));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.community_filter_hash_tag, container, false);

        // Fills the view fields and click handlers, so it must run before any of those views is
        // touched below.
        ButterKnife.bind(this, view);

        toolbar.setBackNavigationIcon().setTransparentBackground().setNavigationBackAction(this);

        IWHashTagOrPersonality hashTagOrPersonalityAndAvatar = (IWHashTagOrPersonality) getSerializableArgument("HASH_TAG_OR_PERSONALITY_AND_AVATAR");
        hashTagName = hashTagOrPersonalityAndAvatar.getName();

        // A personality cannot be added as a tag, so the add control is hidden and the
        // already-added marker is shown. The name becomes the personality title without a "#",
        // which makes loadUsers search with empty text.
        if (!hashTagOrPersonalityAndAvatar.isHashTag()) {
            //hide the + button
            addTagView.setVisibility(View.GONE);
            tagAlreadyAdded.setVisibility(View.VISIBLE);

            hashTagName = new IWQuizPersonality(hashTagOrPersonalityAndAvatar.getName()).getPersonalityTitle();
        } else {
            IWMyProfile myProfile = getMyProfile();
            boolean hashTagAdded = false;
            if (myProfile != null && myProfile.getAccount().getDetail_info() != null) {
                List<IWDetailInfo.HashTagsBean> hash_tags = myProfile.getAccount().getDetail_info().getHash_tags();
                if (hash_tags != null) {
                    // Compares names ignoring case, before the "#" is prepended, so "Travel"
                    // matches a stored "travel".
                    for (IWDetailInfo.HashTagsBean tag : hash_tags) {
                        if (tag.getName().toLowerCase().equals(hashTagName.toLowerCase())) {
                            hashTagAdded = true;
                            break;
                        }
                    }
                }
            }

            if (hashTagAdded) {
                //hide the + button
                addTagView.setVisibility(View.GONE);
                tagAlreadyAdded.setVisibility(View.VISIBLE);
            }

            // The "#" prefix is what loadUsers and onAddHashtag use to recognise a hashtag.
            hashTagName = "#" + hashTagName;
        }

        d.s.a.f_2.a("hashTagOrPersonalityName : " + hashTagName);

        userSearchHiddenId = getLongArgument("USER_SEARCH_HIDDEN_ID");
        userAvatarUrl = hashTagOrPersonalityAndAvatar.getUserAvatarUrl();

        headerLogo.setText(hashTagName);
        toolbarTagTextView.setText(hashTagName);

        loadHeaderImage();
        setupRecyclerView();

        pageRequest = new PageListParams(30);
        loadUsers(pageRequest);

        return view;
    }

    /**
     * Handles search results. Only events that carry this fragment's requestTag are processed.
     */
    public void onEvent(CommunityItem communityUsersEvent) {
        if (communityUsersEvent.getValue() != requestTag) {
            return;
        }

        loadingProgressBar.setVisibility(View.GONE);

        // Stores the page params sent back with the response. The next load-more advances from
        // these.
        pageRequest = communityUsersEvent.getSource();
        // An empty page shows the empty layout and logs a tracking event. The users list and the
        // adapter are left unchanged.
        if (communityUsersEvent.getCommunity().getUsers().isEmpty()) {
            listEmptyLayout.setVisibility(View.VISIBLE);
            trackEvent(EventTrackCode.UNIQUE_HASH_TAG_0307);
            return;
        }

        // Splits the page into rows of ten users, each tagged with a row index that counts from
        // zero within this page. Example: 25 users give [0,10) as index 0 and [10,20) as index 1,
        // then [20,25) as index 2 through the break. 30 users give three full rows, and the loop
        // ends when i reaches 30.
        ArrayList<BaseItem> items = new ArrayList<>();
        List<UsersEntity> newUsers = communityUsersEvent.getCommunity().getUsers();
        int i = 0;
        int i2 = 0;
        while (i != newUsers.size()) {
            if (newUsers.size() - i < 10) {
                items.add(new com.landanex.dating.chat.adapters.items.CommunityItem(newUsers.subList(i, newUsers.size()), i2));
                break;
            }

            items.add(new com.landanex.dating.chat.adapters.items.CommunityItem(newUsers.subList(i, i + 10), i2));
            i2++;
            i += 10;
        }

        // A full page tells the container that more may follow. A short page marks the end of the
        // list.
        if (pageRequest.isFull(newUsers)) {
            filterHashTagRecyclerContainer.loadMoreFinish(false, true);
        } else {
            filterHashTagRecyclerContainer.loadMoreFinish(true, false);
        }

        // The first page replaces users and sets the adapter items with ads. Later pages append,
        // which keeps users aligned with the rows the adapter holds.
        if (pageRequest.isFirstPage()) {
            users.clear();
            users.addAll(newUsers);
            feedAdapter.setItemsWithAds(items, pageRequest.isFull(newUsers));
        } else {
            users.addAll(newUsers);
            feedAdapter.setItems(items, pageRequest.isFull(newUsers));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because of this registration and the unregister in onStop, result and profile events
        // that arrive while the fragment is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the fragment with the two arguments that onCreateView reads.
     */
    public static SearchHashTagOrPersonalityFragment newInstance(long userSearchHiddenId, IWHashTagOrPersonality hashTagOrPersonalityAndAvatar) {
        SearchHashTagOrPersonalityFragment fragment = new SearchHashTagOrPersonalityFragment();

        Bundle args = new Bundle();
        args.putSerializable("HASH_TAG_OR_PERSONALITY_AND_AVATAR", hashTagOrPersonalityAndAvatar);
        args.putLong("USER_SEARCH_HIDDEN_ID", userSearchHiddenId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Requests one page. It does nothing when the name is empty or there is no cached profile,
     * because the job needs the profile's latitude and longitude.
     */
    private void loadUsers(PageListParams pageRequest) {
        if (TextUtils.isEmpty(hashTagName)) return;

        String searchText = "";

        // Only a hashtag is sent as search text, without its "#". A personality title leaves the
        // text empty.
        if(hashTagName.startsWith("#")) {
            searchText = hashTagName.substring(1);
        }

        IWMyProfile myProfile = getMyProfile();
        if (myProfile == null) return;
        runJob(new NearbyCommunityJob(searchText,
                myProfile.getLat(), myProfile.getLon(), userSearchHiddenId, pageRequest, getChatActivity(), requestTag, new BaseApiJob.JobErrorCallback() {
            @Override
            public void onError(IWError iwError) {
                // The callback can run after the fragment is detached, when getResources would
                // fail, so it returns first in that case.
                if (!isAdded()) return;
                sendMessage(getResources().getString(R.string.ls_generic_notification_general_error_android));
                filterHashTagRecyclerContainer.loadMoreFinish(true, true);
            }
        }));
    }

    @Override
    public void onUserSelected(UsersEntity usersEntity, int position) {
        // Ignores taps while a profile is open. profilePosition is reset in onFragmentResult.
        if (profilePosition == -1) {
            openUserProfile(usersEntity);
            itemScrollHeight = position;
        }
    }

    @Override
    public void onFragmentResult(int i2, int i3, Bundle bundle) {
        super.onFragmentResult(i2, i3, bundle);
        // -1 is Activity.RESULT_OK, and only then is the returned index used to scroll.
        if (i2 == 858 && i3 == -1 && bundle != null) {
            scrollToUserPosition(bundle.getInt("USER_PROFILE_POSITION"));
        }
        // Any result for request 858, a cancel included, allows selection again.
        if (i2 == 858) {
            profilePosition = -1;
        }
    }

    // Moves the header along with the list and fades the toolbar in as the header collapses.
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (header != null && toolbarLayout != null) {
            // The collapsible distance is the part of the header that the toolbar does not cover.
            // Example: a 400 px header with a 100 px toolbar gives 300.
            int headerHeight = header.getHeight() - toolbar.getHeight();
            // At the start of a drag, if the list is past the header while the header is still
            // partly shown, this either clears scrollingToItem or records scrollY so the header
            // moves from that point. Otherwise the offset goes back to zero.
            if (dragging && firstScroll) {
                float currentHeaderTranslationY = com.nineoldandroids.view.ViewHelper.getTranslationY(header);
                if (scrollY > headerHeight && (-headerHeight) < currentHeaderTranslationY) {
                    if (scrollingToItem || scrollY <= headerScrollOffset + headerHeight) {
                        scrollingToItem = false;
                    } else {
                        headerScrollOffset = scrollY;
                    }
                } else {
                  headerScrollOffset = 0;
                }
            }

            // The translation is clamped to the range -headerHeight to 0. Example with
            // headerHeight 300 and offset 0: scrollY 150 gives -150, and scrollY 1000 gives -300,
            // which is fully collapsed.
            float newTranslationY = ScrollUtils.getFloat((float) (-(scrollY - headerScrollOffset)), (float) (-headerHeight), 0.0f);
            // Cancels any running animation on the header, so it cannot override the translation
            // set on the next line.
            com.nineoldandroids.view.ViewPropertyAnimator.animate(header).cancel();
            com.nineoldandroids.view.ViewHelper.setTranslationY(header, newTranslationY);
            // Alpha rises from 0 toward 1 as the header collapses. With headerHeight 300, scrollY
            // 150 gives 0.5, while scrollY 1000 gives about 3.3, which is capped at 1 below.
            float alpha = (1.0F / ((float) (-headerHeight))) * (float) (-(scrollY - headerScrollOffset));
            if (alpha <= 1.0F) {
                toolbarLayout.setAlpha(alpha);
            } else {
                toolbarLayout.setAlpha(1.0F);
            }
        }
    }

    /**
     * Handles the result of the account update from onAddHashtag. With a profile it shows the
     * already-added marker, otherwise the error message. These events are not filtered by
     * requestTag.
     */
    public void onEvent(ProfileErrorHolder profileErrorHolder) {
        hideLoading();

        if (profileErrorHolder.hasProfile()) {
            tagAlreadyAdded.setVisibility(View.VISIBLE);
        } else {
            sendMessage(profileErrorHolder.getErrorMessage());
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onDownMotionEvent() {
    }


}
