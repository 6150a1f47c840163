/*
 * Configures its superclass with three arguments: an unmodifiable two-entry list whose entries
 * both refer to SplashActivity, a one-element string array passed to d.a.a.i.c_2.a, and an empty
 * set.
 */
package com.landanex.dating.chat;

import com.landanex.dating.chat.activities.SplashActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class ChatTaskItem extends d.a.a.b_2 {

  public ChatTaskItem() {
    super(
        Collections.unmodifiableList(
            Arrays.asList(
                new d.a.a.c_2(defaultName(), d.a.a.c_2.a_2.CLASS, SplashActivity.class, null),
                new d.a.a.c_2(defaultName(), d.a.a.c_2.a_2.CLASS, SplashActivity.class, null))),
        d.a.a.i.c_2.a(new String[] {defaultName()}),
        new HashSet<>(Arrays.asList(new String[0])));
  }

  /**
   * Supplies every name slot above, so changing it here changes all three uses.
   */
  private static String defaultName() {
    return "";
  }
}
