/*
 * Single-method callback that accepts a value of type T.
 */
package com.landanex.dating.chat.request.callback;

public interface ResultCallback<T> {

    void accept(T t);
}
