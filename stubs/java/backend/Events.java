// Part of the stand-in REST backend (see BackendServer): the events an action sends to another user,
// built as the app reads them — the XMPP chat body (XMPPMessageModel JSON) and the push data
// (FCMMessagingService's keys) — and handed to the event sink once the request is answered.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store.Account;
import backend.Store.Message;
import backend.Store.Thread;

import static backend.BackendServer.date;
import static backend.BackendServer.obj;

/**
 * Builds an event for one recipient and queues it on the call's events list as the recipient id,
 * the XMPP envelope JSON, a push token (or null) and the push data, and every entry point runs
 * eventBody, then push, then send. push() increments store.nextEventId and send() reads it for the
 * envelope's message_id, so the push data id and the message id share one number only when they
 * run in that order.
 */
final class Events {
    private static final Gson GSON = new Gson();

    private Events() {
    }

    /** n012: a new message in a thread, to the peer of its author. */
    static void message(BackendServer s, BackendServer.Call c, Account author, Account to, Thread t, Message m, JsonObject messageJson) {
        JsonObject message = obj("id", m.id, "message", m.text, "author", author.id, "created_at", date(m.createdAt),
                "attachment", messageJson.get("attachment"));
        long previous = 0;
        for (Message earlier : t.messages) {
            if (earlier != m && !earlier.deleted) {
                previous = earlier.id;
            }
        }
        JsonObject body = eventBody("n012", author, to);
        body.addProperty("thread_id", t.id);
        body.addProperty("thread_preview", m.text);
        body.addProperty("thread_updated_at", date(t.updatedAt));
        body.addProperty("unread_msg_num", Endpoints.unread(t, to.id));
        body.addProperty("previous_message_id", previous);
        body.add("message", message);
        Map<String, String> push = push(s, "n012", author, body);
        push.put("raw", GSON.toJson(obj("data-raw", obj("message", message, "thread_id", t.id,
                "thread_updated_at", date(t.updatedAt), "extension", obj("author_nickname", author.nickname)))));
        send(s, c, to, "message", body, push);
    }

    /** n011 vote received / n008 crush (both voted), n068 profile visit, n059/n062 date events: from one user to another. */
    static void simple(BackendServer s, BackendServer.Call c, String eventId, String setting, Account from, Account to) {
        JsonObject body = eventBody(eventId, from, to);
        send(s, c, to, setting, body, push(s, eventId, from, body));
    }

    /** n060 / n061 fake check passed / failed, n058 real-shot diamonds, n019 picture approved: from the service itself. */
    static void system(BackendServer s, BackendServer.Call c, String eventId, Account to) {
        JsonObject body = eventBody(eventId, null, to);
        send(s, c, to, null, body, push(s, eventId, null, body));
    }

    private static JsonObject eventBody(String eventId, Account from, Account to) {
        JsonArray args = new JsonArray();
        if (from != null) {
            args.add(from.nickname);
        }
        return obj("event_id", eventId,
                "event_parameters", obj("user_id", to.id, "sender_id", from == null ? 0 : from.id, "diamonds", to.diamonds),
                "alert", obj("loc_key", eventId, "loc_args", args),
                "extension", obj("author_nickname", from == null ? null : from.nickname));
    }

    private static Map<String, String> push(BackendServer s, String eventId, Account from, JsonObject body) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("event_id", eventId);
        data.put("id", String.valueOf(++s.store.nextEventId));
        if (from != null) {
            JsonObject avatar = Endpoints.avatarImage(from);
            if (avatar != null) {
                data.put("avatar", avatar.get("public_id").getAsString());
            }
        }
        data.put("body_loc_args", GSON.toJson(body.getAsJsonObject("alert").get("loc_args")));
        data.put("event_parameters", GSON.toJson(body.get("event_parameters")));
        return data;
    }

    /**
     * Queues the event for the sink. The push token is left out when the user has none or has
     * switched this kind of notification off (me/settings).
     */
    private static void send(BackendServer s, BackendServer.Call c, Account to, String setting, JsonObject eventBody, Map<String, String> push) {
        String eventId = eventBody.get("event_id").getAsString();
        JsonObject event = obj("jid", to.id + "@" + s.xmppDomain(), "from", s.xmppDomain(), "message_id", "ev" + s.store.nextEventId,
                "body", obj("event_name", eventId, "event_body", eventBody));
        Integer enabled = setting == null ? null : to.notifications.get(setting);
        String token = enabled != null && enabled == 0 ? null : to.pushToken;
        c.events.add(new Object[]{to.id, GSON.toJson(event), token, push});
    }
}
