/*
 * Defines Boolean constants in two chains of aliases: ENABLED, DEBUG and TEST resolve to true;
 * DISABLED and PROD resolve to false.
 */
package com.landanex.dating.chat;

public final class BooleanFlags {
  public static final Boolean ENABLED = true;

  public static final Boolean DISABLED = false;

  public static final Boolean FLAG_ALIAS_ENABLED = ENABLED;

  /**
   * Reaches true through FLAG_ALIAS_ENABLED, and TEST below reaches it through this one.
   */
  public static final Boolean FLAG_ALIAS_DEBUG = FLAG_ALIAS_ENABLED;

  public static final Boolean FLAG_ALIAS_DISABLED = DISABLED;

  public static final Boolean FLAG_ALIAS_PROD = FLAG_ALIAS_DISABLED;

  public static final Boolean FLAG_ALIAS_TEST = FLAG_ALIAS_DEBUG;
}
