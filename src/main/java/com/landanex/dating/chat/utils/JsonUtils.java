/*
 * Converts between JSON and objects with Gson. fromJson and toJson use a plain Gson from newGson.
 * createGson returns a separate instance whose adapters read Timestamp fields as Unix seconds and
 * Date fields as UTC "yyyy-MM-dd HH:mm:ss" text, so only callers that use createGson get those
 * conversions.
 */
package com.landanex.dating.chat.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;

public final class JsonUtils {

    /**
     * Returns null for null or empty input, and when parsing throws JsonSyntaxException.
     */
    public static <T> T fromJson(final String jsonStr, final Class<T> returnEntityClass) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return newGson().fromJson(jsonStr, returnEntityClass);
            } catch (JsonSyntaxException e) {
                d.s.a.f_2.b("ParseUtils can't parse : " + jsonStr);
            }
        }

        return null;
    }

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Timestamp.class, new TimestampAdapter());
        builder.registerTypeAdapter(Date.class, new DateAdapter());

        return builder.create();
    }

    public static String toJson(Object object) {
        Gson gson = newGson();

        return gson.toJson(object);
    }

    private static Gson newGson() {
        return new Gson();
    }

    private static class TimestampAdapter implements JsonDeserializer<Timestamp> {

        @Override
        public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Converts seconds to milliseconds, so "1500000000" becomes 1500000000000 ms.
            // Non-numeric text throws NumberFormatException.
            long ts = Long.parseLong(json.getAsString());
            return new Timestamp(ts * 1000);
        }

    }

    private static class DateAdapter implements JsonDeserializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Returns null instead of throwing when the text does not match the pattern, so such
            // fields deserialize as null.
            return DateUtils.parseServerTime(json.getAsString(), "yyyy-MM-dd HH:mm:ss");
        }

    }

}
