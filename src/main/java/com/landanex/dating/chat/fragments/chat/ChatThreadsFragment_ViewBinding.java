/*
 * Copies five views from the inflated fragment layout into ChatThreadsFragment's package-visible
 * fields when ButterKnife.bind runs, which must happen before the fragment touches any of them.
 * Each lookup uses findRequiredViewAsType, which throws an exception naming the quoted field if
 * the id is missing or the view has another type.
 */
package com.landanex.dating.chat.fragments.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.chat.ChatXMPPStatusBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChatThreadsFragment_ViewBinding implements Unbinder {

    public ChatThreadsFragment_ViewBinding(ChatThreadsFragment target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_chat_threads, "field 'toolbar'",
                IWToolbar.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_fragment_chat_threads,
                "field 'mPullRefreshLayout'" , PtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_chat_threads_threads,
                "field 'mRecyclerView'" , RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_fragment_chat_threads,
                "field 'mRefreshLayout'" , IWRefreshLayout.class);
        target.chatXMPPStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar_fragment_chat_threads,
                "field 'chatXMPPStatusBar'", ChatXMPPStatusBar.class);
    }

    /**
     * Leaves the fragment's view fields set; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
