/*
 * Shows the blocked users as a paged list. onCreateView starts LoadBlockListJob for the first
 * page. The results come back as BlockedUsersHolder events on EventBus, which the fragment
 * receives only between onStart and onStop. Each event records its page params in pageParams and
 * then replaces or appends adapter rows on the main thread. Scrolling to the end loads the page
 * after pageParams. Tapping a row asks for confirmation and starts UnsetChatUserFlagJob. A later
 * BlockTimestamp event whose value matches a row's user id removes that row and moves the offset
 * in pageParams back by one.
 */
package com.landanex.dating.chat.fragments.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.landanex.dating.chat.EventSubscriber;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.BlockUsersAdapter;
import com.landanex.dating.chat.dialog.UnblockUserConfirmDialog;
import com.landanex.dating.chat.events.BlockTimestamp;
import com.landanex.dating.chat.events.BlockedUsersHolder;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.fragments.BaseFragment;
import com.landanex.dating.chat.models.IWBlockUserList;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.r.notification.LoadBlockListJob;
import com.landanex.dating.chat.r.notification.UnsetChatUserFlagJob;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.IWToolbar;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class SettingsBlockUsersListFragment extends BaseFragment implements EventSubscriber {


    PtrClassicFrameLayout blackListViewLayout;
    ListView blackListView;
    LoadMoreListViewContainer blackListViewContainer;
    IWToolbar toolbar;
    FrameLayout rootLayout;
    View loadMoreProgressLayout;
    ProgressBar loadingProgressBar;
    LatoRegularTextView blockUsersListHeaderTv;
    View blockUsersListHeaderView;
    /**
     * Params of the last page delivered by an event; onLoadMore derives the next request from it,
     * and onEvent(BlockTimestamp) adjusts it when rows are removed.
     */
    private PageListParams pageParams;
    private BlockUsersAdapter adapter;

    public static SettingsBlockUsersListFragment newInstance() {
        return new SettingsBlockUsersListFragment();
    }

    public void hideLoadMoreProgress() {
        loadMoreProgressLayout.setVisibility(View.GONE);
    }

    public void showLoadMoreProgress() {
        loadMoreProgressLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_black_list, container, false);
        ButterKnife.bind(this, root);
        toolbar.setBackNavigationIcon().setTitleText(getString(R.string.ls_set_settings_header_blocked_title))
                .setNavigationBackAction(this);
        setupListViews(getLayoutInflater());
        adapter = new BlockUsersAdapter(getChatActivity());
        blackListView.setAdapter(adapter);
        // The results of this first request arrive as a BlockedUsersHolder event, not as a return
        // value.
        loadPage(new PageListParams());
        // The empty-list text stays hidden until a first page arrives empty.
        blockUsersListHeaderTv.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEvent(final BlockedUsersHolder holder) {

        // pageParams is set on the event's thread before the main-thread post, so a load-more
        // started after this already builds on the new page.
        pageParams = holder.getOwner();
        final List<IWBlockUserList.BlocksEntity> blocks = holder.getBlocks();

        // The event may arrive off the main thread, so all view and adapter changes are posted to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadingProgressBar.setVisibility(View.GONE);
                // A full page means more may follow, so loading more stays possible and the footer
                // progress is shown; a short page ends paging and hides the footer.
                if (pageParams.isFull(blocks)) {
                    blackListViewContainer.loadMoreFinish(false, true);
                    showLoadMoreProgress();
                } else {
                    blackListViewContainer.loadMoreFinish(true, false);
                    hideLoadMoreProgress();
                }


                // Only a first page replaces the rows and decides between the empty text and the
                // header; later pages are appended.
                if (pageParams.isFirstPage()) {
                    adapter.replaceAll(blocks);
                    if (ListUtils.isEmpty(blocks)) {
                        blockUsersListHeaderTv.setVisibility(View.VISIBLE);
                        blockUsersListHeaderView.setVisibility(View.GONE);
                    } else {
                        blockUsersListHeaderTv.setVisibility(View.GONE);
                        blockUsersListHeaderView.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addAll(blocks);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setupListViews(LayoutInflater inflater) {
        View headerLayout = inflater.inflate(R.layout.layout_block_users_list_header, null);
        blackListView.addHeaderView(headerLayout);
        // This uses the same id as blockUsersListHeaderTv but is searched for inside the header
        // row, so the two fields refer to different views.
        blockUsersListHeaderView = headerLayout.findViewById(R.id.block_users_list_header_tv);
        blockUsersListHeaderView.setVisibility(View.GONE);
        ViewGroup footerLayout = ViewUtils.inflateLoadMoreFooter(inflater);

        loadMoreProgressLayout = footerLayout.findViewById(R.id.load_more_progress_bar_layout);
        blackListView.addFooterView(footerLayout);
        hideLoadMoreProgress();
        blackListViewLayout.setKeepHeaderWhenRefresh(false);
        // Pull-to-refresh never starts, because checkCanDoRefresh always returns false.
        blackListViewLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                blackListViewLayout.h();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        blackListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                PageListParams pageParams = PageListParams.nextPage(SettingsBlockUsersListFragment.this.pageParams);
                loadPage(pageParams);
            }
        });
        blackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows give null here, so tapping them does nothing.
                IWBlockUserList.BlocksEntity entity = (IWBlockUserList.BlocksEntity) parent.getItemAtPosition(position);
                if (null != entity) {
                    getDialogHelper().showUnblockUserConfirmDialog(entity.getUser_id(), entity.getNickname(), getChatActivity(), new UnblockUserConfirmDialog.UnblockConfirmListener() {
                        @Override
                        public void onConfirmed(long userId) {
                            refreshChat();
                            // The row is not removed here; removal waits for the BlockTimestamp
                            // event.
                            startJob(new UnsetChatUserFlagJob(userId, getChatActivity()));

                        }
                    });
                }
            }
        });

    }

    public void onEvent(BlockTimestamp timing) {

        hideProgress();
        List<IWBlockUserList.BlocksEntity> blocks = adapter.getBlocks();
        if (ListUtils.isEmpty(blocks)) {
            return;
        }
        long timestamp = timing.getTimestamp();
        for (IWBlockUserList.BlocksEntity entity : blocks) {
            // The event's getTimestamp value is matched against each row's user id.
            if (entity.getUser_id() == timestamp) {
                adapter.remove(entity);
                // Keeps the next-page offset in step with the shorter list: removing one row from
                // an offset of 20 gives 19.
                pageParams = new PageListParams(pageParams.getOffset() - 1, pageParams.getLimit());
            }
        }
    }

    private void loadPage(PageListParams pageParams) {
        // The job returns nothing directly; its page comes back through
        // onEvent(BlockedUsersHolder).
        startJob(new LoadBlockListJob(pageParams, getChatActivity()));
    }
}
