package com.landanex.dating.chat;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The factory class for the http client.
 */
public class HttpClientFactory {

  /**
   * Creates a new http client builder with 30 second timeouts.
   */
  private static OkHttpClient.Builder newClientBuilder() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
    builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
    builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
    return builder;
  }

  /**
   * Creates a http client instance.
   */
  public static OkHttpClient createClient() {
    return newClientBuilder().build();
  }

}
