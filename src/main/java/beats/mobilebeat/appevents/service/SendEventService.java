/*
 * Retrofit interface for the event upload. The URL is passed on each call through @Url, and the
 * batch travels as a URL-encoded form field. Gson reads the reply body into EventResult.
 */
package beats.mobilebeat.appevents.service;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The events endpoint: one signed batch (a JWT) per request, form field "jwt".
 */
public interface SendEventService {

    @FormUrlEncoded
    @POST
    Call<EventResult> sendLog(@Url String endpoint, @Field("jwt") String events);

    /**
     * Gson fills these fields from the reply's JSON keys; a missing key leaves false or 0.
     */
    class EventResult {
        @SerializedName("success")
        private boolean success;
        @SerializedName("received")
        private int received;

        public boolean isSuccess() {
            return success;
        }

        public int getReceived() {
            return received;
        }

        @Override
        public String toString() {
            return "EventResult{success=" + success + ", received=" + received + '}';
        }
    }
}
