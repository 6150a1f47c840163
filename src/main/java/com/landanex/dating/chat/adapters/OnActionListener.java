/*
 * A callback with no arguments and no return value.
 */
package com.landanex.dating.chat.adapters;

public interface OnActionListener {
    void onAction();
}
