/*
 * Holds an access token, its lifetime in seconds and the moment it was stored in milliseconds.
 * isExpired compares these against DateUtils.currentServerTimeMillis(). save writes the whole
 * object as JSON into SharedPrefs under a single key, so each save replaces the previous one.
 * update_time has to be set before isExpired is meaningful, because it defaults to 0.
 */
package com.landanex.dating.chat.models;

import android.content.Context;

import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

public class IWClientToken {
    
    private static final String SP_IW_CLIENT_TOKEN = "SP_IW_CLIENT_TOKEN";
    private String access_token;
    private long expires_in;
    private String token_type;
    private long update_time;
    
    public static void save(Context context, IWClientToken token) {
        SharedPrefs.put(context, SP_IW_CLIENT_TOKEN, JsonUtils.toJson(token));
    }

    public String getAccess_token() {
        return this.access_token;
    }
    
    public long getExpires_in() {
        return this.expires_in;
    }

    public String getToken_type() {
        return this.token_type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * The lifetime is converted from seconds to milliseconds. For example, with update_time
     * 1,000,000 and expires_in 3600, the expiry is 1,000,000 + 3,600,000 = 4,600,000. At now =
     * 4,600,000 the gap is 0 and the token is still valid; one millisecond later it is expired.
     */
    public boolean isExpired() {
        long now = DateUtils.currentServerTimeMillis();
        long expire_gap = now - update_time - (expires_in * 1000);// 小于等于零代表未过期

        return expire_gap > 0;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Prints the raw access token, and formats update_time through DateUtils rather than showing
     * it as a number.
     */
    @Override
    public String toString() {
        return "IWClientToken{" +
                "token_type='" + token_type + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in + "秒" +
                ", update_time=" + DateUtils.formatTimestamp(update_time) +
                '}';
    }
}
