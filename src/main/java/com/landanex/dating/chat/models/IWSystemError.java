/*
 * Turns a low-level request failure into an IWError with one of six fixed codes and a localized
 * user message. fromVolley picks the code from the runtime type of the incoming error object. For
 * one of those types it chooses between two codes using the isNetworkAvailable flag, and it keeps
 * the failed request's url. getMessageByErrorCode then maps the codes to three user-facing
 * strings, and getOriginalErrorMessage builds a log line with the code, message and url.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.R;

import d.m.g.a_2;
import d.m.g.i_2;
import d.m.g.l_2;
import d.m.g.r;
import d.m.g.s;
import d.m.g.t;

public final class IWSystemError extends IWError {

    protected static final int SYSTEM_NET_WORK_ERROR = 101;
    protected static final int SYSTEM_SERVER_ERROR = 102;
    protected static final int SYSTEM_AUTH_FAILURE_ERROR = 103;
    protected static final int SYSTEM_PARSE_ERROR = 104;
    protected static final int SYSTEM_TIME_OUT_ERROR = 106;

    /**
     * Used in place of SYSTEM_NET_WORK_ERROR when fromVolley is told the network is unavailable.
     */
    protected static final int SYSTEM_NO_INTERNET = 108;

    /**
     * Read only by getUrl and by the log line from getOriginalErrorMessage; it is not passed up to
     * IWError.
     */
    private final String url;

    /**
     * create a system volley errors, It's just to normalize all errors
     * such as network error, parse error,etc.
     *
     * @param errorCode    error code
     * @param errorMessage error message
     * @param url          url of the failed request
     */
    private IWSystemError(int errorCode, String errorMessage, String url) {
        super(errorCode, errorMessage);
        this.url = url;
    }

    /**
     * Returns null for a null input, and also when the error matches none of the five checked
     * types, so callers have to handle null. The url comes from vError.a(). The message stays
     * empty unless the error's toString is non-empty. Example: an i_2 error with
     * isNetworkAvailable false gives code 108.
     */
    public static IWError fromVolley(t vError, boolean isNetworkAvailable) {

        if (vError == null) {
            return null;
        }

        IWSystemError result = null;
        String url = vError.a();
        String message = "";
        if (!TextUtils.isEmpty(vError.toString())) {
            message = vError.toString();
        }

        // The instanceof checks run in this order and the first match wins, which decides the code
        // if one checked type extends another.
        if (vError instanceof i_2) {
            result = isNetworkAvailable ? new IWSystemError(SYSTEM_NET_WORK_ERROR, message, url) : new IWSystemError(SYSTEM_NO_INTERNET, message, url);
        } else if (vError instanceof r) {
            result = new IWSystemError(SYSTEM_SERVER_ERROR, message, url);
        } else if (vError instanceof a_2) {
            result = new IWSystemError(SYSTEM_AUTH_FAILURE_ERROR, message, url);
        } else if (vError instanceof l_2) {
            result = new IWSystemError(SYSTEM_PARSE_ERROR, message, url);
        } else if (vError instanceof s) {
            result = new IWSystemError(SYSTEM_TIME_OUT_ERROR, message, url);
        }

        return result;
    }

    /**
     * Network and no-internet errors share one message, server, auth and parse errors share a
     * second, and timeouts get a third. Any other code leaves the message as an empty string.
     */
    @Override
    public String getMessageByErrorCode() {
        String message = "";

        switch (getError_code()) {
            case SYSTEM_NET_WORK_ERROR:
            case SYSTEM_NO_INTERNET:
                message = IWError.getString(R.string.ls_generic_notification_no_internet_android);
                break;
            case SYSTEM_SERVER_ERROR:
            case SYSTEM_AUTH_FAILURE_ERROR:
            case SYSTEM_PARSE_ERROR:
                message = IWError.getString(R.string.ls_set_notification_question_error);
                break;
            case SYSTEM_TIME_OUT_ERROR:
                message = IWError.getString(R.string.ls_generic_notification_general_error_android);
                break;
        }

        return message;
    }

    @Override
    public String getOriginalErrorMessage() {
        return "error_code=" + getError_code() + ", error_message=" + getError_message() + ", url=" + url;
    }

    public String getUrl() {
        return url;
    }
}
