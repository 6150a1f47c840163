/*
 * Downloads one page of a chat thread's messages, either from an offset or before a given message
 * id with a query string. Each message is stored in the local DAO and added to the caller's
 * PagedList, and the thread's read state is updated. Both modes use storeMessages for success and
 * share an error callback that posts FlagPair(true), so listeners receive the same event whether
 * the fetch succeeded or failed. The chosen constructor fixes the mode and sets the position value
 * that mode does not use to -1.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.events2.FlagPair;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.chat.IWMessageNewAttachment;
import com.landanex.dating.chat.models.chat.IWMessagesModel;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;

import d.m.g.o_2;

import de.greenrobot.event.EventBus;

public class FetchMessagesRequest extends AuthenticatedApiJob {

    /**
     * Built once per job by a field initialiser, which runs after the super constructor and before
     * the rest of either constructor body.
     */
    private final o_2.a_2 errorCallback = createCallbackWithListener((IWError errorListener) -> EventBus.getDefault().post( new FlagPair(true)));

    private final PagedList<IWChatMessage> messages;
    private final long threadId;
    private final int count;
    private final int offset;
    private final int messageId;
    private final FetchMode mode;
    /**
     * Set only by the message-id constructor and stays null in offset mode, where it is not sent.
     */
    private String messageQuery;

    public FetchMessagesRequest(Context context, PagedList<IWChatMessage> messages, long threadId, int count, int offset) {
        super(context);
        this.threadId = threadId;
        this.count = count;
        this.offset = offset;
        this.messages = messages;
        messageId = -1;
        mode = FetchMode.OFFSET_QUERY;
    }

    public FetchMessagesRequest(Context context, PagedList<IWChatMessage> messages, long threadId, int count, int messageId, String messageQuery) {
        super(context);
        this.threadId = threadId;
        this.count = count;
        this.messageId = messageId;
        this.messageQuery = messageQuery;
        this.messages = messages;
        offset = -1;
        mode = FetchMode.MESSAGE_ID_QUERY;
    }

    @Override
    public void execute(ApiClient apiClient) {
        // Only the selected mode's API call is made.
        switch (mode) {
            case OFFSET_QUERY:
                apiClient.getThreadMessages(threadId, offset, count,
                        (IWMessagesModel messagesModel) -> storeMessages(messagesModel),
                        errorCallback);
                break;
            case MESSAGE_ID_QUERY:
                apiClient.getThreadMessagesBefore(threadId, messageId, messageQuery, count, (IWMessagesModel messagesModel) -> storeMessages(messagesModel), errorCallback);
                break;
        }
    }

    private void storeMessages(IWMessagesModel messageModel) {
        // A null or empty page stores nothing, but the read state, hasMore and the event below are
        // still updated or posted.
        if (messageModel.getMessages() != null && messageModel.getMessages().length > 0) {
            for (IWMessagesModel.IWMessageModelEntry entry : messageModel.getMessages()) {
                IWChatMessage chatMessage = toChatMessage(entry);
                IWChatMessageDaoWrapper.getInstance().save(chatMessage);
                // addItem skips items already contained in the list, so refetching a page does not
                // duplicate them there, while the DAO save still runs for every entry.
                messages.addItem(chatMessage);
            }
        }
        IWChatThreadDaoWrapper.getInstance().updateReadState(threadId, messageModel.getTotal());
        // a full page means more messages may follow
        messages.setHasMore(count - (messageModel.getMessages() != null ? messageModel.getMessages().length : 0) == 0);
        EventBus.getDefault().post( new FlagPair(true));
    }

    /**
     * Maps a server entry to a local message marked synced, receipt sent, not deleted and not
     * failed. Only the first attachment is used: its origin becomes the attachment URL and its big
     * preview becomes the thumbnail.
     */
    public static IWChatMessage toChatMessage(IWMessagesModel.IWMessageModelEntry entry) {
        IWChatMessage message = new IWChatMessage();
        message.setThreadId(entry.getThread_id());
        message.setMessageId(entry.getId());
        message.setSenderId(entry.getAuthor());
        message.setMessage(entry.getMessage());
        message.setDeleted(false);
        message.setMessageFailed(false);
        message.setSynced(true);
        message.setReceiptSent(true);
        if (entry.getAttachment() != null && entry.getAttachment().size() > 0) {
            message.setAttachmentUrl(((IWMessageNewAttachment) entry.getAttachment().get(0)).getOrigin());
            message.setAttachmentThumbnailUrl(((IWMessageNewAttachment) entry.getAttachment().get(0)).getPreview_big());
        }
        message.setCreatedAt(entry.getCreated_at());

        return message;
    }

    private enum FetchMode {
        OFFSET_QUERY, MESSAGE_ID_QUERY
    }
}
