/*
 * Single-method callback that receives a success result of type T.
 */
package com.landanex.dating.chat.request.callback;

public interface SuccessCallback<T> {
    void onSuccess(T success);
}
