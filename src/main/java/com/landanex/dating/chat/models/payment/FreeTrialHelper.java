/*
 * Declares an empty public class with no fields or methods.
 */
package com.landanex.dating.chat.models.payment;

public class FreeTrialHelper {
}
