/*
 * Sends one chat message and acts as its own success and error handler. execute passes the thread
 * id, the message body and an extra text (empty by default) to the API, with this object as
 * success listener and, wrapped by createCallbackWithListener, as error callback. On success it
 * updates the thread's last message, stores a status row with value 2 for the new server id,
 * copies that id and the first attachment onto the local message, saves it and posts a
 * MessageStatusEvent. On failure it marks the message failed, saves it and posts an ErrorHolder.
 */
package com.landanex.dating.chat.r.recovery;

import android.app.Activity;

import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatMessageStatus;
import com.landanex.dating.chat.dao.IWChatMessageStatusDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.events2.ErrorHolder;
import com.landanex.dating.chat.events2.MessageStatusEvent;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.chat.IWMessageNew;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;

import d.m.g.o_2;
import d.s.a.f_2;

import de.greenrobot.event.EventBus;

/**
 * this is request used to send
 * a chat message
 *
 */


public class SendMessageRequest extends AuthenticatedApiJob implements o_2.b_2<IWMessageNew>, BaseApiJob.JobErrorCallback {

    private final long threadId;
    private final IWChatMessage message;
    private String text;

    public SendMessageRequest(long threadId, IWChatMessage message, Activity context) {
        super(context);
        this.threadId = threadId;
        this.message = message;
        text = "";
    }

    public SendMessageRequest(long threadId, IWChatMessage message, String text, Activity context) {
        super(context);
        this.threadId = threadId;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onResponse(IWMessageNew chatMessageResponse) {
        f_2.a("Entered chatSendNewMessage Response");
        // The thread's last message uses the local message's creation time and text, not values
        // from the response.
        IWChatThreadDaoWrapper.getInstance().updateLastMessage(message.getThreadId(), message.getCreatedAt(), message.getMessage());
        IWChatMessageStatus chatMessageStatus = new IWChatMessageStatus();
        chatMessageStatus.setThreadId(message.getThreadId());
        chatMessageStatus.setMessageId( chatMessageResponse.getId());
        chatMessageStatus.setMessageStatus(2);
        IWChatMessageStatusDaoWrapper.getInstance().saveIfAbsent(chatMessageStatus);

        // The server id is copied onto the message before saving, so the event below carries both
        // the local row id and the server message id.
        message.setMessageId(chatMessageResponse.getId());
        message.setMessageFailed(false);
        if (chatMessageResponse.getAttachment() != null && chatMessageResponse.getAttachment().length > 0) {
            message.setAttachmentUrl(chatMessageResponse.getAttachment()[0].getOrigin());
            message.setAttachmentThumbnailUrl(chatMessageResponse.getAttachment()[0].getPreview_big());
        }

        IWChatMessageDaoWrapper.getInstance().save(message);
        EventBus.getDefault().post( new MessageStatusEvent(message.getRowId(), message.getThreadId(), message.getMessageId()));
    }


    @Override
    public void onError(IWError error) {
        f_2.a("Entered chatSendNewMessage ErrorCallback");
        message.setMessageFailed(true);
        // Error code 23016 also marks the message deleted; any other code clears the deleted flag.
        message.setDeleted(error.getError_code() == 23016);
        IWChatMessageDaoWrapper.getInstance().save(message);
        EventBus.getDefault().post(new ErrorHolder(error));
    }

    @Override
    public void execute(ApiClient apiClient) {
        // The message object's own text is sent as the body, while text is the separate extra
        // value set by the second constructor.
        apiClient.sendMessage(threadId, message.getMessage(), text, this, createCallbackWithListener(this));
    }
}
