/*
 * Gson model of an XMPP event payload: the top level carries jid, sender and message id, and
 * everything else sits in body.event_body and the objects below it. Each getter walks that chain
 * directly, so a payload missing body, event_body or the needed nested object throws
 * NullPointerException on access instead of returning null. The nested classes mirror the JSON
 * field names, except where @SerializedName renames a key.
 */
package com.landanex.dating.chat.models;

import com.google.gson.annotations.SerializedName;
import com.landanex.dating.chat.models.chat.IWMessageNewAttachment;

import java.util.Date;
import java.util.List;

public class XMPPMessageModel {
    private String jid;
    private String from;
    private XMPPMessageBodyModule body;
    @SerializedName("message_id")
    private String xmpp_message_id;

    /**
     * Returns the alert's loc_args list as stored, or null if that key was absent.
     */
    public List<String> getAlertArg() {
        return body.event_body.alert.loc_args;
    }

    public List<IWMessageNewAttachment> getAttachment() {
        return body.event_body.message.attachment;
    }

    public int getAuthor() {
        return body.event_body.message.author;
    }

    public String getAuthorNickname() {
        return body.event_body.extension.author_nickname;
    }

    public Date getCreated_at() {
        return body.event_body.message.created_at;
    }

    /**
     * Both event-parameter getters need event_parameters to be present; diamonds and sender_id
     * keep their default of 0 when their keys are absent.
     */
    public int getEventParametersDiamondCount() {
        return body.event_body.event_parameters.diamonds;
    }

    public long getEventParametersSenderId() {
        return body.event_body.event_parameters.sender_id;
    }

    /**
     * Returns the message object inside event_body, not event_body itself.
     */
    public XMPPMessageEventMessageModel getEvent_body() {
        return body.event_body.message;
    }

    public String getEvent_id() {
        return body.event_body.event_id;
    }

    public String getFrom() {
        return from;
    }

    public String getJid() {
        return jid;
    }

    public String getMessage() {
        return body.event_body.message.message;
    }

    /**
     * Reads the message's JSON "id", which the annotation below stores as new_message_id.
     */
    public int getNewMessageId() {
        return body.event_body.message.new_message_id;
    }

    public int getPrevious_message_id() {
        return body.event_body.previous_message_id;
    }

    public int getThread_id() {
        return body.event_body.thread_id;
    }

    public String getThread_preview() {
        return body.event_body.thread_preview;
    }

    public Date getThread_updated_at() {
        return body.event_body.thread_updated_at;
    }

    public int getUnread_msg_num() {
        return body.event_body.unread_msg_num;
    }

    public String getxmpp_message_id() {
        return xmpp_message_id;
    }

    private class XMPPMessageAlert {
        String loc_key;
        List<String> loc_args;
    }

    private class XMPPMessageBodyModule {
        String event_name;
        XMPPMessageEventBody event_body;
    }

    private class XMPPMessageEventBody {
        String event_id;
        XMPPEventParameters event_parameters;
        XMPPMessageEventMessageModel message;
        int previous_message_id;
        int thread_id;
        String thread_preview;
        Date thread_updated_at;
        int unread_msg_num;
        XMPPMessageExtensionModel extension;
        XMPPMessageAlert alert;
    }

    private class XMPPEventParameters {
        long user_id;
        int diamonds;
        long sender_id;
    }

    private class XMPPMessageEventMessageModel {
        int author;
        @SerializedName("id")
        int new_message_id;
        String message;
        Date created_at;
        List<IWMessageNewAttachment> attachment;
    }

    private class XMPPMessageExtensionModel {
        String author_nickname;
    }
}
