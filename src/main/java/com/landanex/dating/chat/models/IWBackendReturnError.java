/*
 * Turns backend failures into error objects and maps their numeric codes to user-facing string
 * resources. fromServer parses the error's message text and then, if present, its byte payload,
 * each through parseErrorMessage, which builds an object only when the JSON carries an error_code
 * above zero. The payload result replaces the message result. The constructor is private, so in
 * the shown code instances come from JsonUtils.fromJson inside parseErrorMessage.
 * getMessageByErrorCode then resolves the stored code to text, or to an empty string for codes it
 * does not handle.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.JsonUtils;

import d.m.g.t;
import d.m.g.v.d_2;
import d.s.a.f_2;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class IWBackendReturnError extends IWError {
    public static final int SERVER_INTERNAL_ERROR = 10001;
    public static final int INVALID_SIGNATURE = 10011;
    public static final int EXT_API_UNAVAILABLE = 10012;
    /** Permanent Block */
    public static final int BLOCK_PERMANENT = 20006;
    /** Block for 1 week */
    public static final int BLOCK_A_WEEK = 20018;
    public static final int API_CALL_TIMES_REACH_THE_LIMIT = 20019;
    public static final int USER_NEEDS_FAKE_CHECK = 20021;
    public static final int USER_UNDER_FAKE_CHECK = 20022;
    public static final int USER_FAILS_FAKE_CHECK = 20023;
    
    public static final int BLACKLIST_WORD_VOTE = 20131;
    public static final int BLACKLIST_WORD_INTERVIEW = 20132;
    public static final int BLACKLIST_WORD_HASHTAG = 20133;
    public static final int BLACKLIST_WORD_SPECIALITY = 20134;
    public static final int WS_USER_NOT_FOUND = 20004;
    public static final int HASH_TAG_ERROR = 20103;
    /** Duplicated Email */
    public static final int DUPLICATED_EMAIL = 20104;
    /** Duplicated Username */
    public static final int DUPLICATED_USER_NAME = 20105;
    
    public static final int RETYPE_NOT_MATCH = 20111;
    public static final int CURRENT_PASSWORD_INVALIDATE = 20110;
    public static final int NEW_PASSWORD_INVALIDATE = 20112;
    public static final int USERNAME_OR_EMAIL_BEEN_ELIMINATED = 20116;
    /** Invalid username */
    public static final int INVALID_USER_NAME = 20301;
    /** Invalid Email */
    public static final int INVALID_EMAIL = 20302;
    /** Invalid Email Domain*/
    public static final int INVALID_EMAIL_DOMAIN = 20309;
    /** Username is too short */
    public static final int USERNAME_TOO_SHORT = 20311;
    /** The user name is forbidden */
    public static final int NOT_ALLOW_TO_USE_THIS_USERNAME = 20313;
    /** Already voted */
    public static final int VOTE_ALREADY = 20402;

    /**
     * These private codes are read only by getMessageByErrorCode, so changing one changes only the
     * text chosen.
     */
    private static final int BLOCKED_THE_USER_ALREADY = 20605;
    private static final int REPORT_TAG_ERROR = 20607;
    public static final int BLOCKED_TOO_MANY_USERS = 20608;
    private static final int BLOCKED_THE_USER_ALREADY_AND_APPLIED_FOR_THE_DATE = 20609;

    public static final int USER_NAME_INCORRECT = 21812;
    /** password failed */
    public static final int USER_PASSWORD_INCORRECT = 21813;
    
    public static final int WRONG_DATE_TIME = 21605;
    public static final int DATE_NO_AVATAR_TO_CREATE = 21621;
    public static final int WS_AUTH_MISSING_AUTHORIZATION_OR_BEARER = 21801;
    public static final int WS_AUTH_ACCESS_TOKEN_EXPIRED = 21805;
    public static final int WS_AUTH_ACCESS_TOKEN_NOT_FOUND = 21807;
    public static final int WS_AUTH_FACEBOOK_CONNECT_FAILED = 21808;
    public static final int WS_AUTH_FACEBOOK_EMAIL_PERMISSION_MISSING = 21809;
    public static final int WS_AUTH_REFRESH_TOKEN_EXPIRED = 21810;
    public static final int WS_AUTH_REFRESH_TOKEN_NOT_FOUND = 21814;

    public static final int CHAT_FAILED_UNAPPROVED_PHOTO = 23016;
    public static final int DUPLICATE_IMAGE = 22012;
    public static final int PHOTO_UPLOAD_LIMIT_REACHED = 22014;
    public static final int CANNOT_DELETE_ALL_APPROVED_PHOTOS = 22015;

    public static final int NOT_ENOUGH_DIAMONDS = 20804;
    public static final int PURCHASE_TOKEN_INVALID = 20811;
    public static final int NO_ENOUGH_CONVERSATION_CREDITS = 20819;
    public static final int NO_APPROVED_AVATAR = 20813;
    public static final int ALREADY_BOUGHT_TOP_LIST = 20807;
    
    /**
     * hasError reads this key, and a positive value under it is what marks a JSON body as an
     * error.
     */
    private static final String ERROR_CODE_KEY = "error_code";

    /**
     * Private, so code outside this class cannot call new and must go through fromServer.
     */
    private IWBackendReturnError(int error_code, String error_message) {
        super(error_code, error_message);
    }

    @Override
    public String getMessageByErrorCode() {
        // Delegates to the static lookup with this object's stored code, which widens from int to
        // long for the comparisons.
        return getMessageByErrorCode(getError_code());
    }


    /**
     * The checks run in order and the first match wins. Some codes map to the same text:
     * USER_NAME_INCORRECT and USER_PASSWORD_INCORRECT share one resource, and so do
     * INVALID_USER_NAME and HASH_TAG_ERROR. Any code without a branch returns the empty string,
     * including BLOCK_PERMANENT and the token codes. For example, 20309 matches
     * INVALID_EMAIL_DOMAIN and yields the mail-format message.
     */
    private static String getMessageByErrorCode(long error_code) {
        if (error_code == INVALID_USER_NAME || error_code == HASH_TAG_ERROR) {
            return getString(R.string.ls_reg_notification_username_wrong);
        } else if (error_code == INVALID_EMAIL || error_code == INVALID_EMAIL_DOMAIN) {
            return getString(R.string.ls_reg_notification_mail_wrong_format);
        } else if (error_code == DUPLICATED_EMAIL) {
            return getString(R.string.ls_reg_notification_mail_uses);
        } else if (error_code == USER_NAME_INCORRECT) {
            return getString(R.string.ls_reg_notification_mail_wrong);
        } else if (error_code == USER_PASSWORD_INCORRECT) {
            return getString(R.string.ls_reg_notification_mail_wrong);
        } else if (error_code == WS_USER_NOT_FOUND) {
            return getString(R.string.ls_notification_error_user_deleted);
        } else if (error_code == DUPLICATED_USER_NAME) {
            // This branch only calls f_2.b and returns nothing, so a duplicated username falls
            // through to the empty string below.
            f_2.b("DUPLICATED USER NAME ! ");
        } else if (error_code == NOT_ALLOW_TO_USE_THIS_USERNAME) {
            return getString(R.string.ls_reg_notification_username_forbidden);
        } else if (error_code == USERNAME_TOO_SHORT) {
            return getString(R.string.ls_reg_notification_username_short);
        } else if (error_code == VOTE_ALREADY) {
            return getString(R.string.ls_profile_notification_already_voted_android);
        } else if (error_code == WS_AUTH_FACEBOOK_EMAIL_PERMISSION_MISSING) {
            return getString(R.string.ls_reg_notification_facebook_permission_email);
        } else if (error_code == WS_AUTH_FACEBOOK_CONNECT_FAILED) {
            return getString(R.string.ls_reg_notification_login_error_android);
        } else if (error_code == DUPLICATE_IMAGE) {
            return getString(R.string.ls_profile_notification_pic_already_uploaded);
        } else if (error_code == PHOTO_UPLOAD_LIMIT_REACHED) {
            return getString(R.string.ls_profile_gallery_pic_limit);
        } else if (error_code == BLACKLIST_WORD_VOTE) {
            return getString(R.string.ls_profile_notification_vote_forbidden_android);
        } else if (error_code == BLACKLIST_WORD_INTERVIEW) {
            return getString(R.string.ls_profile_notification_word_blacklist_android);
        } else if (error_code == BLACKLIST_WORD_HASHTAG) {
            return getString(R.string.ls_profile_notification_hashtag_forbidden_android);
        } else if (error_code == BLACKLIST_WORD_SPECIALITY) {
            return getString(R.string.ls_profile_notification_speciality_forbidden_android);
        } else if (error_code == BLOCKED_THE_USER_ALREADY_AND_APPLIED_FOR_THE_DATE) {
            return getString(R.string.ls_message_notification_user_blocked);
        }  else if (error_code == BLOCKED_THE_USER_ALREADY) {
            return getString(R.string.ls_message_info_blocked_user);
        } else if (error_code == REPORT_TAG_ERROR) {
            return getString(R.string.ls_profile_notification_report_error);
        } else if (error_code == API_CALL_TIMES_REACH_THE_LIMIT) {
            return getString(R.string.ls_generic_notification_request_limit);
        } else if (error_code == CHAT_FAILED_UNAPPROVED_PHOTO) {
            return getString(R.string.ls_message_notification_no_picture);
        } else if (error_code == WRONG_DATE_TIME) {
            return getString(R.string.ls_dates_error_wrong_date);
        } else if (error_code == BLOCKED_TOO_MANY_USERS) {
            return getString(R.string.ls_set_notification_blocked_limit);
        } else if (error_code == EXT_API_UNAVAILABLE) {
            return getString(R.string.ls_set_notification_service_unavailable);
        } else if (error_code == CURRENT_PASSWORD_INVALIDATE) {
            return getString(R.string.ls_reg_notification_pw_wrong_android);
        } else if (error_code == NEW_PASSWORD_INVALIDATE) {
            return getString(R.string.ls_generic_notification_saving_error_android);
        } else if (error_code == DATE_NO_AVATAR_TO_CREATE) {
            return getString(R.string.ls_profile_text_delete_pic_new);
        } else if (error_code == ALREADY_BOUGHT_TOP_LIST) {
            return getString(R.string.ls_home_notification_toplist_confirmation);
        } else if (error_code == NO_APPROVED_AVATAR) {
            return getString(R.string.ls_home_notification_toplist_no_pic);
        } else if (error_code == SERVER_INTERNAL_ERROR) {
            return getString(R.string.ls_set_notification_question_error);
        }
        // This is the fallback for every code that has no branch above.
        return "";
    }

    /**
     * Returns null when neither source parses into an error with a positive code. When error.a and
     * its b bytes are non-null, their result always replaces the one from the message, even when
     * it is null. For example, a message holding error_code 20104 alongside a payload that is not
     * JSON yields null.
     */
    public static IWError fromServer(t error) {
        String message = error.getMessage();
        IWError iwError = null;
        if (!TextUtils.isEmpty(message)) {
            iwError = parseErrorMessage(message);
        }
        if (error.a != null && error.a.b != null) {
            String data;
            try {
                // The second argument is a charset name. If the name is unknown, the constructor
                // throws UnsupportedEncodingException and data becomes null.
                data = new String(error.a.b, d_2.a(error.a.c));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                data = null;
            }
            // This line runs even when data is null. parseErrorMessage then returns null, which
            // discards any error already parsed from the message.
            iwError = parseErrorMessage(data);
        }
        return iwError;
    }

    /**
     * optLong gives 0 when the key is missing or not numeric, so such bodies count as no error, as
     * do zero or negative codes.
     */
    public static boolean hasError(JSONObject jsonObject) {
        return jsonObject.optLong(ERROR_CODE_KEY) > 0;
    }

    /**
     * The JSON is parsed twice: first as a JSONObject to test error_code, then as the whole string
     * into IWBackendReturnError. An empty or null string gives null. Malformed JSON throws
     * JSONException, which is caught, so it also ends in null.
     */
    private static IWError parseErrorMessage(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                if (hasError(jsonObject)) {
                    return JsonUtils.fromJson(data, IWBackendReturnError.class);
                }
            }
        } catch (JSONException e) {
            f_2.a("should be system error");
        }
        return null;
    }

}
