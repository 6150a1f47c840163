package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.MPtrClassicFrameLayout;
import com.landanex.dating.chat.views.button.IWCommonButton;

/**
 * Looks up the popup's views by id and assigns them to the fragment's fields. findRequiredView
 * throws, naming the field, when an id is missing from the layout. The start-chat button calls
 * goChat through a debouncing listener, which drops rapid repeat clicks. unbind clears nothing, so
 * the fragment keeps its view references.
 */
public class UserDetailPopupFragment_ViewBinding implements Unbinder
{
    public UserDetailPopupFragment_ViewBinding(final UserDetailPopupFragment target, View source)
    {
        target.userDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_detail_recycler_view, "field 'userDetailRecyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.ptrRecyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view_frame, "field 'ptrRecyclerViewFrame'", MPtrClassicFrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.start_chat_btn, "field 'startChatBtn' and method 'goChat'");
        target.startChatBtn = Utils.castView(view, R.id.start_chat_btn, "field 'startChatBtn'",
                IWCommonButton.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.goChat();
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}
