package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.fragments.chat.ThreadSelectionListener;
import com.landanex.dating.chat.models.chat.ChatThreadData;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;

/**
 * One thread row. A click opens the thread, or toggles selection while selecting. A long click
 * starts selection.
 */
public class ChatThreadHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    private final View rootView;
    private final TextView lastMessageView;
    private final View photoLayout;
    private final TextView photoPreviewView;
    private final TextView usernameView;
    private final TextView dateView;
    private final ImageView avatarView;
    private final TextView unreadView;
    private final ImageView deleteCheckImageView;
    private final ThreadSelectionListener listener;

    private IWChatThread thread;
    private IWChatUser user;

    private View deleteCheckView;
    private Resources resources;
    private Context context;

    public ChatThreadHolder(Context context,  View view, ThreadSelectionListener listener) {
        super(view);
        this.context = context;
        resources = context.getResources();
        rootView = view.findViewById(R.id.ll_item_chat_thread_root);
        lastMessageView = (TextView) view.findViewById(R.id.tv_item_chat_thread_last_message);
        photoLayout = view.findViewById(R.id.ll_item_chat_thread_photo_layout);
        photoPreviewView = (TextView) view.findViewById(R.id.tv_item_chat_thread_photo_preview);
        usernameView = (TextView) view.findViewById(R.id.tv_item_chat_thread_username);
        dateView = (TextView) view.findViewById(R.id.tv_item_chat_thread_date);
        avatarView = (ImageView) view.findViewById(R.id.iv_item_chat_thread_avatar);
        unreadView = (TextView) view.findViewById(R.id.tv_item_chat_thread_unread_count);
        deleteCheckImageView = (ImageView) view.findViewById(R.id.iv_item_chat_thread_delete_check);
        deleteCheckView = view.findViewById(R.id.view_item_chat_thread_divider);
        this.listener = listener;

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    /**
     * Holders are recycled, so text, badge and avatar are cleared before new data is applied.
     */
    private void resetViews(){

        lastMessageView.setText("");
        usernameView.setText("");
        dateView.setText("");
        unreadView.setVisibility(View.INVISIBLE);
        AppUtils.loadImageResource(avatarView, R.drawable.avatar_no_pic_chat);
    }

    public void bind(ChatThreadData data, boolean lastElement) {

        if(data == null){
            return;
        }
        // The divider is hidden under the last thread row only.
        deleteCheckView.setVisibility(lastElement ? View.GONE : View.VISIBLE);
        resetViews();
        thread = data.getIwChatThread();
        user = data.getIwChatUser();

        if (!user.isAdmin()) {
            usernameView.setText(user.getNickname());
        } else {
            usernameView.setText(resources.getString(R.string.ls_message_name_admin));
        }

        // Empty previews and previews containing "[image]" in any case use the photo layout.
        if(!TextUtils.isEmpty(thread.getPreview()) && !thread.getPreview().toLowerCase().contains("[image]") ){

            photoLayout.setVisibility(View.GONE);
            lastMessageView.setVisibility(View.VISIBLE);

            if(thread.getPreview().contains("kokoapp://")){
                StringBuilder builder;
                String message = thread.getPreview();

                // reduce [title](kokoapp://...) links to their title
                while(message.contains("kokoapp://")){
                    int startTitle = message.indexOf("[", 0);
                    int endTitle = message.indexOf("]", startTitle);
                    int startLink = message.indexOf("(", endTitle);
                    int endLink = message.indexOf(")", startLink);

                    // Each full pass removes at least the two brackets, so the loop ends. It stops
                    // early when any bracket is missing.
                    if (startTitle < 0 || endTitle < 0 || startLink < 0 || endLink < 0) {
                        break;
                    }

                    builder = new StringBuilder(message);
                    builder.replace(startTitle, startTitle + 1,"");
                    builder.replace(endTitle-1, endTitle,"");
                    builder.replace(startLink-2, endLink,"");
                    message = builder.toString();
                }
                lastMessageView.setText(message);

            } else if (user.getIsDeleted() != null && user.getIsDeleted()) {
                lastMessageView.setText(context.getResources().
                        getString(R.string.ls_message_text_user_deleted));
                usernameView.setText(context.getResources().
                        getString(R.string.ls_message_username_deleted));
            } else {
                lastMessageView.setText(thread.getPreview());
            }

        } else {

            lastMessageView.setVisibility(View.GONE);
            photoLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(thread.getPreview())) {
                // Only the exact-case "[Image]" marker is stripped here.
                String previewMessage = thread.getPreview().replace("[Image]", "");
                photoPreviewView.setText(previewMessage);
            } else {
                photoPreviewView.setText(resources.getString(R.string.ls_message_text_picture));
            }
        }

        // Counts above 9 show "9+": 12 gives "9+", 9 gives "9". Deleted users are never styled as
        // unread.
        Integer unreadCount = thread.getUnreadMshNum();
        if (unreadCount > 0 && (user.getIsDeleted() == null || !user.getIsDeleted())) {
            FontManager.setLatoBoldItalic(lastMessageView);
            lastMessageView.setTextColor(resources.getColor(R.color.purple_middle));
            photoPreviewView.setTextColor(resources.getColor(R.color.purple_middle));

            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText((unreadCount > 9) ? "9+" : Integer.toString(unreadCount));
        } else {
            FontManager.setLatoRegular(lastMessageView);
            lastMessageView.setTextColor(resources.getColor(R.color.text_color_grey));
            photoPreviewView.setTextColor(resources.getColor(R.color.text_color_grey));

            unreadView.setVisibility(View.INVISIBLE);
        }
        if (thread.getLastMessageDate() != null) {
            dateView.setText(DateUtils.formatRelativeDateLocalized(context, thread.getLastMessageDate()));
        } else {
            dateView.setText("");
        }
        avatarView.setFocusable(false);
        // Admin and support get a fixed avatar. Their click handler is removed so that a recycled
        // row does not keep one from a regular user.
        if (!user.isAdmin() && !user.isSupport()) {
            if (!TextUtils.isEmpty(user.getImageUrlThumbnail())) {
                ImageLoader.loadUrlWithPlaceholder(
                        user.getImageUrlThumbnail(), avatarView, R.drawable.avatar_no_pic_chat);
            } else {
                AppUtils.loadImageResource(avatarView, R.drawable.avatar_no_pic_chat);
            }

            avatarView.setClickable(true);
            avatarView.setOnClickListener(this);
        } else {
            AppUtils.loadImageResource(avatarView, user.isSupport() ? R.drawable.avatar_support : R.drawable.avatar_admin);
            avatarView.setOnClickListener(null);
            avatarView.setClickable(false);
        }
        deleteCheckImageView.setTag(user.getUserId());

        // Selection lives in the listener, not the holder, so rebinding restores it on recycled
        // rows. This must match the states set in toggleSelection.
        if (listener.isUserSelected(user)) {
            rootView.setBackgroundColor(resources.getColor(R.color.edit_screen_background));
            deleteCheckImageView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
        }
       else {
            deleteCheckImageView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            rootView.setBackgroundColor(resources.getColor(R.color.white));
        }
    }


	@Override
	public void onClick(View view) {

		if (view.equals(avatarView)) {
            // Avatars of blocked or deleted users do not open the profile. While selecting, an
            // avatar click toggles selection instead.
            if(!user.getIsBlocked() && !user.getIsDeleted() && !listener.isSelecting()) {
                listener.onUserAvatarClicked(user);
            } else {
                if(listener.isSelecting()){
                    toggleSelection(user);
                }
            }
        } else {
            if (!listener.isSelecting()) {
                listener.openThread(thread);
            } else {
                if (user != null) {
                    toggleSelection(user);
                }
            }
        }
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning true consumes the press, so a long click never also triggers onClick.
		if (!listener.isSelecting()) {
			listener.onThreadSelected(thread);
			// Avatar and background stay as they are until the row is rebound or toggled.
			deleteCheckImageView.setVisibility(View.VISIBLE);
			listener.setUserSelected(user, true);
		}
		return true;
	}

	private void toggleSelection(IWChatUser user) {
		if (listener.isUserSelected(user)) {
			deleteCheckImageView.setVisibility(View.GONE);
			avatarView.setVisibility(View.VISIBLE);
			listener.setUserSelected(user, false);
			rootView.setBackgroundColor(resources.getColor(R.color.white));

		} else {
			deleteCheckImageView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.GONE);
			listener.setUserSelected(user, true);
			rootView.setBackgroundColor(resources.getColor(R.color.edit_screen_background));
		}
	}
}
