/*
 * Single-method callback with no arguments and no result, for a plain action.
 */
package com.landanex.dating.chat.adapters.viewholders;

public interface Callback {
    void onAction();
}
