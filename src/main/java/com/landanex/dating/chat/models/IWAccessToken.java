/*
 * Login token model stored as JSON in SharedPrefs under one key. The static methods save, read and
 * clear that entry through the application context. getAccessToken and getMyUserId fall back to ""
 * and 0 when nothing is stored. Expiry is worked out from update_time in milliseconds plus
 * expires_in in seconds, measured against DateUtils server time. The synchronized static methods
 * all lock on the class.
 */
package com.landanex.dating.chat.models;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.s.a.f_2;

public class IWAccessToken {

    /**
     * The single preference key: save overwrites it, clearAccessToken removes it, and getSaved
     * reads it.
     */
    private static final String SP_IW_ACCESS_TOKEN = "SP_IW_ACCESS_TOKEN";

    private String access_token;//登录的access_token
    private long expires_in;//有效期
    private String refresh_token;//刷新token
    private String token_type;//token_type
    private long update_time;//更新时间
    private long user_id;//用户的user_id

    public static synchronized void clearAccessToken(Context context) {
        f_2.a("IWAccessToken clearAccessToken");
        SharedPrefs.remove(context, SP_IW_ACCESS_TOKEN);
    }

    /**
     * 获取本地保存的 access token，没有时返回空串
     */
    public static String getAccessToken() {
        String tokenStr = "";

        IWAccessToken saved = getSaved(IWApplication.getInstance());
        if (null != saved) {
            tokenStr = saved.getAccess_token();
        }

        return tokenStr;
    }

    private double getExpiredTimeInMinutes() {
        // Remaining minutes, negative once past expiry. Example: update_time 1,000,000 ms,
        // expires_in 3600 s and now 1,600,000 ms give (1,000,000 + 3,600,000 - 1,600,000) / 60,000
        // = 50.
        return (double) (update_time + expires_in * 1000 - DateUtils.currentServerTimeMillis()) / (1000 * 60);
    }

    public static long getMyUserId() {
        long userId = 0;

        IWAccessToken saved = getSaved(IWApplication.getInstance());
        // Returns 0 when no token is saved or the stored id is not positive.
        if (null != saved && saved.getUser_id() > 0) {
            userId = saved.getUser_id();
        }

        return userId;
    }

    /**
     * Same as getSaved(Context) with the application instance as context.
     */
    public static synchronized IWAccessToken getSaved() {
        return getSaved(IWApplication.getInstance());
    }

    public static synchronized void save(IWAccessToken accessToken) {
        // A null argument is ignored, so the previously stored token stays in place.
        if (null == accessToken)
            return;

        String tokenStr = JsonUtils.toJson(accessToken);   //序列化为 JSON
        f_2.a("save access token for user : " + accessToken.getUser_id());
        SharedPrefs.put(IWApplication.getInstance(), SP_IW_ACCESS_TOKEN, tokenStr);
    }

    public String getAccess_token()
    {
        return access_token;
    }
    public long getExpires_in()
    {
        return expires_in;
    }
    public String getRefresh_token()
    {
        return refresh_token;
    }
    public String getToken_type()
    {
        return token_type;
    }
    public long getUpdate_time()
    {
        return update_time;
    }
    public long getUser_id()
    {
        return user_id;
    }
    public boolean isExpired() {
        // Expired only when now is strictly past update_time + expires_in*1000. With update_time
        // 1,000,000 and expires_in 3600, now = 4,600,000 is not expired, and 4,600,001 is expired.
        boolean expired = (DateUtils.currentServerTimeMillis() - update_time - expires_in * 1000) > 0;
        f_2.a("Token Expired - " + expired);
        return expired;
    }

    public void setAccess_token(String access_token)
    { this.access_token = access_token; }

    public void setExpires_in(long expires_in)
    { this.expires_in = expires_in; }

    public void setRefresh_token(String refresh_token)
    { this.refresh_token = refresh_token; }

    public void setToken_type(String token_type)
    { this.token_type = token_type; }

    public void setUpdate_time(long update_time)
    { this.update_time = update_time; }

    public void setUser_id(long user_id)
    { this.user_id = user_id; }
    @Override
    public String toString() {
        // Combines the fields with the computed remaining minutes and the isExpired result, and
        // formats update_time through DateUtils.
        return "IWAccessToken{" +
                "token_type='" + token_type + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                "seconds(expires in (" + getExpiredTimeInMinutes() + " minutes))" +
                ", user_id=" + user_id +
                ", refresh_token='" + refresh_token + '\'' +
                ", update_time=" + DateUtils.formatTimestamp(update_time) +
                ", is_expired=" + isExpired() +
                '}';
    }

    /**
     * Reads the stored JSON string and parses it. A NullPointerException thrown while reading or
     * parsing gives null; any other exception reaches the caller.
     */
    public static synchronized IWAccessToken getSaved(Context con) {
        IWAccessToken IWAccessToken = null;
        try {
            String tokenStr = SharedPrefs.getString2(con, SP_IW_ACCESS_TOKEN);

            IWAccessToken = JsonUtils.fromJson(tokenStr, IWAccessToken.class);
        } catch (NullPointerException e) {
            IWAccessToken = null;
        }
        return IWAccessToken;
    }
}
