/*
 * Footer row that shows a progress indicator while loading is on and, in that state, asks the
 * listener for more data. The adapter calls setLoading and then updateVisibility on each bind.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.chat.LoadMoreListener;

public class ChatThreadFooterHolder extends RecyclerView.ViewHolder {

    private boolean loading;
    private View progressView;
    private LoadMoreListener listener;

    public ChatThreadFooterHolder(View itemView, LoadMoreListener listener) {
        super(itemView);
        this.listener = listener;
        progressView = itemView.findViewById(R.id.pb_item_chat_thread_footer);
    }

    public void setLoading(boolean value) {
        this.loading = value;
    }

    /**
     * Each call made while loading is true calls onLoadMore again, so every rebind during loading
     * requests another load.
     */
    public void updateVisibility() {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (listener != null && loading) {
            listener.onLoadMore();
        }
    }
}
