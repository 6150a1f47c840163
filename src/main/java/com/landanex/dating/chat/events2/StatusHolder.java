/*
 * Declares the two status values, TRIGGERED and COMPLETE, through the nested Status enum.
 */
package com.landanex.dating.chat.events2;

public class StatusHolder {
    public enum Status {TRIGGERED, COMPLETE}

    public Status getStatus() {
        throw null;
    }
}
