/*
 * Lets the user search usernames and hashtags: while the box is empty it shows suggested users and
 * tags, either cached or freshly fetched, and once text is typed it shows paged matches from the
 * server. Typing only adjusts the UI through the text watcher. A one-second polling loop issues
 * the first-page SuggestTagsJob for the current text, and doSearch drops repeats of the keyword
 * already answered. Results arrive as EventBus events: SuggestionsHolder for the empty-box
 * suggestions, SuggestionsWithTag for keyword pages and UserPreviewEvent for a fetched user.
 * Picking a hashtag, or pressing back, hands text to the caller as a result, while picking a user
 * opens that user's profile.
 */
package com.landanex.dating.chat.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.FilterTagUserAdapter;
import com.landanex.dating.chat.dao.IWSuggestUserList;
import com.landanex.dating.chat.dao.IWSuggestUserListDaoWrapper;
import com.landanex.dating.chat.dao.IWUserSuggestion;
import com.landanex.dating.chat.dao.IWUserSuggestionDaoWrapper;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularEditTextView;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;
import com.landanex.dating.chat.models.IWVoteEntity;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.o.suggestions.SuggestionsHolder;
import com.landanex.dating.chat.o.suggestions.SuggestionsWithTag;
import com.landanex.dating.chat.app.events.UserPreviewEvent;
import com.landanex.dating.chat.app.requests.SuggestionsJob;
import com.landanex.dating.chat.app.requests.NearbyUsersJob;
import com.landanex.dating.chat.communities.VoteEvent;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.requests.search.SuggestTagsJob;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索用户名和标签的界面
 */

public class RecommendedHashTagOrUserFragment extends BaseFragment2 {
    /**
     * Keyword of the last SuggestionsWithTag response, and reset to empty whenever the empty-box
     * suggestions are shown. doSearch compares against it to skip repeat first-page requests, and
     * a response whose keyword differs from the box text is treated as stale.
     */
    private String searchKeyword = "";
    IWToolbar toolbar;
    LatoRegularEditTextView searchEt;
    PullToRefreshListView searchLv;
    CoordinatorLayout rootLayout;
    RelativeLayout clearTextBtn;
    private IWUserSuggestionDaoWrapper userSuggestionDao;
    private IWSuggestUserListDaoWrapper suggestUserListDao;

    private View headerView;
    private LatoBoldTextView headerSearchText;
    private FilterTagUserAdapter suggestionAdapter;
    private ViewGroup loadMoreView;
    /**
     * Paging state of the most recent keyword response; a scroll-to-end request is built from it
     * with PageListParams.nextPage.
     */
    private PageListParams pageParams;
    private Handler handler;
    /**
     * Self-rescheduling search tick posted on handler every second; it runs until onDestroyView
     * removes it.
     */
    private Runnable pollingTask;
    private ProgressBar progressBar;

    private String getSearchText() {
        return searchEt.getText().toString();
    }

    /**
     * A missing or expired cache enqueues SuggestionsJob, whose SuggestionsHolder event later
     * fills the list and refreshes the cache. A valid cache fills the list at once.
     */
    private void loadCachedSuggestions() {
        IWSuggestUserList cachedValue = suggestUserListDao.getSuggestUserList();
        if (cachedValue == null || cachedValue.isExpired()) {
            SuggestionsJob job = new SuggestionsJob(getChatActivity());
            enqueueJob(job);
        } else {
            // Clearing the keyword means a later search for the previously answered keyword is not
            // treated as a repeat by doSearch.
            searchKeyword = "";
            IWSuggestUserNameAndTags tags = cachedValue.parseTags();
            suggestionAdapter.replaceAll(tags.getSuggestions());
        }
    }

    // 为Header添加View
    private void addHeaderView2() {
        // The header echoes the typed text and holds a search button that leaves via search(),
        // plus the progress bar shown while a keyword request is pending.
        headerView = getLayoutInflater().inflate(R.layout.layout_header_filter_tag_list, null);
        headerSearchText = headerView.findViewById(R.id.header_search_tv);
        headerView.findViewById(R.id.keywords_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        searchLv.getRefreshableView().addHeaderView(headerView);
        progressBar = headerView.findViewById(R.id.loading_progress_bar);
    }

    // 创建footer和刷新监听
    private void setupListView() {
        loadMoreView = ViewUtils.inflateLoadMoreFooter(getLayoutInflater());

        ViewUtils.configurePullToRefresh(searchLv);
        setListMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Reaching the end asks for the page after the last response's pageParams; nothing is
        // requested while the box is empty.
        searchLv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                String keyword = getSearchText();
                if (!TextUtils.isEmpty(keyword)) {
                    PageListParams nextPage = PageListParams.nextPage(pageParams);
                    requestSearch(nextPage, getSearchText());
                }
            }
        });
        // Returning false hides the keyboard on any touch without consuming it, so scrolling and
        // item clicks still reach the list.
        searchLv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // 添加footer
        searchLv.getRefreshableView().addFooterView(loadMoreView);
        // The footer spinner starts hidden; onEvent(SuggestionsWithTag) shows it when a first page
        // comes back full.
        setLoadMoreVisibility(View.GONE);
    }

    // 开始执行轮询搜索搜索任务
    private void startPolling() {
        // Each tick asks for the first 20 results for the current text. requestSearch ignores
        // empty text and doSearch ignores a keyword already answered, so once the response for the
        // typed text has arrived, later ticks enqueue nothing unless the text is exactly 25
        // characters long.
        pollingTask = new Runnable() {
            @Override
            public void run() {
                // 开始搜索任务
                requestSearch(new PageListParams(20), getSearchText());

                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(pollingTask, 1000);
    }

    // 头部添加点击事件
    private void bindHeaderClick() {
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    // Item添加点击事件
    private void setupItemClick() {
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Adapter items begin two rows down the list, after header rows such as
                // headerView. Position 2 maps to item 0, and clicks at positions 0 and 1 are
                // ignored.
                index = index - 2;
                if (index < 0)return;
                IWSuggestUserNameAndTags.SuggestionsBean bean = suggestionAdapter.getItem(index);
                // A null item does nothing. A hashtag returns "#" plus its name to the caller
                // under SEARCH_FILTER_USER_NAME_OR_HASH_TAG and closes the screen.
                if (bean == null || bean.isHashTag()) {
                    // 当前点击标签
                    if (bean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SEARCH_FILTER_USER_NAME_OR_HASH_TAG",
                                "#" + bean.getName());
                        setResult(Activity.RESULT_OK, bundle);
                        closeScreen();
                    }
                    return;
                }

                // 当前点击用户，从缓存查找用户信息
                IWUserSuggestion suggestion = userSuggestionDao.findByUserId(bean.getId());
                // A fresh cached user opens directly. Otherwise NearbyUsersJob fetches the user
                // with the own profile's coordinates, and the reply comes back as a
                // UserPreviewEvent tagged SEARCH.
                if (suggestion == null || suggestion.isExpired()) {
                    showProgress();
                    IWMyProfile myProfile = getMyProfile();
                    NearbyUsersJob job = new NearbyUsersJob(bean.getId(),
                            myProfile.getLat(),
                            myProfile.getLon(),
                            NearbyUsersJob.ListSource.SEARCH,
                            getChatActivity());
                    enqueueJob(job);
                } else {
                    openUserProfile(suggestion.toEntity());
                }
            }
        });
    }

    // 为搜索关键词添加文本监听
    private void setupSearchWatcher() {
        searchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchLv != null) {
                    // Any edit scrolls back to the first row so the new results are seen from the
                    // top.
                    int position = ((ListView)searchLv.getRefreshableView()).getFirstVisiblePosition();
                    if (position > 0) {
                        searchLv.getRefreshableView().smoothScrollToPosition(0);
                    }
                }

                // Emptying the box returns to suggestion mode; paging is disabled and the footer
                // spinner hidden, since scroll-to-end requests need text.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    clearTextBtn.setVisibility(View.GONE);
                    setListMode(PullToRefreshBase.Mode.DISABLED);
                    if (searchLv.getRefreshableView().getFooterViewsCount() != 0) {
                        setLoadMoreVisibility(View.GONE);
                    }
                    // 搜索文字为空，加载缓存推荐用户和推荐标签
                    loadCachedSuggestions();

                    setProgressVisibility(View.GONE);
                    headerSearchText.setVisibility(View.VISIBLE);
                } else {
                    // Non-empty text only shows the spinner. The request comes from the polling
                    // loop, and onEvent(SuggestionsWithTag) hides the spinner when a response
                    // arrives.
                    clearTextBtn.setVisibility(View.VISIBLE);
                    setProgressVisibility(View.VISIBLE);
                    headerSearchText.setVisibility(View.INVISIBLE);
                    setLoadMoreVisibility(View.GONE);
                }

                headerSearchText.setText(searchEt.getText().toString());
            }
        });
    }

    /**
     * Shared by the toolbar close icon, the header tap, the header search button and the keyboard
     * search action.
     */
    public void search() {
        hideKeyboard();
        goBack();
    }

    public void clearSearchText() {
        // Emptying the text fires the watcher, which brings back the suggestion list.
        searchEt.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);

        View v = inflater.inflate(R.layout.activity_filter_tag_username, container, false);
        ButterKnife.bind(this, v);

        userSuggestionDao = IWUserSuggestionDaoWrapper.getInstance();
        suggestUserListDao = IWSuggestUserListDaoWrapper.getInstance();
        toolbar.setCloseNavigationIcon()
                .setTitleText(getString(R.string.ls_home_tag_username_header))
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search();
                    }
                });

        addHeaderView2();

        handler = new Handler();
        // pageParams must exist before the first doSearch and before any response. With
        // searchKeyword still empty, this empty-name call is skipped whenever pageParams counts as
        // a first page.
        pageParams = new PageListParams(20);
        doSearch(pageParams, "");
        suggestionAdapter = new FilterTagUserAdapter(getChatActivity());
        searchLv.setAdapter(suggestionAdapter);
        setupListView();
        setListMode(PullToRefreshBase.Mode.DISABLED);

        // The watcher is attached before the argument text is set below, so that setText puts the
        // UI into search mode.
        setupSearchWatcher();

        setupItemClick();

        bindHeaderClick();

        // 判断是否有上一个页面有搜索的词
        String keywords = getStringArgument("USER_NAME_OR_HASH_TAG");
        // Text passed in from the previous screen is searched at once instead of waiting for the
        // first poll.
        if (!TextUtils.isEmpty(keywords)) {
            searchEt.setText(keywords);
            requestSearch(pageParams, keywords);
        } else {
            clearTextBtn.setVisibility(View.GONE);
            // 搜索文字为空，加载缓存推荐用户和推荐标签
            loadCachedSuggestions();
        }

        startPolling();

        // 打开键盘
        KeyboardUtils.showKeyboardDelayed(searchEt, 500);

        // The keyboard's search key behaves like the search button; other editor actions are left
        // to the default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Removing the self-rescheduling tick stops it from enqueuing requests and touching views
        // after the view is gone.
        handler.removeCallbacks(pollingTask);
    }

    /**
     * 刷新推荐标签和用户任务完成事件
     * @param holder 任务返回的推荐结果
     */
    public void onEvent(SuggestionsHolder holder) {
        // Like the cache path, this resets searchKeyword, then shows the suggestions and saves
        // them as a new cache entry for loadCachedSuggestions.
        searchKeyword = "";

        List<IWSuggestUserNameAndTags.SuggestionsBean> suggestions = holder.getSuggestions();

        suggestionAdapter.replaceAll(suggestions);
        // 缓存推荐用户和标签
        IWSuggestUserNameAndTags tags = new IWSuggestUserNameAndTags();
        tags.setSuggestions(suggestions);
        IWSuggestUserList entity = IWSuggestUserList.fromTags(tags);
        suggestUserListDao.save(entity);
    }

    // 根据关键词搜索推荐用户和标签
    private void doSearch(PageListParams pageListParams, String searchName) {
        // 当前的搜索关键词，如果和传入的相同就不再请求
        if (searchName.length() != 25 &&
                searchName.equals(searchKeyword) && pageListParams.isFirstPage()) {
            // A first-page request for the keyword already answered is dropped; a later page, or a
            // keyword of exactly 25 characters, is always sent.
            return;
        }

        SuggestTagsJob job = new SuggestTagsJob(pageListParams, getChatActivity(), searchName);
        enqueueJob(job);
    }

    // 打开用户详情页面
    private void openUserProfile(UsersEntity user) {
        UserProfileVerticalFragment fragment = UserProfileVerticalFragment.newInstanceForUser(user);
        openScreen(fragment);
    }

    private void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboardForView(searchEt);
    }

    @Override
    public boolean onBackPressed() {
        // Back hands the raw typed text to the caller under the same key a hashtag click uses, so
        // an empty box returns an empty string.
        Bundle bundle = new Bundle();
        bundle.putSerializable("SEARCH_FILTER_USER_NAME_OR_HASH_TAG",
                getSearchText());
        setResult(Activity.RESULT_OK, bundle);

        return super.onBackPressed();
    }

    // 设置加载更多的隐藏还是显示
    public void setLoadMoreVisibility(int visibility) {
        // Only the spinner layout inside the footer changes; the footer row itself stays in the
        // list.
        loadMoreView.findViewById(R.id.load_more_progress_bar_layout).setVisibility(visibility);
    }

    // 进行搜索
    private void requestSearch(PageListParams pageListParams, String keywords) {
        // Used by polling, the initial argument and paging; empty keywords stop here and never
        // reach doSearch.
        if (!TextUtils.isEmpty(keywords)) {
            doSearch(pageListParams, keywords);
        } else {
            return;
        }
    }

    /**
     * 推荐标签和用户完成事件
     */
    public void onEvent(SuggestionsWithTag data) {
        // searchKeyword and pageParams are updated before the staleness check, so even a response
        // for older text becomes the dedup key and the paging base.
        searchKeyword = data.getTag();
        headerSearchText.setVisibility(View.VISIBLE);
        setProgressVisibility(View.GONE);
        pageParams = data.getOwner();

        // A response for text that no longer matches the box is not shown. The next poll then
        // requests the current text, because it now differs from searchKeyword.
        if (!searchKeyword.equals(getSearchText())) {
            return;
        }

        List<IWSuggestUserNameAndTags.SuggestionsBean> data1 = data.getSuggestions();

        // A first page replaces the list. For example, 7 rows hide the footer spinner through the
        // count check, while a page that isFull reports as full shows it.
        if (pageParams.isFirstPage()) { // 替换数据
            // 本地更新
            suggestionAdapter.replaceAll(data1);

            if (suggestionAdapter.getCount() < 20) {
                // 当前数据没有填满一页不显示加载更多
                setLoadMoreVisibility(View.GONE);
            }

            if (pageParams.isFull(data1)) {
                setLoadMoreVisibility(View.VISIBLE);
            }
        } else if (pageParams.isFull(data1)){ // 返回全部分页数据
            // A later full page appends and leaves the spinner showing for the next scroll-to-end.
            suggestionAdapter.addAll(data1);
        } else if (pageParams.isPartialPage(data1)) { // 返回不足一页数据
            // A short later page appends and hides both spinners, though scroll-to-end still asks
            // for the next page while text is present.
            suggestionAdapter.addAll(data1);
            if (searchLv.getRefreshableView().getFooterViewsCount() != 0) {
                setLoadMoreVisibility(View.GONE);
                setProgressVisibility(View.GONE);
            }
        }
    }

    private void setListMode(PullToRefreshBase.Mode mode) {
        searchLv.setMode(mode);
    }

    /**
     * 搜索后点击返回的用户，打开当前用户Profile
     */
    public void onEvent(UserPreviewEvent event) {
        // Only replies requested from this search screen are handled; the fetched user is cached
        // for later clicks and then opened.
        if (event.getScreen() == NearbyUsersJob.ListSource.SEARCH) {
            hideProgress();
            UsersEntity mem = event.getUser().getAccount();
            IWUserSuggestion userSuggestion = IWUserSuggestion.fromEntity(mem);
            userSuggestionDao.save(userSuggestion);
            openUserProfile(mem);
        }
    }

    public void onEvent(VoteEvent event) {
        // Looks up a cached user by the event's getTimestamp value. If one is found, it stores a
        // vote with category getPosition on it and saves it back, so a profile later opened from
        // the cache carries that vote.
        IWUserSuggestion userSuggestion = userSuggestionDao.findByUserId(event.getTimestamp());
        if (userSuggestion != null) {
            UsersEntity mem = userSuggestion.toEntity();
            IWVoteEntity vote = new IWVoteEntity();
            vote.setCategory(event.getPosition());
            mem.setExistent_vote(vote);
            userSuggestion = IWUserSuggestion.fromEntity(mem);
            userSuggestionDao.save(userSuggestion);
        }
    }
}
