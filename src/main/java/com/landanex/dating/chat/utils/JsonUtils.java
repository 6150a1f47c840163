package com.landanex.dating.chat.utils;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;

public final class JsonUtils {

    /**
     * Returns null for null or empty input, and when parsing throws d.m.e.t.
     */
    public static <T> T fromJson(final String jsonStr, final Class<T> returnEntityClass) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return newGson().a(jsonStr, returnEntityClass);
            } catch (d.m.e.t e) {
                d.s.a.f_2.b("ParseUtils can't parse : " + jsonStr);
            }
        }

        return null;
    }

    public static d.m.e.f_2 createGson() {
        d.m.e.g_2 builder = new d.m.e.g_2();
        builder.a(Timestamp.class, new TimestampAdapter());
        builder.a(Date.class, new DateAdapter());

        return builder.a();
    }

    public static String toJson(Object object) {
        d.m.e.f_2 gson = newGson();

        return gson.a(object);
    }

    private static d.m.e.f_2 newGson() {
        return new d.m.e.f_2();
    }

    private static class TimestampAdapter implements d.m.e.k_2<Timestamp> {

        @Override
        public Timestamp a(d.m.e.l_2 json, Type typeOfT, d.m.e.j_2 context) throws d.m.e.p {
            // The value is taken as seconds, so "1500" becomes 1,500,000 ms. Non-numeric text
            // throws NumberFormatException.
            long ts = Long.parseLong(json.h());
            return new Timestamp(ts * 1000);
        }

    }

    private static class DateAdapter implements d.m.e.k_2<Date> {

        @Override
        public Date a(d.m.e.l_2 json, Type typeOfT, d.m.e.j_2 context) throws d.m.e.p {
            // Read as UTC with "yyyy-MM-dd HH:mm:ss". Unparsable text yields null.
            return DateUtils.parseServerTime(json.h(), "yyyy-MM-dd HH:mm:ss");
        }

    }

}
