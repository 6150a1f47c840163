/*
 * Static helper that builds a new OkHttp client and a new Retrofit instance on every call, with
 * nothing shared between calls, and returns a proxy for the given interface.
 */
package beats.mobilebeat.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the SDK's Retrofit services over OkHttp, reading JSON replies with Gson.
 */
public final class HttpClientService {
    private HttpClientService() {
    }

    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        // Allows 30 seconds to connect and 30 seconds between reads of the reply; a slower server
        // makes the call fail.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
