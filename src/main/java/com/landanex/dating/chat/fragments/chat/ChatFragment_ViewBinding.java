/*
 * Binds ChatFragment's views from its layout into the fragment's fields: the toolbar, the message
 * input and send button, the message and opening-line lists, the pop-up anchor view, the
 * connection status bar and the notification prompt. Two of the views, the send button and the
 * notification text, are bound to a field and also get a debounced click listener that calls the
 * matching fragment method. A missing or wrongly typed view makes the constructor throw.
 */
package com.landanex.dating.chat.fragments.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.chat.ChatXMPPStatusBar;

public class ChatFragment_ViewBinding implements Unbinder {

    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_chat, "field 'toolbar'", IWToolbar.class);

        // One lookup serves both a field and a click handler; the description names both, so an
        // error for a missing view mentions each.
        View view = Utils.findRequiredView(source, R.id.iv_fragment_chat_send_message, "field 'mIvSendMessage' and method 'onChatMessageClicked'");
        // castView checks that the view found above is an ImageView before it is stored in the
        // field.
        target.mIvSendMessage = Utils.castView(view, R.id.iv_fragment_chat_send_message, "field 'mIvSendMessage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChatMessageClicked();
            }
        });

        // Stored as a plain View, so this view can be of any type.
        target.mViewSendMessageLayout = Utils.findRequiredView(source, R.id.ll_fragment_chat_send_message_layout, "field 'mViewSendMessageLayout'");
        target.mEtMessageBox = Utils.findRequiredViewAsType(source, R.id.et_fragment_chat_message_input, "field 'mEtMessageBox'", EditText.class);
        target.mRvChatList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_chat_message_list, "field 'mRvChatList'", RecyclerView.class);
        target.mRvOpeningLines = Utils.findRequiredViewAsType(source, R.id.rv_fragment_chat_opening_lines, "field 'mRvOpeningLines'", RecyclerView.class);
        target.mViewPopWindowBase = Utils.findRequiredView(source, R.id.view_fragment_chat_pop_window_base, "field 'mViewPopWindowBase'");
        target.chatXMPPStatusBar = Utils.findRequiredViewAsType(source, R.id.status_bar_fragment_chat, "field 'chatXMPPStatusBar'", ChatXMPPStatusBar.class);

        target.mRlNotificationEnable = Utils.findRequiredViewAsType(source, R.id.rl_fragment_chat_notification_enable, "field 'mRlNotificationEnable'", RelativeLayout.class);
        // The local view variable is reused; the send button's listener is already attached, so
        // overwriting the variable does not affect it.
        view = Utils.findRequiredView(source, R.id.tv_fragment_chat_notification_enable, "field 'mTvNotificationEnable' and method 'onNotificationClick'");
        target.mTvNotificationEnable = Utils.castView(view, R.id.tv_fragment_chat_notification_enable, "field 'mTvNotificationEnable'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationClick();
            }
        });
    }

    /**
     * Leaves all fields and both click listeners in place.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
