/*
 * Holds a fixed-size raw List of four Facebook read-permission names.
 */
package com.landanex.dating.chat;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {
  public static final List READ_PERMISSIONS =
      Arrays.asList(
          "public_profile", "email", "user_birthday", "user_photos");
}
