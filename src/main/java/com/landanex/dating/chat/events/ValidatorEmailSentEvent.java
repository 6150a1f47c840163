package com.landanex.dating.chat.events;

/**
 * Posted when the server has sent the validation e-mail again.
 */
public class ValidatorEmailSentEvent {
}
