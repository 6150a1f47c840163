/*
 * Binds the avatar column of a message row on top of the shared text, date and timestamp binding
 * in BaseMessageViewHolder. It shows fixed admin or support pictures, or a placeholder that the
 * sender's avatar URL then replaces. The constructor points rowView at the timestamp view, so the
 * base class's reveal animation and click handling act on that view. Taps on the chat box or
 * message text toggle the timestamp, while taps on a regular sender's avatar ask the listener to
 * refresh.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;
import com.landanex.dating.chat.utils.AppUtils;

class AvatarMessageViewHolder extends BaseMessageViewHolder {
    protected ImageView avatarView;
    protected ImageView blockedIcon;
    private View chatBox;

    AvatarMessageViewHolder(View itemView) {
        super(itemView);
        // rowView must be assigned here because the base bind attaches click and long-click
        // listeners to it and sets its translation.
        rowView = itemView.findViewById(R.id.message_timestamp);
        avatarView = (ImageView) itemView.findViewById(R.id.chat_avatar);
        blockedIcon = (ImageView) itemView.findViewById(R.id.chat_avatar_blocked_icon);
        chatBox = itemView.findViewById(R.id.chat_box);
    }

    @Override
    public void bind(ChatMessageItem item, Context context) {
        super.bind(item, context);

        ChatAdapterStructure message = item.getStructure();

        chatBox.setOnClickListener(this);
        if (message.isShowAvatar()) {
            avatarView.setVisibility(View.VISIBLE);
            if (message.isAdmin()) {
                avatarView.setOnClickListener(null);
                AppUtils.loadImageResource(avatarView,
                        R.drawable.avatar_admin);
            } else if (message.isSupport()) {
                avatarView.setOnClickListener(null);
                AppUtils.loadImageResource(avatarView,
                        R.drawable.avatar_support);
            } else {
                avatarView.setOnClickListener(this);
                // The placeholder is set first so a recycled row does not keep the previous
                // sender's picture when the URL is empty or still loading.
                AppUtils.loadImageResource(avatarView,
                        R.drawable.avatar_no_pic_chat);
                if (!TextUtils.isEmpty(message.getAvatarURL())) {
                    ImageLoader.loadUrl(message.getAvatarURL(), avatarView);
                }
                // The blocked icon is looked up by id and may be absent from the layout, so each
                // use is null-checked.
                if (blockedIcon != null) {
                    if (message.isBlocked()) {
                        AppUtils.loadImageResource(blockedIcon, R.drawable.icon_blocked_small);
                        blockedIcon.setVisibility(View.VISIBLE);
                    } else {
                        blockedIcon.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout.
            avatarView.setVisibility(View.INVISIBLE);
            if (blockedIcon != null) {
                blockedIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(rowView)) {
            toggleTimestamp();
        } else if (v.equals(avatarView) && listener != null) {
            listener.onRefresh();
        } else if (v.equals(chatBox)||v.equals(messageText)) {
            toggleTimestamp();
        }
    }
}
