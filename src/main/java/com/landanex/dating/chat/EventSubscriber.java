package com.landanex.dating.chat;

/** Marks a screen that receives events from the event bus. */
public interface EventSubscriber {}
