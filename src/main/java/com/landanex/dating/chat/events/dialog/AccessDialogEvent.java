package com.landanex.dating.chat.events.dialog;

/**
 * Asks the resumed activity to show the access dialog.
 */
public class AccessDialogEvent {
}
