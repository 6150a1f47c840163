/*
 * Two callbacks for a selected state and a cleared state.
 */
package com.landanex.dating.chat.fragments;

public interface ChatCallbacks {

    void onSelected();

    void onCleared();
}
