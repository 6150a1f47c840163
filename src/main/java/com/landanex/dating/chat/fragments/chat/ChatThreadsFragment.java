/*
 * Shows the user's chat threads in a RecyclerView with a match-of-the-day header, pull-to-refresh,
 * paging and a multi-select delete mode. Threads come from the local thread table through a
 * PagedList, whose pages pair each thread with its user. Loading a range sends
 * RecoverAllThreadsTask, which is given the paginator, and the paginator's onLoadResult routes to
 * onPageLoaded. onPageLoaded pushes the items to the adapter and may send an extra
 * RecoverThreadsEventTask. EventBus events arrive only between onResume and onPause and trigger
 * reloads, status-bar updates and match-of-the-day refreshes. Selection state lives in selecting
 * and selectedUsers, and the adapter reads it through ThreadSelectionListener.
 */
package com.landanex.dating.chat.fragments.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BuyBoostActivity;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.adapters.chatthread.ChatThreadAdapter;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.fragments.NearbyProfileFragment;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.chat.ChatThreadData;
import com.landanex.dating.chat.models.chat.MatchOfTheDayData;
import com.landanex.dating.chat.o.time.TimeHolder;
import com.landanex.dating.chat.events.BlockTimestamp;
import com.landanex.dating.chat.events2.ChatThreadState;
import com.landanex.dating.chat.events2.CountHolder;
import com.landanex.dating.chat.events2.FlagHolder;
import com.landanex.dating.chat.events2.MatchOfDayHolder;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.r.recovery.CheckThreadRequest;
import com.landanex.dating.chat.r.recovery.DeleteUsersRequest;
import com.landanex.dating.chat.r.recovery.MatchOfTheDayRequest;
import com.landanex.dating.chat.r.recovery.PagedList;
import com.landanex.dating.chat.r.recovery.RecoverAllThreadsTask;
import com.landanex.dating.chat.r.recovery.RecoverThreadsEventTask;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.chat.ChatXMPPStatusBar;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatThreadsFragment extends NearbyProfileFragment implements ThreadSelectionListener, LoadMoreListener, ChatThreadsActionListener {
    /**
     * Users whose threads are ticked in selection mode. Membership follows IWChatUser's equals and
     * hashCode, and the set's size is shown as the toolbar title while selecting.
     */
    public HashSet<IWChatUser> selectedUsers = new HashSet<>();
    IWToolbar toolbar;
    PtrFrameLayout mPullRefreshLayout;
    RecyclerView mRecyclerView;
    IWRefreshLayout mRefreshLayout;
    ChatXMPPStatusBar chatXMPPStatusBar;
    private ChatThreadAdapter adapter;
    /**
     * True while the list is in multi-select mode; the adapter reads it through isSelecting.
     */
    private boolean selecting = false;
    private MenuItem trashMenuItem;
    private IWChatThreadDaoWrapper threadDao;
    private PagedList<ChatThreadData> threadPaginator;
    /**
     * Number of threads, in steps of ten, already covered by RecoverThreadsEventTask requests. It
     * only ever grows, so reloading back to the same size sends no new event request.
     */
    private int extraPagesLoaded = 0;
    /**
     * Starts as a loading placeholder from initViews and is replaced by each MatchOfDayHolder
     * event.
     */
    private MatchOfTheDayData matchOfTheDay;

    public ChatThreadsFragment() {
        super();
        // The paginator and DAO are built here, before any view exists, so the listeners and
        // callbacks wired later can use them.
        initPaginator();
        threadDao = IWChatThreadDaoWrapper.getInstance();
    }

    private void enterSelectionMode() {
        // The title becomes the selected count, starting at 0; setUserSelected keeps it current.
        toolbar.setTitle("0");
        toolbar.setBackNavigationIcon();
        trashMenuItem.setVisible(true);
        selecting = true;
        // Every row is rebound against the new selecting value.
        adapter.notifyDataSetChanged();
        mRecyclerView.invalidate();
    }

    private void exitSelectionMode() {
        toolbar.setTitle(getChatActivity().getText(R.string.ls_message_header));
        toolbar.setNavigationIconDrawable(null);
        trashMenuItem.setVisible(false);
        selecting = false;
        adapter.notifyDataSetChanged();
        selectedUsers.clear();
    }

    private void setupListeners() {
        // The back arrow shown in selection mode leaves selection mode.
        toolbar.setNavigationClickListener(view -> exitSelectionMode());
        toolbar.setOnMenuItemClickListener(item -> {
            if (R.id.move_to_trash_btn == item.getItemId()) {
                deleteSelectedThreads();
            }
            return true;
        });
        // The retry button shown after a load error reloads the list.
        mRefreshLayout.setRetryHandler(this::reloadThreads);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the RecyclerView cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        // This callback re-requests the match of the day, empties the paginator and loads threads
        // 0 to 9 straight through loadThreadPage rather than through loadMore.
        mPullRefreshLayout.a(() -> {
            sendRequest(new MatchOfTheDayRequest(getContext()));
            threadPaginator.clear();
            loadThreadPage(0, 10);
        });
    }

    private void reloadThreads() {
        // Reloads from offset 0 at least ten threads, or as many as are already shown. With 23
        // loaded it asks for 23; with 4 it asks for 10. The size is read before clear.
        int currentSize = threadPaginator.getSize();
        threadPaginator.clear();
        threadPaginator.loadMore(currentSize <= 10 ? 10 : currentSize, 0);
    }

    private void loadLastMessages() {
        // Skips the check until the profile and its account are known.
        if (getMyProfile() == null || this.getMyProfile().getAccount() == null) {
            return;
        }
        IWChatMessageDaoWrapper messageDao = IWChatMessageDaoWrapper.getInstance();
        // Passes the thread ids that have stored messages and gets back the ones threadDao reports
        // as missing.
        Set<Integer> missingIds = threadDao.findMissingThreadIds(messageDao.getThreadIds());
        for (Integer id : missingIds) {
            // Reads only the first message of page 0 for that thread, which is enough to get a
            // thread id for CheckThreadRequest. Threads with no stored message are skipped.
            List<IWChatMessage> lastMsg = messageDao.getThreadMessagesPage(id, 0, 1);
            if (ListUtils.isNotEmpty(lastMsg)) {
                IWChatMessage message = lastMsg.get(0);
                if (message != null) {
                    sendRequest(new CheckThreadRequest(getContext(), message.getThreadId()));
                }
            }
        }
    }

    public static ChatThreadsFragment newInstance() {
        return new ChatThreadsFragment();
    }

    @Override
    public void onBoostRequested() {
        // Request code 18 comes back to onActivityResult, which takes no action for it.
        startActivityForResult(
                new Intent(getChatActivity(), BuyBoostActivity.class),
                18
        );
    }

    @Override
    public boolean isSelecting() {
        return selecting;
    }

    public void initPaginator() {
        threadPaginator = new PagedList<ChatThreadData>() {
            @Override
            public List<ChatThreadData> fetchItems(int limit, int offset) {
                // Builds a page from the thread table. A thread whose user is not found is
                // dropped, so a page can hold fewer than limit items.
                List<ChatThreadData> dataList = new ArrayList<>();
                List<IWChatThread> chatThreads = threadDao.listThreads(offset, limit);
                for (IWChatThread thread : chatThreads) {
                    IWChatUser user = IWChatUserDaoWrapper.getInstance()
                            .findByThreadId(thread.getThreadId());
                    if (user != null) {
                        dataList.add(new ChatThreadData(thread, user));
                    }
                }
                return dataList;
            }

            @Override
            public void loadRange(int offset, int limit) {
                loadThreadPage(offset, limit);
            }

            @Override
            public void onLoadResult(boolean hasMore, int itemCount) {
                // Source 0 makes refreshList take action 0 with param -1, which pushes the
                // paginator's items to the adapter. Last messages are then checked for threads
                // missing from the table.
                onPageLoaded(0, hasMore, itemCount);
                loadLastMessages();
            }

            @Override
            protected boolean matches(ChatThreadData item, int itemId) {
                // Matches an item by its thread id; null items never match.
                return item != null && itemId == item.getIwChatThread().getThreadId();
            }
        };
    }

    public void deleteSelectedThreads() {
        // An empty selection sends no request and leaves selection mode open.
        if (!selectedUsers.isEmpty()) {
            sendRequest(new DeleteUsersRequest(getChatActivity(), selectedUsers));
        }
    }

    // Leaves selection mode instead of going back while threads are being selected
    @Override
    public boolean onBackPressed() {
        if (isSelecting()) {
            exitSelectionMode();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // The next page starts at the current size and holds ten threads. Nothing is requested
        // once the paginator reports no more.
        if (threadPaginator.hasMore()) {
            threadPaginator.loadMore(10, threadPaginator.getSize());
        }
    }

    public void updateXmppStatus(int state) {
        chatXMPPStatusBar.setState(state, true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 17 is the code onUserSelected uses for the match-of-the-day chat. A successful
                // return marks the match as unlocked in the header.
                case 17: {
                    if (null != adapter && null != matchOfTheDay) {
                        matchOfTheDay.setUnlocked(true);
                        adapter.setMatchOfTheDay(matchOfTheDay);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_threads, container, false);
        // Binding must come first, because initViews and setupListeners use the bound views.
        // initViews also creates the trash menu item that exitSelectionMode needs.
        ButterKnife.bind(this, view);
        initViews(container);
        setupListeners();
        mRefreshLayout.hideLoadingState();

        //get MoD
        MatchOfTheDayRequest request = new MatchOfTheDayRequest(getContext());
        // Sent after initViews, so the adapter already exists when the MatchOfDayHolder event
        // arrives and the handler's adapter check can pass.
        sendRequest(request);

        return view;
    }

    /**
     * Delivered on the posting thread. Without an adapter or a match, only the field is replaced.
     */
    public void onEvent(MatchOfDayHolder holder) {
        matchOfTheDay = holder.getMatch();

        if (adapter != null && matchOfTheDay != null) {
            matchOfTheDay.setLoading(false);
            // -1 is the default when nothing was stored. The stored id is compared with the
            // match's user id to restore the unlocked state.
            int unlockedUserId = SharedPrefs.getInt(getContext(), "match_of_the_day_unlocked_user_id", -1);
            BaseAccount potentialMatch = matchOfTheDay.getUser();
            if (potentialMatch != null) {
                if (unlockedUserId == potentialMatch.getUser_id()) {
                    matchOfTheDay.setUnlocked(true);
                }
                // The read state comes from a long preference that onUserSelected writes. A
                // different user makes the match unread again.
                long readedUserId = SharedPrefs.getLong(getContext(), "match_of_the_day_read_user_id", -1L);
                if (readedUserId == potentialMatch.getUser_id()) {
                    matchOfTheDay.setRead(true);
                } else {
                    matchOfTheDay.setRead(false);
                }

                adapter.setMatchOfTheDay(matchOfTheDay);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(PositionTimestamp positionTimestamp) {
        // The event's position picks the refreshList action, and its timestamp is passed as the
        // param.
        refreshList(positionTimestamp.getPosition(), true, positionTimestamp.getTimestamp());
    }

    @Override
    public void onPause() {
        // Events are received only while the fragment is resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        updateXmppStatus(getChatActivity().getXmppState());
        // Reloading on every resume picks up changes made while events were not received.
        reloadThreads();
    }

    private void initViews(ViewGroup container) {
        toolbar.inflateMenu(R.menu.menu_delete_chat_thread);
        toolbar.setTitle(getChatActivity().getText(R.string.ls_message_header));
        trashMenuItem = toolbar.getMenu().findItem(R.id.move_to_trash_btn);
        trashMenuItem.setVisible(false);

        adapter = new ChatThreadAdapter(getChatActivity());
        adapter.setThreadListener(this);
        adapter.setFooterListener(this);
        adapter.setHeaderListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // A loading placeholder fills the header until a MatchOfDayHolder event replaces it.
        matchOfTheDay = new MatchOfTheDayData();
        matchOfTheDay.setLoading(true);
        adapter.setMatchOfTheDay(matchOfTheDay);
        adapter.notifyDataSetChanged();

        View headerView = getLayoutInflater().inflate(R.layout.layout_top_list_header, container, false);
        mPullRefreshLayout.setHeaderView(headerView);
        // Pull tuning: resistance 1.7, refresh at half the header height, a 200 ms close, and the
        // header kept visible while refreshing.
        mPullRefreshLayout.setResistance(1.7f);
        mPullRefreshLayout.setRatioOfHeaderHeightToRefresh(0.5f);
        mPullRefreshLayout.setDurationToClose(200);
        mPullRefreshLayout.setKeepHeaderWhenRefresh(true);
        mPullRefreshLayout.h();
    }

    private void updateAdapter(final List<ChatThreadData> threads, final boolean isLoadingMore) {
        if (adapter != null) {
            // Posts to the main looper so the adapter changes on the UI thread, whatever thread
            // calls this.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(() -> {
                adapter.setThreads(threads);
                adapter.setLoadingMore(isLoadingMore);
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void openThread(IWChatThread thread) {
        Intent openConversation = new Intent(getChatActivity(), ChatActivity.class);
        openConversation.putExtra("CHAT_THREAD", thread);
        openConversation.putExtra("CHAT_MATCH_OF_THE_DAY", false);
        // Started from the activity, so request code 1031 is delivered to the activity's
        // onActivityResult rather than this fragment's.
        getChatActivity().startActivityForResult(openConversation, 1031);
    }

    @Override
    public boolean isUserSelected(IWChatUser user) {
        return selectedUsers.contains(user);
    }

    public void onEvent(ChatThreadState state) {
        reloadThreads();
    }

    public void onEvent(FlagHolder flag) {
        // Reloads only when the flag is enabled.
        if (flag.isEnabled()) {
            reloadThreads();
        }
    }

    public void onEvent(CountHolder countHolder) {
        // Posted to the main looper because the status bar is a view and the event arrives on the
        // posting thread. The count is used as the XMPP state.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(() -> updateXmppStatus(countHolder.getCount()));
    }

    public void onEvent(BlockTimestamp blockTimestamp) {
        reloadThreads();
    }

    public void onEvent(TimeHolder timeHolder) {
        reloadThreads();
    }

    private void loadThreadPage(final int offset, int limit) {
        // The paginator is handed to the task. The error callback replaces the list with the retry
        // view, whose handler is reloadThreads.
        sendRequest(new RecoverAllThreadsTask(getContext(), threadPaginator, limit, offset, error -> {
            hideProgress();
            showError(getResources().getString(R.string.ls_generic_notification_general_error_android));
            mPullRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.showRetry();
        }));
    }

    public void onPageLoaded(int source, boolean hasMore, int pageSize) {
        // Undoes the error state set by loadThreadPage's failure callback.
        mPullRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.hideLoadingState();
        mPullRefreshLayout.h();
        refreshList(source, hasMore, -1);
        // A single-item result skips the extra event request, and so does an empty list.
        if (pageSize != 1) {
            if (threadPaginator.getSize() == 0) {
                return;
            }
            int positionToLoad = 0;
            // Runs only when the list has grown past the threads already covered. For example,
            // size 25 with 20 covered gives 25 - 5 = 20, so threads from 20 on are requested and
            // the covered count becomes 30. A later reload to 25 then sends nothing. Size 10 with
            // 0 covered requests from 0.
            if (threadPaginator.getSize() > extraPagesLoaded) {
                // offset of the last loaded page of 10 threads
                if (threadPaginator.getSize() % 10 == 0) {
                    positionToLoad = threadPaginator.getSize() - 10;
                } else {
                    positionToLoad = threadPaginator.getSize() - threadPaginator.getSize() % 10;
                }

                RecoverThreadsEventTask eventThreads = new RecoverThreadsEventTask(getChatActivity(), 10, positionToLoad);
                sendRequest(eventThreads);
                extraPagesLoaded += 10;
            }
        }
    }

    // action 0 moves the thread with id param to the top, 1 reloads, 2 drops the selected threads,
    // 3 reloads and redraws; any other action does nothing more
    private void refreshList(int action, boolean hasMore, long param) {
        // Nothing happens while the RecyclerView itself is not visible.
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        mRefreshLayout.hideLoadingState();
        // Action 3 reloads first, then still falls through to the adapter update below with the
        // current items.
        if (action == 3) {
            reloadThreads();
        }
        if (action == 0) {
            ChatThreadData data = threadPaginator.findItem((int) param);
            // If no item has this thread id, nothing moves, but the adapter is still refreshed.
            if (data != null) {
                threadPaginator.insertItem(0, data);
            }
        }
        switch (action) {
            case 0:
            case 2:
                if (action == 2) {
                    // Each selected user's thread is removed from the paginator by its thread id
                    // before selection mode closes and the list is redrawn.
                    for (IWChatUser user : selectedUsers) {
                        threadPaginator.removeItem(user.getChatThreadId());
                    }
                    selectedUsers.clear();
                    exitSelectionMode();
                }
                // falls through
            case 3:
                updateAdapter(threadPaginator.getItems(), hasMore);
                break;

            case 1:
                reloadThreads();
                break;
        }
    }

    @Override
    public void onUserSelected(UsersEntity user) {
        if (user != null) {
            // The first open of an unread match stores the user's id as a long.
            // onEvent(MatchOfDayHolder) later compares against it to keep the match read.
            if (matchOfTheDay != null && !matchOfTheDay.isRead()) {
                SharedPrefs.put(getContext(), "match_of_the_day_read_user_id", Long.valueOf(user.getUser_id()));
                matchOfTheDay.setRead(true);
                adapter.setMatchOfTheDay(matchOfTheDay);
                adapter.notifyDataSetChanged();
            }

            Intent openConversation = new Intent(getChatActivity(), ChatActivity.class);
            openConversation.putExtra("USER_ENTITY", user);
            openConversation.putExtra("CHAT_MATCH_OF_THE_DAY", true);

            // Code 17 lets onActivityResult unlock the match when the chat returns RESULT_OK.
            startActivityForResult(openConversation, 17);
        }
    }

    @Override
    public void onThreadSelected(IWChatThread thread) {
        // Only switches to selection mode, with the title at 0; users are selected through
        // setUserSelected.
        enterSelectionMode();
    }

    @Override
    public void onUserAvatarClicked(IWChatUser user) {
        // The chat user's stored JSON is parsed into a UsersEntity for the profile screen.
        UsersEntity entity = JsonUtils.fromJson(user.getJsonString(), UsersEntity.class);
        openFragment(UserProfileVerticalFragment.newInstanceForUser(entity));
    }

    @Override
    public void setUserSelected(IWChatUser user, boolean selected) {
        if (selected) {
            selectedUsers.add(user);
        } else {
            selectedUsers.remove(user);
        }
        // Outside selection mode the set still changes, but the title is left alone.
        if (isSelecting()) {
            toolbar.setTitle(Integer.toString(selectedUsers.size()));
        }
    }

}
