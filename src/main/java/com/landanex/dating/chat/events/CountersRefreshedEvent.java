package com.landanex.dating.chat.events;

/**
 * Posted after the server credited the Facebook share; carries no data.
 */
public class CountersRefreshedEvent {
}
