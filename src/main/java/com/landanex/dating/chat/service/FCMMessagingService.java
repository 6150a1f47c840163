/*
 * Handles Firebase Cloud Messaging. New registration tokens are stored in SharedPrefs and
 * announced on EventBus, and data messages become system notifications. onMessageReceived drops a
 * message unless the user is logged in, XMPPService reports no connection and an access token is
 * saved; it then reads event_id, id, avatar and body_loc_args from the data map and switches on
 * the event id. Each case takes text from string resources, may download an avatar, and calls one
 * of the show helpers, which build a SplashActivity intent and all end in postNotification. Some
 * cases also update shared state: FakeCheckManager, the EventBus message stream or a one-time
 * preference flag.
 */
package com.landanex.dating.chat.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SplashActivity;
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.app.events.StringHolderP;
import com.landanex.dating.chat.events2.MessageFlags;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.chat.IWPushNotificationPayload;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.MatchMessageUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.xmpp.XMPPService;
import com.landanex.dating.chat.xmpp.XmppMessageHandler;

import d.s.a.f_2;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives Firebase registration tokens and Firebase cloud messages.
 */
public class FCMMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        f_2.a("FCM Processed New Token: " + s);
        // The token is saved and marked as not processed, so the stored token counts as new until
        // FCM_TOKEN_PROCESSED is set back to true.
        SharedPrefs.put(getApplicationContext(), "FCM_TOKEN", s);
        SharedPrefs.put(getApplicationContext(), "FCM_TOKEN_PROCESSED", false);

        // Subscribers on the default EventBus receive the token wrapped in a StringHolderP.
        EventBus.getDefault().post(new StringHolderP(s));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The three checks run in order, and a failed check drops the message without any
        // notification. While XMPPService reports a connection, push data is ignored here.
        if (!AppUtils.isLoggedIn()) {
            return;
        }

        if (XMPPService.isConnected()) {
            return;
        }

        if (IWAccessToken.getSaved(IWApplication.getInstance().getBaseContext()) == null) {
            return;
        }

        Map<String, String> rawData = remoteMessage.getData();

        f_2.a(">>>> FCM PROCESSING onMessageReceived");

        // Missing keys fall back to defaults. A missing event id gives an empty string, which
        // matches no case. A missing id gives "unknown", which still ends up in the intent as
        // NOTIFICATION_ID.
        String eventId = rawData.containsKey("event_id") ? rawData.get("event_id") : "";

        String remoteMessageId = rawData.containsKey("id") ? rawData.get("id") : "unknown";
        String avatar = rawData.containsKey("avatar") ? rawData.get("avatar") : "";
        String userName = "";
        JSONArray bodyArguments = null;

        // body_loc_args is used only when it parses as a JSON array: its first element becomes
        // userName and the whole array stays in bodyArguments for n069 and n070. A JSON object, a
        // plain string or malformed text leaves userName empty and bodyArguments null, and parse
        // errors are only logged. An empty array keeps bodyArguments set but leaves userName
        // empty.
        if (rawData.containsKey("body_loc_args") && !TextUtils.isEmpty(rawData.get("body_loc_args"))) {

            String arguments = rawData.get("body_loc_args");
            try {
                Object json = new JSONTokener(arguments).nextValue();
                if (json instanceof JSONArray) {
                    bodyArguments = new JSONArray(arguments);
                    userName = bodyArguments.getString(0);
                }
            } catch (JSONException e1) {
                f_2.b("remote message error : " + arguments);
            }
        }

        // containsKey can be true while the value is null, and a switch on a null string throws
        // NullPointerException; this check stops that case.
        if (eventId == null) {
            return;
        }

        f_2.c(">>>> avatar: " + avatar);

        switch (eventId) {
            case "n019": {
                showSimpleNotification(remoteMessageId, eventId, getString(R.string.ls_generic_notification_picture_approved), null);
                break;
            }
            // The avatar is downloaded synchronously before posting. If it is missing or the
            // download fails, the image is null and postNotification falls back to the launcher
            // icon.
            case "n011": {
                String subject = getString(R.string.ls_notification_subject_vote);
                String message = AppUtils.formatUs(getString(R.string.ls_notification_vote), userName);
                Bitmap pictureImage = downloadBitmap(avatar);
                String channelId = "KOKO_CHANNEL_4";
                showNotificationWithImage(remoteMessageId, eventId, subject, message, pictureImage, channelId);
                break;
            }
            case "n012": {
                // Every exception in this case is caught and logged. A failure before the EventBus
                // post skips both the event and the notification; a failure after it skips only
                // the notification.
                try {
                    if (!rawData.containsKey("raw")) {
                        break;
                    }
                    Gson gson = JsonUtils.createGson();
                    String json = rawData.get("raw");
                    // The raw field holds a JSON payload that the app's Gson parses into
                    // IWPushNotificationPayload; XmppMessageHandler then converts it to a chat
                    // message.
                    IWPushNotificationPayload message = gson.fromJson(json, IWPushNotificationPayload.class);

                    IWChatMessage messageObject = XmppMessageHandler.fromPushPayload(message);

                    EventBus.getDefault().post(new MessageFlags(messageObject, true, false));

                    IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(messageObject.getSenderId());
                    // The avatar is fetched only for a known sender who has an image id and is
                    // neither support nor admin. Otherwise the notification has no image and uses
                    // the message's sender id as the user id.
                    if (chatUser != null && chatUser.getImagePublicId() != null && !chatUser.isSupport() && !chatUser.isAdmin()) {
                        Bitmap imageBitmap = downloadBitmap(chatUser.getImagePublicId());
                        showMessageNotification(remoteMessageId, eventId, Long.toString(chatUser.getUserId()), userName, messageObject.getMessage(), imageBitmap);
                    } else {
                        showMessageNotification(remoteMessageId, eventId, String.valueOf(messageObject.getSenderId()), userName, messageObject.getMessage(), null);
                    }

                } catch (Exception e) {
                    f_2.b("FCM Message not processed - " + e.getMessage());
                }
                break;
            }
            case "n018": {
                String subject = getString(R.string.ls_generic_notification_invite_success_android);
                showSimpleNotification(remoteMessageId, eventId, subject, null);
                break;
            }
            case "n068": {
                String subject = getString(R.string.ls_generic_notification_subject_profile_visitor);
                String message = AppUtils.formatUs(getString(R.string.ls_generic_notification_profile_visitor_android), userName);
                String channelId = "KOKO_CHANNEL_5";
                try {
                    // event_parameters must be JSON containing sender_id. If parsing or the lookup
                    // throws JSONException, the error is logged and no notification is shown. The
                    // sender id goes into the intent so the tapped notification carries it.
                    JSONObject eventParameters = new JSONObject(rawData.get("event_parameters"));
                    String senderId = eventParameters.getString("sender_id");
                    Bitmap avatarImage = downloadBitmap(avatar);
                    showPersonalNotification(remoteMessageId, eventId, subject, message, senderId, avatarImage, channelId);
                } catch (JSONException e) {
                    f_2.b("FCM - Could not get Event Parameters - MESSAGE_TYPE_DATE_CONFIRMED");
                }
                break;
            }
            case "n069": {
                // Needs two strings then an integer. For example, an array of "a", "b" and 5 fills
                // the format with a, b and 5. A shorter array or a non-integer third element
                // throws JSONException, which is only logged.
                if (bodyArguments != null) {
                    try {
                        String subject = AppUtils.formatUs(getString(R.string.ls_generic_notification_profile_visitor_summary_android), bodyArguments.getString(0), bodyArguments.getString(1), bodyArguments.getInt(2));
                        String channelId = "KOKO_CHANNEL_5";
                        showSimpleNotification(remoteMessageId, eventId, subject, channelId);
                    } catch (JSONException e) {
                        f_2.b("n069 malformed Username Array");
                    }
                }
                break;
            }
            case "n070": {
                // Same as n069 but with only the first two strings of the array.
                if (bodyArguments != null) {
                    try {
                        String subject = AppUtils.formatUs(getString(R.string.ls_generic_notification_profile_visitor_2_summary_android), bodyArguments.getString(0), bodyArguments.getString(1));
                        String channelId = "KOKO_CHANNEL_5";
                        showSimpleNotification(remoteMessageId, eventId, subject, channelId);
                    } catch (JSONException e) {
                        f_2.b("n070 malformed Username Array");
                    }
                }
                break;
            }
            // Three event ids share one notification on channel 6, built like the profile-visitor
            // case from event_parameters.sender_id and the avatar.
            case "n071":
            case "n073":
            case "n074": {
                String subject = getString(R.string.ls_generic_subject_new_users_nearby);
                String message = AppUtils.formatUs(getString(R.string.ls_generic_new_users_nearby_android), userName);
                String channelId = "KOKO_CHANNEL_6";
                try {
                    JSONObject eventParameters = new JSONObject(rawData.get("event_parameters"));
                    String senderId = eventParameters.getString("sender_id");
                    Bitmap imageBitmap = downloadBitmap(avatar);
                    showPersonalNotification(remoteMessageId, eventId, subject, message, senderId, imageBitmap, channelId);
                } catch (JSONException e) {
                    f_2.b("FCM - Could not get Event Parameters - MESSAGE_TYPE_DATE_CONFIRMED");
                }
                break;
            }
            case "n008": {
                // The text comes from MatchMessageUtils, given the CHAT_CRUSH_RECEIVED_COUNT key,
                // userName and the generic match messages.
                String line1 = MatchMessageUtils.getRotatingMessage(getBaseContext(), "CHAT_CRUSH_RECEIVED_COUNT", userName, MatchMessageUtils.genericMatchMessages);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
            case "n075": {
                // The preference flag shows this notification once. After the first n075 sets the
                // flag to true, later n075 messages post nothing while it stays set.
                if (!SharedPrefs.getBoolean(getApplicationContext(), "subscription_hold_notification", false)) {
                    SharedPrefs.put(getApplicationContext(), "subscription_hold_notification", true);
                    String line1 = getString(R.string.ls_set_notification_account_hold);
                    showSimpleNotification(remoteMessageId, eventId, line1, null);
                }
                break;
            }
            case "n060": {
                // FakeCheckManager is updated before the notification is built, so the state
                // change does not depend on the notification being posted.
                FakeCheckManager.setSuccess();
                String line1 = getString(R.string.ls_fakecheck_successful);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
            case "n061": {
                FakeCheckManager.setUnsuccessful();
                String line1 = getString(R.string.ls_fakecheck_unsuccessful);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
            case "n059": {
                // Unlike most cases, userName is inserted through getString's format arguments
                // rather than AppUtils.formatUs.
                String line1 = getString(R.string.ls_dm_notification_date_confirmation, userName);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
            case "n063": {
                String line1 = getString(R.string.ls_dm_notification_reminder_choose);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
            case "n064": {
                String line1 = getString(R.string.ls_dm_notification_reminder_date);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
            case "n062": {
                String line1 = getString(R.string.ls_dm_notification_apply_information, userName);
                showSimpleNotification(remoteMessageId, eventId, line1, null);
                break;
            }
        }
    }

    /**
     * Turns a public image id into a notification-sized URL via CloudinaryImageUrl, opens it
     * through FirebasePerfUrlConnection.instrument so the request is measured, and decodes the
     * stream. An empty id or an IOException returns null, and BitmapFactory also returns null for
     * data it cannot decode. The download blocks the calling thread until the image is read.
     */
    private Bitmap downloadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            CloudinaryImageUrl imageUrl = CloudinaryImageUrl.getInstance();
            URL pushImageURL = new URL(imageUrl.getUrl(url, CloudinaryImageUrl.ImageRatio.RATIO_NOTIFICATION));
            return BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(pushImageURL.openConnection())).getInputStream());
        } catch (IOException e) {
            return null;
        }
    }

    private void showMessageNotification(String remoteMessageId, String eventId, String userId, String userName, String message, Bitmap imageBitmap) {
        Intent intent = createNotificationIntent(remoteMessageId, eventId, userId);

        String postNotificationTitle = userName;
        String postNotificationMessage = message;

        // Example with userName u and a null message: below N the text becomes the new-message
        // format filled with u and the view-picture string. On N and later the title stays u and
        // only an empty message is replaced by the view-picture string. The below-N branch checks
        // only for null, so an empty message is formatted as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // below Android N the sender name goes into the message text
            postNotificationMessage = AppUtils.formatUs(getString(R.string.ls_message_notification_new_message_6), userName, message == null ? getResources().getString(R.string.ls_generic_view_pic) : message);
        } else if (TextUtils.isEmpty(message)) {
            postNotificationMessage = getResources().getString(R.string.ls_generic_view_pic);
        }

        // Chat messages use channel 1 and set the group flag, so postNotification places them in
        // the chats group.
        String channelId = "KOKO_CHANNEL_1";
        boolean hasChatSummary = true; // chat messages are grouped under a summary
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            postNotificationTitle = getResources().getString(R.string.app_name);
        }
        postNotification(intent, channelId, postNotificationMessage, postNotificationTitle, hasChatSummary, imageBitmap);
    }

    /**
     * Posts with no subject, so the title falls back to the app name, and with no user id and no
     * image. A null or empty channel id becomes channel 2.
     */
    private void showSimpleNotification(String remoteMessageId, String eventId, String message, String channelId) {
        String userId = "";
        String subject = "";
        Bitmap imageBitmap = null;
        if (TextUtils.isEmpty(channelId)) {
            channelId = "KOKO_CHANNEL_2";
        }
        showPersonalNotification(remoteMessageId, eventId, subject, message, userId, imageBitmap, channelId);
    }

    /**
     * Like showSimpleNotification but keeps the subject and image and uses the given channel as
     * is.
     */
    private void showNotificationWithImage(String remoteMessageId, String eventId, String subject, String message, Bitmap imageBitmap, String channelId) {
        String userId = "";
        showPersonalNotification(remoteMessageId, eventId, subject, message, userId, imageBitmap, channelId);
    }

    private void showPersonalNotification(String remoteMessageId, String eventId, String subject, String message, String userId, Bitmap imageBitmap, String channelId) {
        // All non-chat paths end here. The user id is added to the intent only when non-empty.
        Intent intent = createNotificationIntent(remoteMessageId, eventId, userId);
        // fall back to the app name when no subject is given
        String postNotificationTitle = TextUtils.isEmpty(subject) ? getResources().getString(R.string.app_name) : subject;
        String postNotificationMessage = message;
        boolean hasChatSummary = false; // these notifications are not grouped under a summary
        postNotification(intent, channelId, postNotificationMessage, postNotificationTitle, hasChatSummary, imageBitmap);
    }

    private Intent createNotificationIntent(String remoteMessageId, String eventId, String userId) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are cleared and it
        // receives this intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("NOTIFICATION_ID", remoteMessageId);
        intent.putExtra("NOTIFICATION_TYPE", eventId);
        if (!TextUtils.isEmpty(userId)) {
            intent.putExtra("NOTIFICATION_USER_ID", userId);
        }
        return intent;
    }

    /**
     * Builds and posts one notification. The launcher drawable becomes the large icon whenever
     * imageBitmap is null. setDefaults(-1) turns on every default sound, vibration and light. Chat
     * notifications are placed in the chats group as its summary.
     */
    private void postNotification(Intent intent, String channelId, String messageText, String authorText, boolean hasChatSummary, Bitmap imageBitmap) {
        int requestID = 0;
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent for
        // SplashActivity is reused and its extras are overwritten with this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        BitmapDrawable bitmap = (BitmapDrawable) getResources().getDrawable(R.drawable.koko_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setDefaults(-1);
        builder.setSmallIcon(R.drawable.icon_koko_notification);
        builder.setLargeIcon(imageBitmap == null ? bitmap.getBitmap() : imageBitmap);
        builder.setContentTitle(authorText);
        builder.setContentText(messageText);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(messageText);
        builder.setStyle(bigTextStyle);
        builder.setContentIntent(pendingIntent);
        int color = getResources().getColor(R.color.purple_middle);
        builder.setColor(color);

        if (hasChatSummary) {
            builder.setGroup(getResources().getString(R.string.ls_generic_tab_chats));
            builder.setGroupSummary(true);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // The notification id is always 0, so each post replaces whatever notification this
            // service showed before.
            notificationManager.notify(0, builder.build());
        }
    }

}
