package com.landanex.dating.chat.events;

/**
 * Posted when the server reports that the fake check (real-shot photo) was rejected.
 */
public class FakeCheckFailedEvent {
}
