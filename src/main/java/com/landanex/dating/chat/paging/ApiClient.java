/*
 * Builds and sends the app's HTTP API calls. Each endpoint method turns its arguments into
 * name/value pairs. apiParams wraps those pairs in an ApiParams with the base URL, the headers and
 * a flattened body. sendRequest then hands a request built from it, with a listener and an error
 * listener, to the one static object returned by getRequestQueue. The token endpoints save the
 * returned token and then chain a profile fetch. File uploads skip that path: they compress the
 * image and post a multipart form, on a new thread when called from the main thread, and report
 * through ResponseCallback.
 */
package com.landanex.dating.chat.paging;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWBackendReturnError;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.system.SystemConfigHelper;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.MultipartUtility;
import com.landanex.dating.chat.utils.photo.PhotoHelper;

import d.m.g.c_2;
import d.m.g.e_2;
import d.m.g.m_2;
import d.m.g.n_2;
import d.m.g.o_2;
import d.m.g.v.h_2;
import d.m.g.v.j_2;
import d.s.a.f_2;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONObject;

import com.landanex.dating.chat.app.events.AvatarNameEvent;
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.location.model.GoogleGeocodeModel;
import com.landanex.dating.chat.models.IWAgeRangeEntity;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWBlockUserList;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.models.IWDetailInfo;
import com.landanex.dating.chat.models.IWDiamondsHistory;
import com.landanex.dating.chat.models.IWEarnedActivity;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWPurchaseResult;
import com.landanex.dating.chat.models.IWQuizAnswerList;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizPersonality;
import com.landanex.dating.chat.models.IWRegister;
import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;
import com.landanex.dating.chat.models.IWUserPreview;
import com.landanex.dating.chat.models.IWUserProfession;
import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.models.IWVote;
import com.landanex.dating.chat.models.chat.IWMessageCheckForValidThreadModel;
import com.landanex.dating.chat.models.chat.IWMessageNew;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.models.chat.IWMessagesModel;
import com.landanex.dating.chat.models.chat.IWUnlockThread;
import com.landanex.dating.chat.models.chat.MatchOfTheDayData;
import com.landanex.dating.chat.models.datemanager.IWCreateDateResult;
import com.landanex.dating.chat.models.datemanager.IWDateCandidates;
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel;
import com.landanex.dating.chat.models.likes.IWCrushesList;
import com.landanex.dating.chat.models.likes.IWVisitorsList;
import com.landanex.dating.chat.models.likes.IWVotesList;
import com.landanex.dating.chat.models.likes.SoulmateList;
import com.landanex.dating.chat.models.notification.NotificationSetting;
import com.landanex.dating.chat.models.profile.IWUserNearby;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.models.system.IWSystemConfig;
import com.landanex.dating.chat.models.vote.IWVoteModel;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import de.greenrobot.event.EventBus;

public class ApiClient {
    /**
     * Source of the string resources (base URL, app name, upload error text), the saved access
     * token and the image compression settings.
     */
    private final Context context;
    /**
     * Null when built through the public constructor. get, post and most endpoints pass it as the
     * request tag, while logout, refreshAccessToken, createQuiz, verifyPurchase and collectLog
     * take a tag from the caller instead.
     */
    private final Object requestTag;
    /**
     * One instance per process, shared by every ApiClient; it is volatile so the double-checked
     * creation in getRequestQueue publishes a fully built object.
     */
    private static volatile n_2 requestQueue;
    /**
     * Method codes passed to buildRequest; the endpoints only ever use these two.
     */
    private static final int GET = 0;
    private static final int POST = 1;


    /**
     * Leaves requestTag null, so requests from this instance carry no tag unless the endpoint
     * takes one.
     */
    public ApiClient(final Context context) {
        this(context, null);
    }

    /**
     * requestTag tags every request sent without its own tag, so cancelRequests(requestTag) ends them.
     */
    protected ApiClient(final Context context, final Object requestTag) {
        this.context = context;
        this.requestTag = requestTag;
    }

    /**
     * Creates the shared object on the first call and returns the same one after that. The method
     * is already static synchronized, which locks ApiClient.class, so the inner block takes a lock
     * the thread already holds.
     */
    public static synchronized n_2 getRequestQueue() {
        if (requestQueue == null) {
            synchronized (ApiClient.class) {
                if (requestQueue == null) {
                    requestQueue = j_2.a(new h_2(com.landanex.dating.chat.HttpClientFactory.createClient()));
                }
            }
        }
        return requestQueue;
    }

    /**
     * Sends with normal priority.
     */
    public <T> void sendRequest(final int method, final ApiParams params, final Type type, o_2.b_2<T> listener, o_2.a_2 errorListener, Object tag) {
        sendRequest(method, params, type, m_2.c_2.NORMAL, listener, errorListener, tag);
    }

    /**
     * Returns at once; the outcome arrives later through the listener or the errorListener.
     */
    public <T> void sendRequest(final int method, final ApiParams params, final Type type, final m_2.c_2 priority, o_2.b_2<T> listener, o_2.a_2 errorListener, Object tag) {
        e_2 request = buildRequest(method, params, type, priority, listener, errorListener, tag);
        getRequestQueue().a(request);
    }

    /**
     * Passing "" skips the Authorization header but still adds the common headers; endpoints
     * called before login, such as the token and register calls, use this.
     */
    public ApiParams createParams(final String url) {
        ApiParams params = newParams(url);
        addAuthHeader(params, "");
        return params;
    }

    /**
     * Adds no headers at all.
     */
    public ApiParams newParams(final String url) {
        return new ApiParams(url);
    }

    /**
     * The common headers are added whether or not a token is given.
     */
    private void addAuthHeader(final ApiParams params, final String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            params.putHeader("Authorization", "Bearer " + accessToken);
        }

        addCommonHeaders(params);
    }

    /**
     * Every request gets the same c_2 settings; only the method, type, params, priority, listeners
     * and tag differ from call to call.
     */
    private <T> e_2 buildRequest(final int method, final ApiParams params, final Type type, final m_2.c_2 priority, o_2.b_2<T> listener, o_2.a_2 errorListener, Object tag) {
        e_2 request = e_2.a(method,
                type, params, true, listener, errorListener);
        request.a(new c_2(30000, 0, 1.0F));
        request.a(priority);
        request.b(tag);
        return request;
    }

    /**
     * Generic text for every upload failure that carries no message from the server.
     */
    public static String getPicErrorMessage(final Context context) {
        return context.getString(R.string.ls_reg_notification_pic_error);
    }

    /**
     * Performs a blocking multipart upload; uploadFile keeps it off the main thread. The image is
     * compressed first, and if that throws or yields null the callback gets the generic message
     * and nothing is sent. Otherwise the flattened body goes out as form fields, then _sign, then
     * the file, posted to the base URL. A non-empty reply is checked for a backend error, which is
     * reported with its own message; any other reply counts as success and is passed on as raw
     * text. Empty replies and exceptions give the generic message, and callbacks run on this
     * thread.
     */
    private void doUploadFile(ApiParams params, String name, String path, final ResponseCallback callback) {
        File imageFile = null;
        byte[] imageBytes = null;
        int statusCode = 0;

        try {
            imageFile = new File(path);
            // The part keeps the original file name, while the bytes sent are the compressed JPEG.
            imageBytes = compressImage(path);
        } catch (Exception e) {
            f_2.b("upload file error , compress fail : " + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : ""));
        }


        if (imageFile != null && imageBytes != null) {
            try {
                MultipartUtility multipart = new MultipartUtility(params.getBaseUrl(), params.getHeaders());
                for (String key : params.getParamMap().keySet()) {
                    multipart.addFormField(key, params.getParamMap().get(key));
                }

                // Added after the form fields and before the file part. The signature is computed
                // from the flattened body held in params, which holds the same pairs just added as
                // fields.
                params.signRequest(multipart);
                multipart.addFilePart(name, imageFile.getName(), imageBytes);

                String result = multipart.finish();

                statusCode = multipart.getResponseCode();

                if (!TextUtils.isEmpty(result)) {
                    // Text that is not JSON makes the JSONObject constructor throw, and the catch
                    // below then reports the generic message.
                    boolean hasError = IWBackendReturnError.hasError(new JSONObject(result));
                    if (hasError) {
                        // If parsing as IWBackendReturnError yields null, the HTTP status is
                        // logged and the generic message is used.
                        IWError error = JsonUtils.fromJson(result, IWBackendReturnError.class);
                        if (error != null) {
                            callback.onError(error.getMessageByErrorCode());
                        } else {
                            f_2.b("upload file error , http status : " + statusCode);
                            callback.onError(getPicErrorMessage(context));
                        }

                    } else {
                        callback.onSuccess(result);
                    }
                } else {
                    f_2.b("upload file error , http status : " + statusCode);
                    callback.onError(getPicErrorMessage(context));
                }
            } catch (Exception e) {
                f_2.b("upload file error , exception : " + Log.getStackTraceString(e));
                callback.onError(getPicErrorMessage(context));
            }

        } else {
            callback.onError(getPicErrorMessage(context));
        }
    }

    /**
     * The target width, height and quality come from the system config for this context.
     */
    private byte[] compressImage(String file) {
        return PhotoHelper.compressToJpeg(file, SystemConfigHelper.getCompressImageWidth(context), SystemConfigHelper.getCompressImageHeight(context), SystemConfigHelper.getCompressImageQuality(context));
    }

    /**
     * From the main thread the upload runs on a new thread; from any other thread it runs inline
     * and blocks the caller until it is done. Either way the callback is invoked on the uploading
     * thread, not necessarily the main one.
     */
    public void uploadFile(final ApiParams params, final String name, final String path, final ResponseCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> doUploadFile(params, name, path, callback)).start();
        } else {
            doUploadFile(params, name, path, callback);
        }
    }

    /**
     * Uses the Locale.toString form with an underscore, for example "en_US", and is sent as both
     * Accept-Language and Locale.
     */
    private String getLocale() {
        return AppUtils.getCurrentLocale().toString();
    }

    /**
     * Only added through addAuthHeader. createParams always reaches it, but newAuthorizedParams
     * does so only when a token is saved, so without a saved token an authorized request carries
     * none of these headers.
     */
    private void addCommonHeaders(ApiParams params) {
        params.putHeader("Os-Version", AppUtils.getAndroidVersion());
        params.putHeader("App-Version", AppUtils.getAppVersion());
        params.putHeader("Accept-Language", getLocale());
        params.putHeader("Locale", getLocale());
        // Reads like "<app name>/<fixed version> (<device model>; <Android version>; en_US)".
        params.putHeader("User-Agent", AppUtils.formatUs("%s/%s (%s; %s; %s)", context.getString(R.string.app_name), "4.8.4", Build.MODEL, AppUtils.getAndroidVersion(), getLocale()));
    }

    /**
     * Looks up the signed URL, with its query and _sign, in e_2.y; it is true only when the key
     * exists and maps to true.
     */
    public boolean isRequestCancelled(final ApiParams params) {
        return e_2.y.containsKey(params.getSignedUrl()) && e_2.y.get(params.getSignedUrl());
    }

    /**
     * Reads the saved token on every call, so a token stored by saveToken is used by the next
     * request that is built.
     */
    public ApiParams newAuthorizedParams(final String url) {
        ApiParams params = newParams(url);
        IWAccessToken saved = IWAccessToken.getSaved(context);
        if (saved != null) {
            addAuthHeader(params, saved.getAccess_token());
        }
        return params;
    }

    /**
     * Use it with requestTag, or with the tag given to an endpoint that takes one.
     */
    public void cancelRequests(Object tag) {
        getRequestQueue().a(tag);
    }

    // ---- endpoints: each builds its parameters and sends one request to the API base URL ----

    private String apiUrl(final String path) {
        return context.getString(R.string.api_base_url) + path;
    }

    /** keyValues: name, value, name, value, …; null values are left out. */
    private ApiParams apiParams(final String path, final boolean authorized, final Object... keyValues) {
        ApiParams params = authorized ? newAuthorizedParams(apiUrl(path)) : createParams(apiUrl(path));
        if (keyValues.length > 0) {
            params.setBodyParams(body(keyValues));
        }
        return params;
    }

    /**
     * Reads the arguments two at a time as a key and then a value, so ("a", 1, "b", null, "c")
     * gives {"a":1}. A trailing key without a value is ignored, and a key that is not a String
     * makes the cast throw.
     */
    private static JsonObject body(final Object... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(body, (String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    /**
     * Conversion rules: null values are dropped and JSON elements go in unchanged. Collections
     * become arrays of JSON elements, numbers or strings, with null items skipped. Booleans become
     * 1 or 0, numbers stay numbers, and anything else is sent as String.valueOf.
     */
    private static void put(final JsonObject body, final String key, final Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof JsonElement) {
            body.add(key, (JsonElement) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                if (item instanceof JsonElement) {
                    array.add((JsonElement) item);
                } else if (item instanceof Number) {
                    array.add((Number) item);
                } else if (item != null) {
                    array.add(String.valueOf(item));
                }
            }
            body.add(key, array);
        } else if (value instanceof Boolean) {
            // For example, a use_ip_geo of true is sent as "1".
            body.addProperty(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            body.addProperty(key, (Number) value);
        } else {
            body.addProperty(key, String.valueOf(value));
        }
    }

    /**
     * Always authorized and tagged with requestTag; used by every endpoint that needs neither a
     * caller tag nor anonymous access.
     */
    private <T> void get(final String path, final Type type, final o_2.b_2<T> listener, final o_2.a_2 errorListener, final Object... keyValues) {
        sendRequest(GET, apiParams(path, true, keyValues), type, listener, errorListener, requestTag);
    }

    /**
     * Same as get, but with the POST method code.
     */
    private <T> void post(final String path, final Type type, final o_2.b_2<T> listener, final o_2.a_2 errorListener, final Object... keyValues) {
        sendRequest(POST, apiParams(path, true, keyValues), type, listener, errorListener, requestTag);
    }

    /**
     * Prepends offset and limit to the other pairs: page(new PageListParams(25, 25), "query", "x")
     * gives offset, 25, limit, 25, query, "x". The order of the pairs does not matter, because
     * ApiParams sorts the keys.
     */
    private static Object[] page(final PageListParams page, final Object... more) {
        Object[] keyValues = new Object[4 + more.length];
        keyValues[0] = "offset";
        keyValues[1] = page.getOffset();
        keyValues[2] = "limit";
        keyValues[3] = page.getLimit();
        System.arraycopy(more, 0, keyValues, 4, more.length);
        return keyValues;
    }

    /**
     * A null token is skipped; otherwise the token is stamped with the server clock before it is
     * saved.
     */
    private static void saveToken(final IWAccessToken token) {
        if (token != null) {
            token.setUpdate_time(DateUtils.currentServerTimeMillis());
            IWAccessToken.save(token);
        }
    }

    /** Gets an access token from the token endpoint, saves it, then loads the own profile. */
    private void requestToken(final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener, final Object... keyValues) {
        // Sent anonymously. The token is saved before the profile request, so that request already
        // carries the new Authorization header. The profile goes to the caller's listener, and a
        // failure of either call goes to the same errorListener; getMyProfile gets the device's
        // zone ID, for example "Europe/Berlin".
        sendRequest(POST, apiParams("oauth/token", false, keyValues), IWAccessToken.class, (IWAccessToken token) -> {
            saveToken(token);
            getMyProfile(TimeZone.getDefault().getID(), listener, errorListener);
        }, errorListener, requestTag);
    }

    // auth / account

    public void login(final String username, final String password, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        // The three login methods differ only in grant_type and the field that carries the
        // credential.
        requestToken(listener, errorListener, "grant_type", "password", "username", username, "password", password);
    }

    public void loginWithFacebook(final String fbToken, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        requestToken(listener, errorListener, "grant_type", "facebook", "fb_access_token", fbToken);
    }

    public void loginWithGoogle(final String idToken, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        requestToken(listener, errorListener, "grant_type", "google", "g_id_token", idToken);
    }

    /**
     * The birthday is formatted with Locale.US as yyyy-MM-dd, for example "1995-03-07", so the
     * digits stay ASCII whatever the device locale. A null birthday, like any null field, is left
     * out. Success follows the same save-token-then-profile chain as requestToken.
     */
    public void register(final IWRegister register, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        String birthday = register.getBirthday() == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(register.getBirthday());
        sendRequest(POST, apiParams("users/register", false,
                "register_type", register.getRegister_type(), "username", register.getUsername(), "email", register.getEmail(),
                "password", register.getPassword(), "gender", register.getGender(), "orientation", register.getOrientation(),
                "birthday", birthday, "city", register.getCity(), "country", register.getCountry(), "country_iso", register.getCountry_iso(),
                "region", register.getRegion(), "lat", register.getLat(), "lon", register.getLon(), "use_ip_geo", register.isUseIpGeo(),
                "fb_access_token", register.getFb_access_token(), "g_id_token", register.getG_id_token(),
                "vote_for_me", register.getVote_for_me(), "uuid", register.getUuid()),
                IWAccessToken.class, (IWAccessToken token) -> {
                    saveToken(token);
                    getMyProfile(TimeZone.getDefault().getID(), listener, errorListener);
                }, errorListener, requestTag);
    }

    /**
     * validateUsername and validateEmail call the same endpoint and differ only in the single
     * field they send.
     */
    public void validateUsername(final String username, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        sendRequest(POST, apiParams("users/validate", false, "username", username), IWApiSuccess.class, listener, errorListener, requestTag);
    }

    public void validateEmail(final String email, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        sendRequest(POST, apiParams("users/validate", false, "email", email), IWApiSuccess.class, listener, errorListener, requestTag);
    }

    /**
     * The caller chooses the tag, so this request can be cancelled apart from requestTag. The
     * token is saved before the listener sees it, and the listener must not be null.
     */
    public void refreshAccessToken(final String refreshToken, final o_2.b_2<IWAccessToken> listener, final o_2.a_2 errorListener, final Object tag) {
        sendRequest(POST, apiParams("oauth/token", false, "grant_type", "refresh_token", "refresh_token", refreshToken), IWAccessToken.class,
                (IWAccessToken token) -> {
                    saveToken(token);
                    listener.onResponse(token);
                }, errorListener, tag);
    }

    /**
     * Authorized with no body, using the caller's tag.
     */
    public void logout(final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener, final Object tag) {
        sendRequest(POST, apiParams("oauth/logout", true), IWApiSuccess.class, listener, errorListener, tag);
    }

    public void forgetPassword(final String email, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        sendRequest(POST, apiParams("password/forget", false, "email", email), IWApiSuccess.class, listener, errorListener, requestTag);
    }

    /**
     * A null value among the three is left out of the body.
     */
    public void changePassword(final String oldPassword, final String newPassword, final String confirmPassword, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("password/change", IWApiSuccess.class, listener, errorListener, "old_password", oldPassword, "new_password", newPassword, "confirm_password", confirmPassword);
    }

    public void changeEmailWithPassword(final String email, final String password, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/email", IWApiSuccess.class, listener, errorListener, "email", email, "password", password);
    }

    public void resendValidatorEmail(final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/email/validation", IWApiSuccess.class, listener, errorListener);
    }

    /**
     * A null otherReason or comment is left out, while the int fields are always sent, 0 included.
     */
    public void deleteUserAccount(final int requestId, final int userId, final String password, final int reasonId, final String otherReason, final String comment, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/delete", IWApiSuccess.class, listener, errorListener, "request_id", requestId, "user_id", userId, "password", password,
                "reason_id", reasonId, "other_reason", otherReason, "comment", comment);
    }

    public void acceptPolicy(final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/policy", IWApiSuccess.class, listener, errorListener);
    }

    public void addPushToken(final long userId, final String token, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/push_token", IWApiSuccess.class, listener, errorListener, "user_id", userId, "token", token);
    }

    // profile

    public void getMyProfile(final String timezoneId, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        get("me", IWMyProfile.class, listener, errorListener, "timezone", timezoneId);
    }

    public void getUserProfile(final long userId, final o_2.b_2<IWUserProfile> listener, final o_2.a_2 errorListener) {
        get("users/profile", IWUserProfile.class, listener, errorListener, "user_id", userId);
    }

    /**
     * lat and lng are sent as lat and lon.
     */
    public void getUserPreview(final long userId, final double lat, final double lng, final o_2.b_2<IWUserPreview> listener, final o_2.a_2 errorListener) {
        get("users/preview", IWUserPreview.class, listener, errorListener, "user_id", userId, "lat", lat, "lon", lng);
    }

    /**
     * Sends only the nickname; the other account fields are ignored.
     */
    public void updateNickname(final IWMyProfile.AccountEntity account, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        post("me/nickname", IWMyProfile.class, listener, errorListener, "nickname", account.getNickname());
    }

    /**
     * With no detail info the body is empty, so no vote_for_me is sent at all.
     */
    public void updateVoteForMe(final IWMyProfile.AccountEntity account, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        IWDetailInfo info = account.getDetail_info();
        post("me/vote_for_me", IWMyProfile.class, listener, errorListener, "vote_for_me", info == null ? null : info.getVote_for_me());
    }

    /**
     * A missing detail info or a null answer leaves that interviewN key out.
     */
    public void updateInterviews(final IWMyProfile.AccountEntity account, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        IWDetailInfo info = account.getDetail_info();
        post("me/interviews", IWMyProfile.class, listener, errorListener, "interview1", info == null ? null : info.getInterview1(),
                "interview2", info == null ? null : info.getInterview2(), "interview3", info == null ? null : info.getInterview3(),
                "interview4", info == null ? null : info.getInterview4(), "interview5", info == null ? null : info.getInterview5());
    }

    /**
     * Only tag names are sent, in list order, as hash_tags[0], hash_tags[1] and so on. With no
     * info or no tags, the empty array flattens to nothing and no hash_tags key is sent.
     */
    public void updateHashTags(final IWMyProfile.AccountEntity account, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        List<String> tags = new ArrayList<>();
        IWDetailInfo info = account.getDetail_info();
        if (info != null && info.getHash_tags() != null) {
            for (IWDetailInfo.HashTagsBean tag : info.getHash_tags()) {
                tags.add(tag.getName());
            }
        }
        post("me/hash_tags", IWMyProfile.class, listener, errorListener, "hash_tags", tags);
    }

    /**
     * Sends every body field of the account, leaving out the null ones.
     */
    public void updateProfileBody(final IWMyProfile.AccountEntity account, final o_2.b_2<IWMyProfile> listener, final o_2.a_2 errorListener) {
        post("me/body", IWMyProfile.class, listener, errorListener, "gender", account.getGender(), "height", account.getHeight(),
                "body_form", account.getBody_form(), "smoking", account.getSmoking(), "occupation", account.getOccupation(),
                "profession", account.getProfession(), "orientation", account.getOrientation(), "preference", account.getPreference());
    }

    public void getProfessionList(final o_2.b_2<IWUserProfession> listener, final o_2.a_2 errorListener) {
        get("professions", IWUserProfession.class, listener, errorListener);
    }

    /**
     * The location fields are sent flat, with the country ISO as country_iso.
     */
    public void updateLocation(final int type, final IWLocation location, final boolean forceRefresh, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/location", IWApiSuccess.class, listener, errorListener, "type", type, "lat", location.getLat(), "lon", location.getLon(),
                "city", location.getCity(), "country", location.getCountry(), "country_iso", location.getCountryISO());
    }

    public void visitUser(final long userId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("users/visit", IWApiSuccess.class, listener, errorListener, "user_id", userId);
    }

    public void getPhotoGallery(final long userId, final boolean forceRefresh, final o_2.b_2<IWAvatarEntity.UserGallery> listener, final o_2.a_2 errorListener) {
        get("users/gallery", IWAvatarEntity.UserGallery.class, listener, errorListener, "user_id", userId);
    }

    /** Multipart upload; the result goes out as a sticky AvatarNameEvent or PhotoUploadFailedEvent named by tag. */
    public void uploadPhoto(final String path, final boolean isRealShot, final boolean setAsAvatar, final int source, final String tag) {
        // The two booleans go as 1 or 0 form fields next to source, and the file part is named
        // photo. The callbacks run on the uploading thread and pass their results on through
        // EventBus.
        uploadFile(apiParams("me/photos", true, "real_shot", isRealShot, "set_as_avatar", setAsAvatar, "source", source), "photo", path,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String raw) {
                        // one of the rate-me pop's conditions (HomeActivity)
                        SharedPrefs.put(context, "RATE_PHOTO_UPLOADED" + IWAccessToken.getMyUserId(), true);
                        // Posted sticky, so a subscriber that registers after the upload has
                        // finished still receives it.
                        EventBus.getDefault().postSticky(new AvatarNameEvent(JsonUtils.createGson().fromJson(raw, IWAvatarEntity.class), tag));
                    }

                    @Override
                    public void onError(String error) {
                        EventBus.getDefault().postSticky(new PhotoUploadFailedEvent(tag, error, true, null));
                    }
                });
    }

    public void uploadPhotoFromSns(final String url, final boolean setAsAvatar, final o_2.b_2<IWAvatarEntity> listener, final o_2.a_2 errorListener) {
        post("me/photos/sns", IWAvatarEntity.class, listener, errorListener, "url", url, "set_as_avatar", setAsAvatar);
    }

    /**
     * List order is kept: ids a and b become photo_ids[0]=a and photo_ids[1]=b.
     */
    public void sortPhotos(final List<String> photoIds, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/photos/sort", IWApiSuccess.class, listener, errorListener, "photo_ids", photoIds);
    }

    public void reportPhoto(final int photoId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("photos/report", IWApiSuccess.class, listener, errorListener, "photo_id", photoId);
    }

    public void reportUser(final long userId, final int reasonId, final String message, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("users/report", IWApiSuccess.class, listener, errorListener, "user_id", userId, "reason_id", reasonId, "message", message);
    }

    public void blockUser(final long userId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("blocks/add", IWApiSuccess.class, listener, errorListener, "user_id", userId);
    }

    public void deleteBlockedUser(final long userId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("blocks/delete", IWApiSuccess.class, listener, errorListener, "user_id", userId);
    }

    /**
     * Sends only offset and limit.
     */
    public void getBlockedUsers(final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWBlockUserList> listener, final o_2.a_2 errorListener) {
        get("blocks", IWBlockUserList.class, listener, errorListener, page(page));
    }

    public void getAgeRange(final o_2.b_2<IWAgeRangeEntity> listener, final o_2.a_2 errorListener) {
        get("me/age_range", IWAgeRangeEntity.class, listener, errorListener);
    }

    public void updateAgeRange(final int minAge, final int maxAge, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/age_range", IWApiSuccess.class, listener, errorListener, "min_age", minAge, "max_age", maxAge);
    }

    public void getUserSetting(final o_2.b_2<NotificationSetting> listener, final o_2.a_2 errorListener) {
        get("me/settings", NotificationSetting.class, listener, errorListener);
    }

    /**
     * The keys become strings inside a nested object, so {3: 1} is sent as notifications[3]=1.
     */
    public void updateNotificationSettings(final Map<Integer, Integer> settings, final o_2.b_2<NotificationSetting> listener, final o_2.a_2 errorListener) {
        JsonObject values = new JsonObject();
        for (Map.Entry<Integer, Integer> entry : settings.entrySet()) {
            values.addProperty(String.valueOf(entry.getKey()), entry.getValue());
        }
        post("me/settings", NotificationSetting.class, listener, errorListener, "notifications", values);
    }

    public void createSupportQuestion(final int topicId, final String question, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("support/questions", IWApiSuccess.class, listener, errorListener, "topic_id", topicId, "question", question);
    }

    public void inviteProfile(final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("me/invite", IWApiSuccess.class, listener, errorListener);
    }

    // community / search

    public void getCommunity(final double lat, final double lng, final PageListParams page, final boolean forceRefresh, final boolean flag, final o_2.b_2<IWCommunity> listener, final o_2.a_2 errorListener) {
        get("community", IWCommunity.class, listener, errorListener, page(page, "lat", lat, "lon", lng));
    }

    /**
     * The condition is flattened under filter, for example filter[age_min], next to offset and
     * limit.
     */
    public void searchCommunity(final IWSearchUserCondition condition, final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWCommunity> listener, final o_2.a_2 errorListener) {
        get("community/search", IWCommunity.class, listener, errorListener, page(page, "filter", searchFields(condition)));
    }

    /**
     * radius is sent with keyword, lat and lon beside the paging pair.
     */
    public void getCommunityWithTag(final String keyword, final double lat, final double lng, final long radius, final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWCommunity> listener, final o_2.a_2 errorListener) {
        get("community/tag", IWCommunity.class, listener, errorListener, page(page, "keyword", keyword, "lat", lat, "lon", lng, "radius", radius));
    }

    /**
     * Not paged; the query is dropped when it is null.
     */
    public void getCommunityToplist(final double lat, final double lng, final String query, final boolean forceRefresh, final o_2.b_2<IWCommunity> listener, final o_2.a_2 errorListener) {
        get("community/top_list", IWCommunity.class, listener, errorListener, "lat", lat, "lon", lng, "query", query);
    }

    /**
     * Calls the same endpoint as searchAutoComplete, but without a query.
     */
    public void getAutoCompleteSuggestions(final PageListParams page, final o_2.b_2<IWSuggestUserNameAndTags> listener, final o_2.a_2 errorListener) {
        get("suggestions", IWSuggestUserNameAndTags.class, listener, errorListener, page(page));
    }

    public void searchAutoComplete(final String text, final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWSuggestUserNameAndTags> listener, final o_2.a_2 errorListener) {
        get("suggestions", IWSuggestUserNameAndTags.class, listener, errorListener, page(page, "query", text));
    }

    /**
     * Uses the other city's location when one is set, else the user's own. With neither, lat and
     * lon are left out, as is every null field.
     */
    private static JsonObject searchFields(final IWSearchUserCondition condition) {
        IWLocation location = condition.getOtherCityLocation() != null ? condition.getOtherCityLocation() : condition.getMyCityLocation();
        return body("gender", condition.getGender(), "orientation", condition.getOrientation(), "preference", condition.getPreference(),
                "body_form", condition.getBodyForm(), "age_min", condition.getAgeMin(), "age_max", condition.getAgeMax(),
                "height_min", condition.getHeightMin(), "height_max", condition.getHeightMax(), "range", condition.getRange(),
                "sort", condition.getSort(), "query", condition.getUserNameOrHashTag(), "personality", condition.getPersonality(),
                "personality_category_id", condition.getPersonalityCategoryId(),
                "lat", location == null ? null : location.getLat(), "lon", location == null ? null : location.getLon());
    }

    // votes / likes

    public void getCandidates(final int page, final boolean refresh, final IWSearchUserCondition condition, final o_2.b_2<IWVoteModel> listener, final o_2.a_2 errorListener) {
        get("votes/candidates", IWVoteModel.class, listener, errorListener, "page", page, "refresh", refresh,
                "age_min", condition == null ? null : condition.getAgeMinVote(), "age_max", condition == null ? null : condition.getAgeMaxVote(),
                "filter", condition == null ? null : searchFields(condition));
    }

    public void createVote(final long targetId, final int voteType, final o_2.b_2<IWVote> listener, final o_2.a_2 errorListener) {
        post("votes", IWVote.class, listener, errorListener, "user_id", targetId, "vote_type", voteType);
    }

    public void skipBrowse(final long targetId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("votes/skip", IWApiSuccess.class, listener, errorListener, "user_id", targetId);
    }

    public void getVotesList(final String query, final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWVotesList> listener, final o_2.a_2 errorListener) {
        get("votes", IWVotesList.class, listener, errorListener, page(page, "query", query));
    }

    public void getCrushes(final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWCrushesList> listener, final o_2.a_2 errorListener) {
        get("crushes", IWCrushesList.class, listener, errorListener, page(page));
    }

    public void getSoulmateList(final PageListParams page, final boolean forceRefresh, final o_2.b_2<SoulmateList> listener, final o_2.a_2 errorListener) {
        get("soulmates", SoulmateList.class, listener, errorListener, page(page));
    }

    public void getVisitors(final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWVisitorsList> listener, final o_2.a_2 errorListener) {
        get("visitors", IWVisitorsList.class, listener, errorListener, page(page));
    }

    public void getChatCandidate(final o_2.b_2<IWUserNearby> listener, final o_2.a_2 errorListener) {
        get("users/nearby", IWUserNearby.class, listener, errorListener);
    }

    // chat

    public void getMessageThreads(final int limit, final int offset, final o_2.b_2<IWMessageRecoverAllThreads> listener, final o_2.a_2 errorListener) {
        get("threads", IWMessageRecoverAllThreads.class, listener, errorListener, "limit", limit, "offset", offset);
    }

    /**
     * checkThreadValid and checkThreadWithUser share an endpoint; one sends thread_id and the
     * other user_id.
     */
    public void checkThreadValid(final long threadId, final o_2.b_2<IWMessageCheckForValidThreadModel> listener, final o_2.a_2 errorListener) {
        get("threads/check", IWMessageCheckForValidThreadModel.class, listener, errorListener, "thread_id", threadId);
    }

    public void checkThreadWithUser(final long userId, final o_2.b_2<IWMessageCheckForValidThreadModel> listener, final o_2.a_2 errorListener) {
        get("threads/check", IWMessageCheckForValidThreadModel.class, listener, errorListener, "user_id", userId);
    }

    /**
     * Paged by offset, whereas getThreadMessagesBefore anchors on message_id and can add a query.
     */
    public void getThreadMessages(final long threadId, final int offset, final int count, final o_2.b_2<IWMessagesModel> listener, final o_2.a_2 errorListener) {
        get("threads/messages", IWMessagesModel.class, listener, errorListener, "thread_id", threadId, "offset", offset, "limit", count);
    }

    public void getThreadMessagesBefore(final long threadId, final int messageId, final String query, final int count, final o_2.b_2<IWMessagesModel> listener, final o_2.a_2 errorListener) {
        get("threads/messages", IWMessagesModel.class, listener, errorListener, "thread_id", threadId, "message_id", messageId, "query", query, "limit", count);
    }

    public void unlockThread(final int userId, final o_2.b_2<IWUnlockThread> listener, final o_2.a_2 errorListener) {
        post("threads/unlock", IWUnlockThread.class, listener, errorListener, "user_id", userId);
    }

    /** image: empty for a text message, else a local image file sent as a multipart part. */
    public void sendMessage(final long userId, final String message, final String image, final o_2.b_2<IWMessageNew> listener, final o_2.a_2 errorListener) {
        // Built once for both branches, so text and image messages send the same user_id and
        // message pairs; with an image they become multipart form fields.
        ApiParams params = apiParams("messages", true, "user_id", userId, "message", message);
        if (TextUtils.isEmpty(image)) {
            sendRequest(POST, params, IWMessageNew.class, listener, errorListener, requestTag);
            return;
        }
        // Upload callbacks run on the uploading thread, so the listener and errorListener are
        // called there rather than on the main thread. The upload's error text reaches
        // errorListener wrapped in d.m.g.t.
        uploadFile(params, "image", image, new ResponseCallback() {
            @Override
            public void onSuccess(String raw) {
                listener.onResponse(JsonUtils.createGson().fromJson(raw, IWMessageNew.class));
            }

            @Override
            public void onError(String error) {
                errorListener.a(new d.m.g.t(error));
            }
        });
    }

    /**
     * The ids go as message_ids[0], message_ids[1] and so on, beside thread_id.
     */
    public void deleteMessages(final List<Long> messageIds, final long threadId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("messages/delete", IWApiSuccess.class, listener, errorListener, "thread_id", threadId, "message_ids", messageIds);
    }

    /**
     * Every user must have a chat thread id, because longValue() is called on it; the ids follow
     * the set's iteration order.
     */
    public void deleteThreads(final Set<IWChatUser> users, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        List<Long> threadIds = new ArrayList<>();
        for (IWChatUser user : users) {
            threadIds.add(user.getChatThreadId().longValue());
        }
        post("threads/delete", IWApiSuccess.class, listener, errorListener, "thread_ids", threadIds);
    }

    public void getMatchOfTheDay(final o_2.b_2<MatchOfTheDayData> listener, final o_2.a_2 errorListener) {
        get("match_of_the_day", MatchOfTheDayData.class, listener, errorListener);
    }

    // quiz

    public void getQuizCategories(final long categoryId, final o_2.b_2<IWQuizCategory> listener, final o_2.a_2 errorListener) {
        get("quiz/categories", IWQuizCategory.class, listener, errorListener, "category_id", categoryId);
    }

    /** Callers pass the quiz category id ("0101") and the user to compare with (0: none). */
    public void getQuizAnswers(final String categoryId, final long userId, final o_2.b_2<IWQuizAnswerList> listener, final o_2.a_2 errorListener) {
        get("quiz/answers", IWQuizAnswerList.class, listener, errorListener, "category_id", categoryId, "user_id", userId);
    }

    /**
     * Each question becomes an object, so two answers flatten to answers[0][answer_id],
     * answers[0][quiz_id], answers[1][answer_id] and answers[1][quiz_id]. The caller's tag is
     * used.
     */
    public void createQuiz(final long quizId, final List<IWQuizQuestion> questions, final o_2.b_2<IWQuizPersonality> listener, final o_2.a_2 errorListener, final Object tag) {
        List<JsonObject> answers = new ArrayList<>();
        for (IWQuizQuestion question : questions) {
            answers.add(body("quiz_id", question.getQuizId(), "answer_id", question.getAnswerId()));
        }
        // callers pass the user whose answers the result compares with (QUIZ_OVERVIEW_USER_ID, 0: none) as quizId
        sendRequest(POST, apiParams("quiz", true, "user_id", quizId, "answers", answers), IWQuizPersonality.class, listener, errorListener, tag);
    }

    public void getEditorialPersonality(final String personality, final PageListParams page, final o_2.b_2<IWQuizPersonality> listener, final o_2.a_2 errorListener) {
        get("quiz/personality", IWQuizPersonality.class, listener, errorListener, page(page, "personality", personality));
    }

    // diamonds / purchases

    public void getCreditHistory(final PageListParams page, final boolean forceRefresh, final o_2.b_2<IWDiamondsHistory> listener, final o_2.a_2 errorListener) {
        get("credits/history", IWDiamondsHistory.class, listener, errorListener, page(page));
    }

    public void getEarnedActivity(final o_2.b_2<IWEarnedActivity> listener, final o_2.a_2 errorListener) {
        get("credits/earned", IWEarnedActivity.class, listener, errorListener);
    }

    public void postFacebookCredit(final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("credits/facebook", IWApiSuccess.class, listener, errorListener);
    }

    /**
     * The receipt is sent as order_id, and the caller's tag is used.
     */
    public void verifyPurchase(final String productId, final String receipt, final String purchaseToken, final boolean forceRefresh, final o_2.b_2<IWPurchaseResult> listener, final o_2.a_2 errorListener, final Object tag) {
        sendRequest(POST, apiParams("purchases/verify", true, "product_id", productId, "order_id", receipt, "purchase_token", purchaseToken),
                IWPurchaseResult.class, listener, errorListener, tag);
    }

    // dates manager

    public void createDate(final String title, final String description, final String timeIso8601, final String location, final String city,
                           final Double lat, final Double lon, final String coverPublicId, final String uuid,
                           final o_2.b_2<IWCreateDateResult> listener, final o_2.a_2 errorListener) {
        // A null lat, lon or other field is left out; the time string goes through exactly as the
        // caller formatted it.
        post("dates", IWCreateDateResult.class, listener, errorListener, "title", title, "description", description, "time", timeIso8601,
                "location", location, "city", city, "lat", lat, "lon", lon, "cover_public_id", coverPublicId, "uuid", uuid);
    }

    /**
     * event_id is sent with the paging pair.
     */
    public void getDateCandidates(final int eventId, final PageListParams page, final o_2.b_2<IWDateCandidates> listener, final o_2.a_2 errorListener) {
        get("dates/candidates", IWDateCandidates.class, listener, errorListener, page(page, "event_id", eventId));
    }

    public void selectDateWinner(final int eventId, final long candidateId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("dates/winner", IWApiSuccess.class, listener, errorListener, "event_id", eventId, "candidate_id", candidateId);
    }

    /**
     * Uses a numbered page rather than offset and limit.
     */
    public void searchDatePhotos(final String term, final int page, final o_2.b_2<IWDatePhotoSearchModel> listener, final o_2.a_2 errorListener) {
        get("dates/photos/search", IWDatePhotoSearchModel.class, listener, errorListener, "query", term, "page", page);
    }

    public void selectDatePhoto(final String photoId, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener) {
        post("dates/photos/select", IWApiSuccess.class, listener, errorListener, "photo_id", photoId);
    }

    /** Multipart upload of a date cover; the answer is the stored image. */
    public void uploadDatePhoto(final String path, final o_2.b_2<IWAvatarEntity.ImageEntity> listener, final o_2.a_2 errorListener) {
        // Only the _sign field and the photo part are sent, since no body pairs are given; the
        // callbacks arrive on the uploading thread.
        uploadFile(apiParams("dates/photos", true), "photo", path, new ResponseCallback() {
            @Override
            public void onSuccess(String raw) {
                listener.onResponse(JsonUtils.createGson().fromJson(raw, IWAvatarEntity.ImageEntity.class));
            }

            @Override
            public void onError(String error) {
                errorListener.a(new d.m.g.t(error));
            }
        });
    }

    // system / misc

    public void getSystemConfig(final o_2.b_2<IWSystemConfig> listener, final o_2.a_2 errorListener) {
        get("system/config", IWSystemConfig.class, listener, errorListener);
    }

    /**
     * The messages go as logs[0], logs[1] and so on, under the caller's tag.
     */
    public void collectLog(final List<String> messages, final o_2.b_2<IWApiSuccess> listener, final o_2.a_2 errorListener, final Object tag) {
        sendRequest(POST, apiParams("logs", true, "logs", messages), IWApiSuccess.class, listener, errorListener, tag);
    }

    /**
     * The coordinates are joined with Double.toString, so 48.85 and 2.35 give "48.85,2.35"
     * whatever the device locale.
     */
    public void geocodeLatLng(final double lat, final double lng, final boolean skipCache, final o_2.b_2<GoogleGeocodeModel> listener, final o_2.a_2 errorListener) {
        get("geocode", GoogleGeocodeModel.class, listener, errorListener, "latlng", lat + "," + lng);
    }

    /**
     * Sends the same "lat,lng" string, under the key location.
     */
    public void searchNearbyPlaces(final double lat, final double lng, final o_2.b_2<GoogleGeocodeModel> listener, final o_2.a_2 errorListener) {
        get("places/nearby", GoogleGeocodeModel.class, listener, errorListener, "location", lat + "," + lng);
    }

}
