/*
 * Holds one request's URL, headers and form parameters, and derives query strings, signed URLs and
 * the _sign value from them. setBodyParams flattens a nested JSON body into bracketed keys such as
 * filter[gender] or logs[0], sorting the object keys at each level. It records the result twice:
 * as an ordered list of pairs for queries and form fields, and as a plain key-value string that
 * generateSign signs with HMAC-SHA1. The signature is keyed by the bearer token from the headers,
 * so the headers and the body must both be in place before any signed output is read.
 */
package com.landanex.dating.chat.paging;

import android.text.TextUtils;

import com.landanex.dating.chat.BooleanFlags;
import com.landanex.dating.chat.utils.CryptoUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.MultipartUtility;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import d.s.a.f_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApiParams {
    private final String url;
    /**
     * Filled only through setBodyParams, in the sorted order. It is never cleared, so call
     * setBodyParams at most once per instance.
     */
    private List<SortedParameter> params = new ArrayList<>();
    private Map<String, String> headers = new HashMap<>();
    /**
     * Holds each key and value concatenated with no separators, so {"b":2,"a":1} gives "a1b2";
     * this string, not the query, is what gets signed.
     */
    private String body = "";

    public ApiParams(final String url) {
        this.url = url;
    }

    /**
     * Returns "" when there is no Authorization header, which switches generateSign to its
     * self-keyed form.
     */
    private String getBearerToken() {
        if (getHeaders() == null || getHeaders().isEmpty() || !getHeaders().containsKey("Authorization")) {
            return "";
        }

        // strip the "Bearer " prefix
        return getHeaders().get("Authorization").substring(7);
    }

    /**
     * Every pair ends with "&", so getSignedQuery reads like "a=1&b=x%20y&_sign=..." with _sign
     * last.
     */
    private String encodeParams() {
        StringBuilder query = new StringBuilder();
        if (ListUtils.isNotEmpty(this.params)) {
            for (SortedParameter entry : this.params) {
                query.append(urlEncode(entry.getKey()));
                query.append("=").append(urlEncode(entry.getValue())).append("&");
            }
        }
        return query.toString();
    }

    // Signs the URL without its first 25 characters plus the encoded body; the access token is the key when present.
    private String generateSign() {
        // urlEncode has already made these replacements, so this second round changes nothing.
        String postBodyStr = urlEncode(body).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        String sign = String.format("%s%s", getBaseUrl().substring(25), postBodyStr);
        String key = getBearerToken();
        if (!TextUtils.isEmpty(key)) {
            return CryptoUtils.hmacSha1Hex(sign, key);
        } else {
            // With no token, the key is the SHA-1 hex of the signed string itself.
            return CryptoUtils.hmacSha1Hex(sign, CryptoUtils.sha1Hex(sign));
        }
    }

    private String buildSignParam() {
        String signToken = "_sign=" + generateSign();
        if (BooleanFlags.FLAG_ALIAS_DISABLED) {
            signToken += "&_debug=";
        }
        return signToken;
    }

    public String getSignedQuery() {
        return encodeParams() + buildSignParam();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Builds a new HashMap on every call, so the parameter order is lost; ApiClient's upload adds
     * form fields from it.
     */
    public Map<String, String> getParamMap() {
        Map<String, String> map = new HashMap<>();
        if (ListUtils.isNotEmpty(this.params)) {
            for (SortedParameter p : this.params) {
                map.put(p.getKey(), p.getValue());
            }
        }
        return map;
    }

    /**
     * Drops the trailing "&", so the pairs a=1 and b=2 give "<base>?a=1&b=2"; with no params the
     * result is the base URL unchanged.
     */
    public String getUrlWithParams() {
        StringBuilder url = new StringBuilder(getBaseUrl());
        String preparedUrl = url.toString();
        if (ListUtils.isNotEmpty(this.params)) {
            url.append("?");
            for (SortedParameter parameter : this.params) {
                String value = parameter.getValue();
                url.append(urlEncode(parameter.getKey()))
                        .append("=").append(urlEncode(value)).append("&");
            }
            preparedUrl = url.substring(0, url.length() - 1);
        }
        return preparedUrl;
    }

    public String getBaseUrl() {
        return this.url;
    }

    /**
     * ApiClient.isRequestCancelled uses this string as a lookup key, so it must be built the same
     * way every time.
     */
    public String getSignedUrl() {
        String url = getUrlWithParams();
        return appendSign(url);
    }

    public boolean isEmpty2() {
        return this.params.isEmpty();
    }

    /**
     * Picks "?" or "&" depending on whether params exist, matching getUrlWithParams; the hex
     * signature needs no encoding.
     */
    private String appendSign(String url) {
        String signToken = generateSign();

        if (isEmpty2()) {
            url += "?";
        } else {
            url += "&";
        }

        url += "_sign=" + signToken;

        if (BooleanFlags.FLAG_ALIAS_DISABLED) {
            url += "&_debug=";
        }

        return url;
    }

    /**
     * URLEncoder form-encodes a space as "+", which is turned into "%20", and "*" and "%7E" are
     * adjusted too, so "a b*~" becomes "a%20b%2A~". An encoding failure is logged and yields "".
     */
    private String urlEncode(String raw) {
        try {
            return URLEncoder.encode(raw, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException exception) {
            f_2.b(("APIParams urlEncode error! "));
            return "";
        }
    }

    /**
     * An IOException from adding the field is only printed, and the upload continues.
     */
    public void signRequest(final MultipartUtility multipartUtility) {
        try {
            multipartUtility.addFormField("_sign", generateSign());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putHeader(final String key, final String value) {
        this.headers.put(key, value);
    }

    /**
     * Replaces the body but appends to params, which is why setBodyParams is called only once.
     */
    public void setBodyParams(final JsonObject params) {
        StringBuilder reusableBodyText = new StringBuilder();
        this.flattenParams(params, "", reusableBodyText);
        this.body = reusableBodyText.toString();
    }

    /**
     * Sorts each object's keys with String.compareTo, so uppercase keys come before lowercase
     * ones, then recurses with the bracketed prefix for nested keys.
     */
    private void flattenParams(JsonObject rootParams, String prefix, StringBuilder reusableBodyText) {
        List<ParamEntry> paramValues = new ArrayList<>();
        for (Iterator<Map.Entry<String, JsonElement>> iterator = rootParams.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, JsonElement> e = iterator.next();
            String k = e.getKey();
            JsonElement v = e.getValue();
            paramValues.add(new ParamEntry(k, v));
        }
        Collections.sort(paramValues, new Comparator<ParamEntry>() {
            @Override
            public int compare(ParamEntry lhs, ParamEntry rhs) {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        });
        for (ParamEntry paramValue : paramValues) {
            appendParam(prefix, paramValue.getKey(), paramValue.getValue(), reusableBodyText);
        }
    }

    /**
     * Elements keep their array order, keyed by their index as text; an empty array adds no
     * parameter.
     */
    private void flattenArray(JsonArray rootArray, String prefix, StringBuilder reusableBodyText) {
        for (int i = 0; i < rootArray.size(); i++) {
            appendParam(prefix, String.valueOf(i), rootArray.get(i), reusableBodyText);
        }
    }

    /**
     * The prefix wraps the key, so "filter" and "gender" make "filter[gender]". Primitives are
     * stored as text in both the body string and params, so 1 becomes "1".
     */
    private void appendParam(String prefix, String key, JsonElement value, StringBuilder reusableBodyText) {
        if (!TextUtils.isEmpty(prefix)) {
            key = prefix + "[" + key + "]";
        }
        if (value.isJsonObject()) {
            flattenParams((JsonObject) value, key, reusableBodyText);
        } else if (value.isJsonArray()) {
            flattenArray(value.getAsJsonArray(), key, reusableBodyText);
        } else {
            reusableBodyText.append(key).append(value.getAsString());
            params.add(new SortedParameter(key, value.getAsString()));
        }
    }

    /**
     * An immutable key/value pair, kept in the order the flattening produced.
     */
    private static final class SortedParameter {
        private final String key;
        private final String value;

        public SortedParameter(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "SortedParameters{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Holds one key and its JSON value only while a level of the body is being sorted.
     */
    private static class ParamEntry {

        private String key;
        private JsonElement value;

        public ParamEntry(String key, JsonElement value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public JsonElement getValue() {
            return value;
        }
    }
}
