/*
 * Asks the server to delete messages of a thread and posts a StructureFlag with the success flag.
 * The constructors fill the id list in one of three ways: from a single id, from a list of stored
 * messages, or from one chat adapter item. Only the adapter form keeps its item, so the event can
 * carry it back; the other forms send null.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.events2.StructureFlag;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageStatusRequest extends AuthenticatedApiJob {


    private final List<Long> messageIds;
    private final ChatAdapterStructure message;
    private final long threadId;


    public MessageStatusRequest(Context context, long threadId, long messageId) {
        super(context);
        this.threadId = threadId;
        this.messageIds = new ArrayList<>();
        this.messageIds.add(messageId);
        this.message = null;
    }

    public MessageStatusRequest(Context context, long threadId, List<IWChatMessage> messages) {
        super(context);
        this.threadId = threadId;
        this.messageIds = new ArrayList<>();
        for (IWChatMessage message : messages) {
            // Each stored message must have an id, because it is unboxed here.
            this.messageIds.add(message.getMessageId().longValue());
        }
        this.message = null;
    }

    public MessageStatusRequest(Context context, long threadId, ChatAdapterStructure message) {
        super(context);
        this.threadId = threadId;
        this.messageIds = new ArrayList<>();
        // The adapter item's id is cast to long before it is added.
        this.messageIds.add((long) message.getMessageID());
        this.message = message;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.deleteMessages(messageIds, threadId, (IWApiSuccess success) -> {
            // The event is posted for a true or a false success flag alike. Failures of the call
            // itself go to the default callback instead.
            EventBus.getDefault().post( new StructureFlag(success.isSuccess(), message));
        }, createDefaultCallback());
    }
}
