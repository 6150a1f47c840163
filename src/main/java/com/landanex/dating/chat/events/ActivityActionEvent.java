package com.landanex.dating.chat.events;

/**
 * Asks the resumed activity to run its pending activity action; carries no data.
 */
public class ActivityActionEvent {
}
