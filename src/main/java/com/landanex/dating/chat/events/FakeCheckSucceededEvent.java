package com.landanex.dating.chat.events;

/**
 * Posted when the server reports that the fake check (real-shot photo) was accepted.
 */
public class FakeCheckSucceededEvent {
}
