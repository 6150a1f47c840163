/*
 * Turns stored chat messages into display rows for a chat list. generateList walks the messages
 * from last to first, skips deleted ones, and builds each row with createEntry. It then sets
 * whether the row shows the sender's avatar and a date banner by comparing it with the row added
 * just before. createEntry picks a sent or received, text or image type and derives a delivery
 * status for sent rows. The static user DAO wrapper is fetched once at class load and shared by
 * every call.
 */
package com.landanex.dating.chat.models.structures;

import android.text.TextUtils;

import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageStatus;
import com.landanex.dating.chat.dao.IWChatMessageStatusDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapterStructure {

    /**
     * Seconds a sent message may go without a stored status before it is shown as failed (-1);
     * compared with DateUtils.secondsSince of the creation time using a strict greater-than.
     */
    private static final int AUTO_TIMEOUT_TIME = 30;
    /**
     * Set once by the static block when the class loads; processData uses it to look up the sender
     * of each received row that opens an avatar run.
     */
    public static IWChatUserDaoWrapper iwChatUserDaoWrapper;

    static {
        iwChatUserDaoWrapper = IWChatUserDaoWrapper.getInstance();
    }

    /**
     * createEntry chooses the kind from two tests: an attachment URL that is not null means image,
     * and a sender id equal to the given user id means sent.
     */
    public enum MessageType {
        SENT_MESSAGE_TEXT,
        SENT_MESSAGE_IMAGE,
        RECEIVED_MESSAGE_TEXT,
        RECEIVED_MESSAGE_IMAGE
    }

    private MessageType messageType;
    private long localID;
    private long userID;
    private int messageID;
    private String messageContent;
    private Date messageTime;
    /**
     * Values set here are -1 when the message failed or timed out, 3 once synced, the first stored
     * status row's value, or 1 while younger than the timeout with no row. Received rows keep the
     * default 0.
     */
    private int messageStatus;
    private boolean showAvatar = false;
    private boolean showDateBanner = false;
    /**
     * These empty-string defaults are replaced by whatever the message returns, so the image,
     * thumbnail and local file values may become null.
     */
    private String imageURL = "";
    private String thumbnail = "";
    private String avatarURL = "";
    private int userGender = 0;
    private boolean isAdmin = false;
    private boolean isSupport = false;
    private boolean isBlocked = false;
    private boolean isDeleted = false;
    private String localFileURL = "";

    private ChatAdapterStructure() {
    }

    /**
     * Returns an empty list without reading the messages when the profile or its account is null;
     * otherwise the message list must not be null, since its size is read.
     */
    public static List<ChatAdapterStructure> generateList(List<IWChatMessage> iwChatMessages, IWMyProfile myProfile) {
        return processData(iwChatMessages, myProfile);
    }

    public static ChatAdapterStructure createEntry(IWChatMessage iwChatMessage, long myID) {
        ChatAdapterStructure entry = new ChatAdapterStructure();
        entry.setLocalID(iwChatMessage.getRowId());

        // A null message id leaves messageID at 0.
        if (iwChatMessage.getMessageId() != null)
            entry.setMessageID(iwChatMessage.getMessageId());

        if (iwChatMessage.getAttachmentUrl() == null) {
            if (iwChatMessage.getSenderId() == myID)
                entry.setMessageType(MessageType.SENT_MESSAGE_TEXT);
            else
                entry.setMessageType(MessageType.RECEIVED_MESSAGE_TEXT);
        } else {
            if (iwChatMessage.getSenderId() == myID)
                entry.setMessageType(MessageType.SENT_MESSAGE_IMAGE);
            else
                entry.setMessageType(MessageType.RECEIVED_MESSAGE_IMAGE);
        }
        // Null or empty text is stored as "", so the content is never null.
        entry.setMessageContent(TextUtils.isEmpty(iwChatMessage.getMessage()) ? "" : iwChatMessage.getMessage());
        entry.setMessageTime(iwChatMessage.getCreatedAt());
        if (entry.getMessageType() == MessageType.SENT_MESSAGE_TEXT || entry.getMessageType() == MessageType.SENT_MESSAGE_IMAGE) {
            // The failed flag wins over the synced flag, and only a message that is neither failed
            // nor synced consults the status table.
            if (iwChatMessage.getMessageFailed()) {
                entry.setMessageStatus(-1);
            } else if (iwChatMessage.getSynced()) {
                entry.setMessageStatus(3);
            } else {
                try {
                    // Uses the first status row for this thread and message. A null thread or
                    // message id, or a null result, throws NullPointerException, and an empty
                    // result throws IndexOutOfBoundsException; both fall through to the age check
                    // below.
                    int status = ((IWChatMessageStatus) IWChatMessageStatusDaoWrapper.getInstance()
                            .getStatusesByMessage(iwChatMessage.getThreadId().intValue(), iwChatMessage.getMessageId().intValue())
                            .get(0))
                            .getMessageStatus();
                    entry.setMessageStatus(status);
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    // For example, a message created 45 seconds ago (45 > 30) gets -1, and one
                    // created 10 seconds ago gets 1.
                    if (DateUtils.secondsSince(entry.getMessageTime().getTime()) > AUTO_TIMEOUT_TIME)
                        entry.setMessageStatus(-1);
                    else
                        entry.setMessageStatus(1);
                }
            }
        }
        entry.setImageURL(iwChatMessage.getAttachmentUrl());
        entry.setThumbnail(iwChatMessage.getAttachmentThumbnailUrl());
        entry.setLocalFileURL(iwChatMessage.getAttachmentLocalUrl());
        // Negative sender ids mark the admin (-1) and support (-2) accounts
        entry.setAdmin(iwChatMessage.getSenderId() == -1);
        entry.setSupport(iwChatMessage.getSenderId() == -2);
        // Runs after every field is set, so it catches a status of 1 from either source: a stored
        // status row of 1 older than 30 seconds is also turned into -1.
        if (entry.getMessageStatus() == 1 && DateUtils.secondsSince(entry.getMessageTime().getTime()) > AUTO_TIMEOUT_TIME)
            entry.setMessageStatus(-1);

        return entry;
    }

    private static List<ChatAdapterStructure> processData(List<IWChatMessage> iwChatMessages, IWMyProfile myProfile) {
        List<ChatAdapterStructure> entries = new ArrayList();

        if (myProfile == null || myProfile.getAccount() == null) {
            return entries;
        }

        // Walks from the last index to the first, so rows come out in reverse input order. Each
        // row is compared with the row appended just before it, which is the nearest higher-index
        // message that is not deleted.
        for (int i = iwChatMessages.size() - 1; i >= 0; --i) {
            IWChatMessage iwChatMessage = iwChatMessages.get(i);
            // Deleted messages are skipped entirely and take no part in the avatar or banner
            // comparisons.
            if (!iwChatMessage.getDeleted()) {
                ChatAdapterStructure entry = createEntry(iwChatMessage, myProfile.getAccount().getUser_id());
                if (entry.getMessageType() == MessageType.RECEIVED_MESSAGE_TEXT || entry.getMessageType() == MessageType.RECEIVED_MESSAGE_IMAGE) {
                    // A received row shows the avatar only when it is the first row or follows a
                    // sent row. For example, rows sent, received, received, sent, received give
                    // avatars to the second and fifth only.
                    if (entries.isEmpty() || (entries.get(entries.size() - 1).getMessageType() == MessageType.SENT_MESSAGE_TEXT || entries.get(entries.size() - 1).getMessageType() == MessageType.SENT_MESSAGE_IMAGE)) {
                        // The sender id is taken as an int and widened to long for the lookup; the
                        // two-argument setShowAvatar copies that user's details onto the row when
                        // one is found.
                        entry.setShowAvatar(true, iwChatUserDaoWrapper.findByUserId((long) iwChatMessage.getSenderId().intValue()));
                    } else {
                        entry.setShowAvatar(false);
                    }
                }

                // Shows a banner on the first row and whenever DateUtils.isSameDate reports a
                // different date from the previous row's time.
                if (entries.isEmpty() || !DateUtils.isSameDate(entry.getMessageTime(), entries.get(entries.size() - 1).getMessageTime()))
                    entry.setShowDateBanner(true);
                else
                    entry.setShowDateBanner(false);
                entries.add(entry);
            }
        }

        return entries;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLocalFileURL() {
        return localFileURL;
    }

    public long getLocalID() {
        return localID;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageID() {
        return messageID;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getUserGender() {
        return userGender;
    }

    public long getUserID() {
        return userID;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isShowAvatar() {
        return this.showAvatar;
    }

    public boolean isShowDateBanner() {
        return this.showDateBanner;
    }

    public boolean isSupport() {
        return this.isSupport;
    }

    private void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    private void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    private void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    private void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Does nothing for null. Otherwise it overwrites the admin and support flags that createEntry
     * set from the sender id with the user record's own flags.
     */
    private void setEntryUserData(IWChatUser iwChatUser) {
        if (iwChatUser != null) {
            setUserID(iwChatUser.getUserId().intValue());
            setAvatarURL(iwChatUser.getImageUrlThumbnail());
            setUserGender(iwChatUser.getGender());
            setAdmin(iwChatUser.isAdmin());
            setSupport(iwChatUser.isSupport());
            setBlocked(iwChatUser.getIsBlocked());
            setDeleted(iwChatUser.getIsDeleted());
        }
    }

    private void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    private void setLocalID(long localID) {
        this.localID = localID;
    }

    private void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    private void setMessageTime(Date messageTime) {
        this.messageTime = messageTime;
    }

    private void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    private void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    private void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    private void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public void setLocalFileURL(String localFileURL) {
        this.localFileURL = localFileURL;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowDateBanner(boolean showDateBanner) {
        this.showDateBanner = showDateBanner;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * User details are copied only when the avatar is shown and the user is not null; otherwise
     * the id, avatar URL, gender and flags keep their earlier values.
     */
    public void setShowAvatar(boolean showAvatar, IWChatUser iwChatUser) {
        this.showAvatar = showAvatar;
        if (showAvatar && iwChatUser != null)
            setEntryUserData(iwChatUser);
    }
}
