package com.landanex.dating.chat.paging;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWBackendReturnError;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.system.SystemConfigHelper;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.MultipartUtility;
import com.landanex.dating.chat.utils.image.PhotoHelper;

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

public class ApiClient {
    private final Context context;
    private static volatile n_2 requestQueue;


    public ApiClient(final Context context) {
        this.context = context;
    }

    public static synchronized n_2 getRequestQueue() {
        if (requestQueue == null) {
            synchronized (BackendApi.class) {
                if (requestQueue == null) {
                    requestQueue = j_2.a(new h_2(com.landanex.dating.chat.HttpClientFactory.createClient()));
                }
            }
        }
        return requestQueue;
    }

    public <T> void sendRequest(final int method, final ApiParams params, final Type type, o_2.b_2<T> listener, o_2.a_2 errorListener, Object tag) {
        sendRequest(method, params, type, m_2.c_2.NORMAL, listener, errorListener, tag);
    }

    public <T> void sendRequest(final int method, final ApiParams params, final Type type, final m_2.c_2 priority, o_2.b_2<T> listener, o_2.a_2 errorListener, Object tag) {
        e_2 request = buildRequest(method, params, type, priority, listener, errorListener, tag);
        getRequestQueue().a(request);
    }

    public ApiParams createParams(final String url) {
        ApiParams params = newParams(url);
        addAuthHeader(params, "");
        return params;
    }

    public ApiParams newParams(final String url) {
        return new ApiParams(url);
    }

    private void addAuthHeader(final ApiParams params, final String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            params.putHeader("Authorization", "Bearer " + accessToken);
        }

        addCommonHeaders(params);
    }

    private <T> e_2 buildRequest(final int method, final ApiParams params, final Type type, final m_2.c_2 priority, o_2.b_2<T> listener, o_2.a_2 errorListener, Object tag) {
        e_2 request = e_2.a(method,
                type, params, true, listener, errorListener);
        request.a(new c_2(30000, 0, 1.0F));
        request.a(priority);
        request.b(tag);
        return request;
    }

    public static String getPicErrorMessage(final Context context) {
        return context.getString(R.string.ls_reg_notification_pic_error);
    }

    private void doUploadFile(ApiParams params, String name, String path, final ResponseCallback callback) {
        File imageFile = null;
        byte[] imageBytes = null;
        int statusCode = 0;

        try {
            imageFile = new File(path);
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

                params.signRequest(multipart);
                multipart.addFilePart(name, imageFile.getName(), imageBytes);

                String result = multipart.finish();

                statusCode = multipart.getResponseCode();

                if (!TextUtils.isEmpty(result)) {
                    boolean hasError = IWBackendReturnError.hasError(new JSONObject(result));
                    if (hasError) {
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
                }
            } catch (Exception e) {
                f_2.b("upload file error , exception : " + Log.getStackTraceString(e));
                callback.onError(getPicErrorMessage(context));
            }

        } else {
            callback.onError(getPicErrorMessage(context));
        }
    }

    private byte[] compressImage(String file) {
        return PhotoHelper.compressToJpeg(file, SystemConfigHelper.getCompressImageWidth(context), SystemConfigHelper.getCompressImageHeight(context), SystemConfigHelper.getCompressImageQuality(context));
    }

    public void uploadFile(final ApiParams params, final String name, final String path, final ResponseCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> doUploadFile(params, name, path, callback)).start();
        } else {
            doUploadFile(params, name, path, callback);
        }
    }

    private String getLocale() {
        return AppUtils.getCurrentLocale().toString();
    }

    private void addCommonHeaders(ApiParams params) {
        params.putHeader("Os-Version", AppUtils.getAndroidVersion());
        params.putHeader("App-Version", AppUtils.getAppVersion());
        params.putHeader("Accept-Language", getLocale());
        params.putHeader("Locale", getLocale());
        params.putHeader("User-Agent", AppUtils.formatUs("%s/%s (%s; %s; %s)", context.getString(R.string.app_name), "4.8.4", Build.MODEL, AppUtils.getAndroidVersion(), getLocale()));
    }

    public boolean isRequestCancelled(final ApiParams params) {
        return e_2.y.containsKey(params.getSignedUrl()) && e_2.y.get(params.getSignedUrl());
    }

    public ApiParams newAuthorizedParams(final String url) {
        ApiParams params = newParams(url);
        IWAccessToken saved = IWAccessToken.getSaved(context);
        if (saved != null) {
            addAuthHeader(params, saved.getAccess_token());
        }
        return params;
    }

    public void cancelRequests(Object tag) {
        getRequestQueue().a(tag);
    }
}
