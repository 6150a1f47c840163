/*
 * Shows a paged diamond history, with the current diamond total in a list header. onStart
 * registers on the EventBus and queues a DiamondsHistoryJob for a fresh PageListParams. Each
 * DiamondsHistoryEvent carries the page it answers, which becomes the current page, and it fills
 * or extends the adapter and sets the load-more state. Reaching the end of the list requests
 * PageListParams.nextPage of that stored page. Pull-to-refresh never starts, so paging only moves
 * forward until the next onStart reloads from the first page.
 */
package com.landanex.dating.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.MarkerInterfaceE;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.DiamondsWalletAdapter;
import com.landanex.dating.chat.font.LoraBoldTextView;
import com.landanex.dating.chat.models.IWDiamondsHistory;
import com.landanex.dating.chat.app.events.DiamondsHistoryEvent;
import com.landanex.dating.chat.app.requests.DiamondsHistoryJob;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class DiamondsWalletFragment extends BaseFragment2 implements MarkerInterfaceE {

    ListView diamondsWalletListView;
    LoadMoreListViewContainer diamondsWalletListViewContainer;
    PtrClassicFrameLayout diamondsWalletListViewLayout;
    ProgressBar loadingProgressBar;

    TextView diamondsTotalTv;

    private DiamondsWalletAdapter walletAdapter;
    private ViewGroup headerView;
    /**
     * Progress row inside the load-more footer, toggled by showFooter and hideFooter, while the
     * footer itself stays in the list.
     */
    View footerView;
    /**
     * Page answered by the latest response, which onLoadMore reads. It is null until the first
     * DiamondsHistoryEvent arrives.
     */
    private PageListParams page;

    public DiamondsWalletFragment() {
    }

    public static DiamondsWalletFragment newInstance() {
        DiamondsWalletFragment fragment = new DiamondsWalletFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void hideFooter(){
        footerView.setVisibility(View.GONE);
    }

    public void showFooter(){
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_diamonds_wallet,
                container, false);
        ButterKnife.bind(this, view);

        initListViews(inflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The header stays hidden and the spinner stays shown until a response arrives, so the total
     * is never displayed empty.
     */
    public void onEvent(DiamondsHistoryEvent event) {
        loadingProgressBar.setVisibility(View.GONE);
        headerView.setVisibility(View.VISIBLE);
        page = event.getSource();

        List<IWDiamondsHistory.ResultsEntity> odds = event.getHistory().getResults();
        // A full page may mean more pages follow, so load-more stays open and the progress row
        // shows. A shorter page closes load-more and hides the row.
        if (page.isFull(odds)) {
            diamondsWalletListViewContainer.loadMoreFinish(false, true);
            showFooter();
        } else {
            diamondsWalletListViewContainer.loadMoreFinish(true, false);
            hideFooter();
        }

        // Only the first page sets the header total and replaces the rows, so the reload in each
        // onStart starts over instead of appending.
        if (page.isFirstPage()) {
            int tvDiamonds = event.getHistory().getCredit_diamonds();
            diamondsTotalTv.setText(String.valueOf(tvDiamonds));
            walletAdapter.replaceAll(odds);

        } else {
            walletAdapter.addAll(odds);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Every start reloads from the first page.
        requestHistory(new PageListParams());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    private void initListViews(LayoutInflater inflater) {
        // The header and footer are added before setAdapter at the end of this method, which older
        // ListView versions require.
        headerView = (ViewGroup) inflater.inflate(R.layout.layout_diamonds_wallet_lv_header, null);
        diamondsTotalTv = (LoraBoldTextView) headerView.findViewById(R.id.diamonds_total_quantities_tv);
        diamondsWalletListView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

        ViewGroup footer = ViewUtils.inflateLoadMoreFooter(inflater);
        footerView = footer.findViewById(R.id.load_more_progress_bar_layout);
        diamondsWalletListView.addFooterView(footer);
        hideFooter();

        // checkCanDoRefresh returns false in every case, so the pull gesture never begins a
        // refresh.
        diamondsWalletListViewLayout.setKeepHeaderWhenRefresh(false);
        diamondsWalletListViewLayout
                .setPtrHandler(new PtrHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        diamondsWalletListViewLayout.h();
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        return false;
                    }
                });

        diamondsWalletListViewContainer
                .setLoadMoreHandler(new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer frame) {
                        // Asks for the page after the one stored from the last event.
                        PageListParams nextPage = PageListParams.nextPage(page);
                        requestHistory(nextPage);
                    }
                });
        walletAdapter = new DiamondsWalletAdapter(getActivity());
        diamondsWalletListView.setAdapter(walletAdapter);
    }

    private void requestHistory(PageListParams pp) {
        addJob(new DiamondsHistoryJob(pp, getActivity()));
    }

}
