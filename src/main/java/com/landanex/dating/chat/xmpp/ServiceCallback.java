/*
 * Receives connection state changes pushed by the XMPP service as int codes.
 */
package com.landanex.dating.chat.xmpp;

public interface ServiceCallback {
    void onStateChanged(int state);
}
