package com.landanex.dating.chat.app.imageloader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Resumes image requests when the RecyclerView is idle and pauses them while it scrolls.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any non-idle state, dragging or settling, pauses requests. Returning to idle resumes
        // them.
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.resumeRequests();
        } else {
            ImageLoader.pauseRequests();
        }
    }
}
