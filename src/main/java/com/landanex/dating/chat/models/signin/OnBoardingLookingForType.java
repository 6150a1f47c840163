/*
 * Source-retained annotation holding int codes 1 to 7 for which genders are sought: each single
 * gender, each pair, or all three.
 */
package com.landanex.dating.chat.models.signin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OnBoardingLookingForType {

    final int MALE_ONLY = 1;
    final int FEMALE_ONLY = 2;
    final int NON_BINARY_ONLY = 3;
    final int FEMALE_OR_MALE = 4;
    final int FEMALE_OR_NON_BINARY = 5;
    final int MALE_OR_NON_BINARY = 6;
    final int ALL_3 = 7;
}
