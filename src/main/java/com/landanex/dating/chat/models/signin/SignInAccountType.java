/*
 * Source-retained annotation grouping int codes for the sign-in account kinds: Google 1, Facebook
 * 2, email 3.
 */
package com.landanex.dating.chat.models.signin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SignInAccountType {
    final int GOOGLE = 1;
    final int FACEBOOK = 2;
    final int EMAIL = 3;
}
