package com.landanex.dating.chat.xmpp;

import android.text.TextUtils;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events.FakeCheckFailedEvent;
import com.landanex.dating.chat.events.FakeCheckSucceededEvent;
import com.landanex.dating.chat.events.date.ChatEventReceived;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.events2.UserUnreadChanged;
import com.landanex.dating.chat.values.StringHolder;
import com.landanex.dating.chat.values.TextFlag;
import com.landanex.dating.chat.o.ratemedialog.RateMeStub;
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager;
import com.landanex.dating.chat.likes.LikesCounter;
import com.landanex.dating.chat.models.XMPPMessageModel;
import com.landanex.dating.chat.models.chat.IWMessageNewAttachment;
import com.landanex.dating.chat.models.chat.IWPushNotificationPayload;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class XmppMessageHandler {

    /**
     * Incoming messages are always stored as unread, not outgoing and not deleted. The message is
     * saved even when its thread is unknown. In that case no unread count changes and no
     * PositionTimestamp is posted.
     */
    private static IWChatMessage storeMessage(PendingMessage message) {
        IWChatMessage msg = new IWChatMessage();
        msg.setMessage(message.text);
        msg.setThreadId((int) message.threadId);
        msg.setSenderId((int) message.authorId);
        msg.setMessageId((int) message.messageId);
        msg.setCreatedAt(message.createdAt);
        msg.setReceiptSent(false);
        msg.setSynced(true);
        msg.setDeleted(false);
        if (message.attachment != null) {
            msg.setAttachmentUrl(message.attachment.getOrigin());
            msg.setAttachmentThumbnailUrl(message.attachment.getPreview_big());
        }
        IWChatMessageDaoWrapper.getInstance().save(msg);
        IWChatThread thread = IWChatThreadDaoWrapper.getInstance().findThread(msg.getThreadId());
        if (thread != null) {
            thread.setUnreadMshNum(thread.getUnreadMshNum() + 1);
            thread.setLastUserId(msg.getSenderId());
            thread.setLastMessageId(msg.getMessageId());
            thread.setLastMessageDate(msg.getCreatedAt());
            // A null text or the literal "[Image]" leaves an empty preview in the thread list.
            if (msg.getMessage() != null && !msg.getMessage().equals("[Image]")) {
                thread.setPreview(msg.getMessage());
            } else {
                thread.setPreview("");
            }

            // A hidden thread is reported with position 3, otherwise 0
            int statusPosition;
            // The hidden flag has to be read before setHidden(false) below clears it; otherwise
            // the position would always be 0.
            if (Boolean.TRUE.equals(thread.getDeleted())) {
                statusPosition = 3;
            } else {
                statusPosition = 0;
            }

            thread.setDeleted(false);
            IWChatThreadDaoWrapper.getInstance().save(thread);
            EventBus.getDefault().post(new PositionTimestamp(statusPosition, thread.getThreadId()));
        }

        IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(msg.getSenderId());
        if (chatUser != null) {
            String timestamp = DateUtils.formatDateWithPattern((DateUtils.currentServerDate()), "yyyy-MM-dd hh:mm:ss");
            // lastActive is refreshed only when it already holds a value that differs from now. An
            // empty lastActive is left empty.
            if (!TextUtils.isEmpty(chatUser.getLastLoginDate()) && !timestamp.equals(chatUser.getLastLoginDate())) {
                chatUser.setLastLoginDate(timestamp);
                IWChatUserDaoWrapper.getInstance().save(chatUser);
            }
            EventBus.getDefault().post(new UserUnreadChanged(chatUser.getNickname(), msg.getMessage(), chatUser.getUserId()));
        } else if (!TextUtils.isEmpty(message.userName)) {
            EventBus.getDefault().post(new UserUnreadChanged(message.userName, msg.getMessage(), message.authorId));
        }

        return msg;
    }

    /**
     * There is no try/catch here, so a payload with no message throws to the caller instead of
     * returning null.
     */
    public static IWChatMessage fromPushPayload(IWPushNotificationPayload payload) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.text = payload.getMessage().getMessage();
        pendingMessage.messageId = payload.getMessage().getId();
        pendingMessage.createdAt = payload.getMessage().getCreated_at();
        pendingMessage.authorId = payload.getMessage().getAuthor();
        pendingMessage.threadId = payload.getThread_id();
        pendingMessage.userName = payload.getUserName();
        // Only the first attachment is kept. A null or empty list means no attachment.
        IWMessageNewAttachment attachment = payload.getMessage().getAttachment() != null && payload.getMessage().getAttachment().size() > 0 ?
                payload.getMessage().getAttachment().get(0) : null;
        pendingMessage.attachment = attachment;
        return storeMessage(pendingMessage);
    }

    private static class PendingMessage {
        String text;
        String userName;
        long threadId;
        long authorId;
        long messageId;
        Date createdAt;
        IWMessageNewAttachment attachment;
    }

    static IWChatMessage handleEvent(XMPPMessageModel xmppMessageModel) {
        try {
            // A null event id throws here and is caught below, so the method returns null. Unknown
            // ids fall through and are ignored.
            switch (xmppMessageModel.getEvent_id()) {
                case "n008":
                case "n011":
                    // Both ids post a TextFlag. Only "n008" sets it true, and the two ids
                    // increment different counter slots (3 versus 1).
                    boolean isMatch = xmppMessageModel.getEvent_id().equals("n008");
                    // A missing or empty alert argument list is passed on as "".
                    EventBus.getDefault().post(new TextFlag(ListUtils.isEmpty(xmppMessageModel.getAlertArg()) ? "" : xmppMessageModel.getAlertArg().get(0), isMatch));
                    if (isMatch) {
                        LikesCounter.getInstance(IWApplication.getInstance()).incrementCount(3);
                    } else {
                        LikesCounter.getInstance(IWApplication.getInstance()).incrementCount(1);
                    }
                    break;
                case "n018":
                    EventBus.getDefault().post(new RateMeStub());
                    break;
                case "n012":
                    // Message received
                    PendingMessage message = new PendingMessage();
                    message.text = xmppMessageModel.getMessage();
                    message.userName = xmppMessageModel.getAuthorNickname();
                    message.messageId = xmppMessageModel.getNewMessageId();
                    message.createdAt = xmppMessageModel.getCreated_at();
                    message.authorId = xmppMessageModel.getAuthor();
                    message.threadId = xmppMessageModel.getThread_id();
                    IWMessageNewAttachment attachment = xmppMessageModel.getAttachment() != null && xmppMessageModel.getAttachment().size() > 0 ?
                            xmppMessageModel.getAttachment().get(0) : null;
                    message.attachment = attachment;
                    // This is the only branch that returns a message. Every other event returns
                    // null.
                    IWChatMessage msg = storeMessage(message);
                    return msg;
                case "n068":
                    LikesCounter.getInstance(IWApplication.getInstance()).incrementCount(0);
                    EventBus.getDefault().post(new StringHolder(ListUtils.isEmpty(xmppMessageModel.getAlertArg()) ? "" : xmppMessageModel.getAlertArg().get(0)));
                    break;
                case "n060":
                    FakeCheckManager.setSuccess();
                    EventBus.getDefault().post(new FakeCheckSucceededEvent());
                    break;
                case "n061":
                    FakeCheckManager.setUnsuccessful();
                    EventBus.getDefault().post(new FakeCheckFailedEvent());
                    break;
                case "n058":
                    IWApplication.getInstance().getHttpClientFactory().trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_REAL_SHOT);
                    break;
                case "n059":
                case "n062":
                case "n063":
                case "n064":
                    EventBus.getDefault().post(new ChatEventReceived(xmppMessageModel.getEvent_id(), 
                            ListUtils.isEmpty(xmppMessageModel.getAlertArg()) ? "" : xmppMessageModel.getAlertArg().get(0)));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
