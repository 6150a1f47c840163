package com.landanex.dating.chat;

import java.util.concurrent.TimeUnit;

import m.x;

/**
 * The factory class for the http client.
 */
public class HttpClientFactory {

  /**
   * Creates a new http client builder with 30 second timeouts.
   */
  private static x.b_2 newClientBuilder() {
    x.b_2 builder = new x.b_2();
    builder.a(30000L, TimeUnit.MILLISECONDS);
    builder.b(30000L, TimeUnit.MILLISECONDS);
    builder.c(30000L, TimeUnit.MILLISECONDS);
    return builder;
  }

  /**
   * Creates a http client instance.
   */
  public static x createClient() {
    return newClientBuilder().a();
  }

}
