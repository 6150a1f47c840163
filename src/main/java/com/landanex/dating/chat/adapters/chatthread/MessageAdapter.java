/*
 * List adapter for a chat thread that extends ProfileEditAdapter with lookups and removals by id,
 * and with holders for the chat header, the load-more row and sent or received text and image
 * messages. findMessage and removeMessage share the same mode switch over item type and id.
 * bindItemViewHolder binds stored items by position. When hasMore is set, it binds a new
 * LoadMoreItem to the position just past the last item.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.adapters.ProfileEditAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;
import com.landanex.dating.chat.adapters.items.ChatThreadItem;
import com.landanex.dating.chat.adapters.items.LoadMoreItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.LoadMoreViewHolder;

public class MessageAdapter extends ProfileEditAdapter {
    private final Context context;

    public MessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // mode 0: thread id, 1: local message id, 2: server message id
    public BaseItem findMessage(int mode, long id) {

        // Linear scan in list order: the first item of the matching type and id wins, and an
        // unknown mode or no match returns null.
        for (BaseItem item : getItems()) {
            switch (mode) {
                case 0:
                    if (item instanceof ChatThreadItem && ((ChatThreadItem) item)
                            .getChatThread().getIwChatThread().getId().intValue() == id) {
                        return item;
                    }
                    break;
                case 1:
                    if (item instanceof ChatMessageItem && ((ChatMessageItem) item)
                            .getStructure().getLocalID() == id) {
                        return item;
                    }

                    break;
                case 2:
                    if (item instanceof ChatMessageItem && ((ChatMessageItem) item)
                            .getStructure().getMessageID() == id) {
                        return item;
                    }
                    break;
            }
        }
        return null;
    }

    public int indexOfMessage(BaseItem item) {
        // Relies on List.indexOf, so it matches by equals and returns -1 for an item not in the
        // list.
        return getItems().indexOf(item);
    }

    /**
     * Removes at most one item and then calls notifyDataSetChanged, so every row rebinds; with no
     * match the list and view are left untouched.
     */
    public void removeMessage(int mode, long id) {

        BaseItem item = null;

        for (BaseItem it : getItems()) {
            switch (mode) {
                case 0:
                    if (it instanceof ChatThreadItem && ((ChatThreadItem) it)
                            .getChatThread().getIwChatThread().getId().intValue() == id) {
                        item = it;
                    }
                    break;
                case 1:
                    if (it instanceof ChatMessageItem && ((ChatMessageItem) it)
                            .getStructure().getLocalID() == id) {
                        item = it;
                    }

                    break;
                case 2:
                    if (it instanceof ChatMessageItem && ((ChatMessageItem) it)
                            .getStructure().getMessageID() == id) {
                        item = it;
                    }
                    break;
            }
            // Stops at the first match, so later items with the same id stay in the list.
            if (item != null) {
                break;
            }
        }
        if (item != null) {
            getItems().remove(item);
            notifyDataSetChanged();
        }
    }

    public BaseItem getItem(int position) {
        // A null or empty list gives null, but other out-of-range positions still throw from
        // List.get.
        if (getItems() == null || getItems().size() == 0) {
            return null;
        }
        return getItems().get(position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The viewType int is a ViewHolderType ordinal; types without a case here are built by
        // ProfileEditAdapter.
        ViewHolderType type = ViewHolderType.fromOrdinal(viewType);
        switch (type) {
            case LOAD_MORE:
                View loadMoreView = LoadMoreViewHolder.inflateView(parent);
                return new LoadMoreViewHolder(loadMoreView);
            case CHAT_HEADER:
                View headerView = ChatFragmentHeaderHolder.createView(parent);
                return new ChatFragmentHeaderHolder(headerView);
            case SENT_MESSAGE_TEXT:
                View sentTextView = SentTextViewHolder.inflateView(parent);
                return new SentTextViewHolder(sentTextView);
            case SENT_MESSAGE_IMAGE:
                View sentImageView = SentImageViewHolder.inflateView(parent);
                return new SentImageViewHolder(sentImageView);
            case RECEIVED_MESSAGE_TEXT:
                View receivedTextView = ReceivedTextViewHolder.inflateView(parent);
                return new ReceivedTextViewHolder(receivedTextView);
            case RECEIVED_MESSAGE_IMAGE:
                View receivedImageView = ReceivedImageViewHolder.inflateView(parent);
                return new ReceivedImageViewHolder(receivedImageView);

            default:
                return super.createItemViewHolder(parent, viewType);
        }

    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // This position is one past the last stored item, so it gets a new LoadMoreItem instead of
        // an index into the list.
        if (hasMore && position == getItems().size()) {
            final BaseItem baseItem = new LoadMoreItem();
            holder.bind(baseItem, context);
        } else {
            final BaseItem baseItem = getItems().get(position);
            holder.bind(baseItem, context);
        }
    }
}
