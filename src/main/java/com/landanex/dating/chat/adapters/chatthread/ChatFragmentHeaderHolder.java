/*
 * Fills the header row of a chat conversation with an avatar, a title and a subtitle chosen from
 * the other user's role and state. Admin and support users get fixed images and texts. Regular
 * users get a title picked from the item's selected and online flags, a subtitle that deleted or
 * blocked state can override, and a remote square avatar when they have an image id. bind must run
 * before a tap is handled, because it stores the user and listener that onClick reads; avatar taps
 * reach the listener only for regular users.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.ChatHeaderItem;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.dao.IWChatUser;

public class ChatFragmentHeaderHolder extends BaseViewHolder<ChatHeaderItem> implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView avatarView;
    private ChatHeaderItem.ChatHeaderListener listener;
    private IWChatUser user;

    public ChatFragmentHeaderHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_header_chat_fragment_title_line);
        subtitleView = (TextView) itemView.findViewById(R.id.tv_item_header_chat_fragment_sub_line);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_item_header_chat_fragment_avatar);
    }

    @Override
    public void onClick(View v) {
        // Only the avatar is wired to this holder, and only in the image branch at the end of
        // bind.
        if (v.equals(avatarView)) {
            // Both fields stay null until bind has run at least once.
            if (user != null && listener != null) {
                // A recycled holder keeps the avatar click listener after being rebound to an
                // admin or support user, so the role is checked again here.
                if (!user.isAdmin() && !user.isSupport()) {
                    listener.onChatHeaderClick();
                }
            }
        }
    }

    /**
     * attachToRoot is false so the RecyclerView attaches the view itself while the parent's layout
     * params still apply.
     */
    public static View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header_chat_fragment, parent, false);
    }

    @Override
    public void bind(ChatHeaderItem item, Context context) {

        // Kept in fields so onClick can read the last bound user and listener.
        user = item.getUser();
        listener = item.getListener();

        // Admin is tested before support, so a user with both flags gets the admin header.
        if (user.isAdmin()) {
            avatarView.setImageResource(R.drawable.avatar_admin);
            titleView.setText(context.getResources().getString(R.string.ls_message_name_admin));
            subtitleView.setText(context.getResources().getString(R.string.ls_message_header_admin_text));
        } else if (user.isSupport()) {
            avatarView.setImageResource(R.drawable.avatar_support);
            titleView.setText(context.getResources().getString(R.string.ls_message_header_support));
            subtitleView.setText(context.getResources().getString(
                    R.string.ls_message_header_support_text));
        } else {

            // getIsDeleted can be null, which counts as not deleted; a selected, non-deleted user
            // gets the title with the nickname formatted in.
            if (item.isSelected() && (user.getIsDeleted() == null || !user.getIsDeleted())) {
                titleView.setText(String.format(context.getResources().getString(
                        R.string.ls_message_crush_header_android), user.getNickname()));
            } else {
                // An unselected online user gets a title without a nickname; offline or deleted
                // users get the nickname-based title.
                if (item.isOnline()) {
                    titleView.setText(context.getResources().getString(
                            R.string.ls_message_best_match_header_android));
                } else {
                    titleView.setText(String.format(context.getResources().getString(
                            R.string.ls_set_spent_diamond_message), user.getNickname()));
                }
            }

            // Default subtitle that the deleted and blocked checks below may replace.
            subtitleView.setText(context.getResources().getString(
                    R.string.ls_message_text_subheader_username));

            // When a user is both deleted and blocked, the blocked text is set last and wins.
            if (Boolean.TRUE.equals(user.getIsDeleted()) || user.getIsBlocked()) {
                if (Boolean.TRUE.equals(user.getIsDeleted())) {
                    subtitleView.setText(context.getResources().getString(
                            R.string.ls_message_text_user_deleted));
                    // This placeholder can still be replaced below if the user has an image id.
                    ImageLoader.loadResource(R.drawable.avatar_no_pic_chat, avatarView);
                }
                if (user.getIsBlocked()) {
                    subtitleView.setText(context.getResources().getString(
                            R.string.ls_message_info_blocked_user));
                }
            }

            // The image id is turned into a 1:1 URL; with no id the placeholder is shown and no
            // click listener is attached.
            if (!TextUtils.isEmpty(user.getImagePublicId())) {
                ImageLoader.loadUrl(CloudinaryImageUrl.getInstance().getUrl(
                        user.getImagePublicId(), CloudinaryImageUrl.ImageRatio.RATIO_1_1), avatarView);
                avatarView.setOnClickListener(this);
            } else {
                ImageLoader.loadResource(R.drawable.avatar_no_pic_chat, avatarView);
            }
        }
    }
}
