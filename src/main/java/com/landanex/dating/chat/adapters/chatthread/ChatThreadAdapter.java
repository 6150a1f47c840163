/*
 * Adapter for the chat thread list: position 0 is a header, the last position is a footer, and
 * each thread sits between them shifted by one. With 3 threads the count is 5, threads fill
 * positions 1 to 3 and the footer is at 4. The adapter keeps the latest header holder so
 * setThreads and setMatchOfTheDay can update it directly. setThreads and setLoadingMore only
 * change state and call no notify method, so the caller must refresh the list.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.chat.ChatThreadsActionListener;
import com.landanex.dating.chat.fragments.chat.LoadMoreListener;
import com.landanex.dating.chat.fragments.chat.ThreadSelectionListener;
import com.landanex.dating.chat.models.chat.ChatThreadData;
import com.landanex.dating.chat.models.chat.MatchOfTheDayData;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatThreadAdapter extends RecyclerView.Adapter {


    private static final int ITEM_HEADER = 0;
    private static final int ITEM_THREAD = 1;
    private static final int ITEM_FOOTER = 2;

    private ThreadSelectionListener threadListener;
    private ChatThreadsActionListener headerListener;
    private LoadMoreListener footerListener;
    private MatchOfTheDayData matchOfTheDay;

    /**
     * A synchronized wrapper; setThreads copies entries into it and never keeps the caller's list.
     */
    private List<ChatThreadData> threads = Collections.synchronizedList(new ArrayList<ChatThreadData>());

    /**
     * Replaced each time a header view is created, so it points at the newest header.
     */
    private ChatThreadHeaderHolder headerHolder;

    private LayoutInflater inflater;
    private boolean loadingMore;
    /**
     * Passed to the header holder when it is created and kept in step by setThreads.
     */
    private boolean hasData = false;
    private Context context;

    public ChatThreadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the previous value stays.
     */
    public void setMatchOfTheDay(MatchOfTheDayData matchOfTheDay) {
        if (matchOfTheDay != null) {
            this.matchOfTheDay = matchOfTheDay;
            if (headerHolder != null) {
                headerHolder.setTimerResetPending(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Plus 2 for the header and footer, so an empty list still shows 2 rows.
        return threads.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With no threads, position 0 is the header and position 1 is the footer.
        if (position == 0) {
            return ITEM_HEADER;
        } else if (position == getItemCount() - 1) {
            return ITEM_FOOTER;
        } else {
            return ITEM_THREAD;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);
        if (type == ITEM_HEADER) {
            ((ChatThreadHeaderHolder) holder).bind(matchOfTheDay);
        } else if (ITEM_FOOTER == type) {
            ChatThreadFooterHolder footerHolder = (ChatThreadFooterHolder) holder;
            footerHolder.setLoading(loadingMore);
            footerHolder.updateVisibility();
        } else if(ITEM_THREAD == type){
            ChatThreadHolder threadHolder = (ChatThreadHolder) holder;
            // Skips binding if the position falls outside the current list, for example after the
            // list shrank.
            if (position > 0 && position < threads.size() + 1) {
                // The flag is true only for the last thread: with 3 threads the count is 5 and
                // position 3 equals 5 - 1 - 1.
                threadHolder.bind(threads.get(position - 1), position == (getItemCount() - 1) - 1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_HEADER) {

            View v = inflater.inflate(R.layout.item_chat_thread_header, parent, false);
            headerHolder = new ChatThreadHeaderHolder(v, hasData, headerListener);
            return headerHolder;
        } else if (ITEM_FOOTER == viewType) {

            View v = inflater.inflate(R.layout.item_chat_thread_footer, parent, false);
            return new ChatThreadFooterHolder(v, footerListener);
        } else {

            View v = inflater.inflate(R.layout.item_chat_thread, parent, false);
            return new ChatThreadHolder(context, v, threadListener);
        }
    }

    public void setThreads(List<ChatThreadData> list) {

        // threads is empty whenever hasData is false, so the clear is skipped only when there is
        // nothing to clear.
        if (ListUtils.isNotEmpty(list)) {

            if (hasData) {
                threads.clear();
            }

            // Copies the caller's list first, so later changes to it do not affect the adapter.
            ArrayList<ChatThreadData> tmpList = new ArrayList<>(list);
            threads.addAll(tmpList);
            hasData = true;
        } else {
            threads.clear();
            hasData = false;
        }
        // Pushed to the header directly, because this method triggers no rebind.
        if (headerHolder != null) {
            headerHolder.setChatsVisible(hasData);
        }
    }

    /**
     * Takes effect only when the footer is next bound.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setThreadListener(ThreadSelectionListener listener) {
        threadListener = listener;
    }

    public void setFooterListener(LoadMoreListener listener) {
        footerListener = listener;
    }

    public void setHeaderListener(ChatThreadsActionListener listener) {
        this.headerListener = listener;
    }
}
