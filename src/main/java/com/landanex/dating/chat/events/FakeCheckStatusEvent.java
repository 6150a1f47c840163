/*
 * Holds the raw status int unchanged. Codes other than 1, 20022 and 20023 are not filtered here
 * and reach subscribers as given.
 */
package com.landanex.dating.chat.events;

/**
 * Posted when a request answers with a fake-check status code (1 accepted, 20022 under review,
 * 20023 rejected). The code is also stored in FakeCheckManager before this is posted.
 */
public class FakeCheckStatusEvent {
    private final int status;

    public FakeCheckStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
