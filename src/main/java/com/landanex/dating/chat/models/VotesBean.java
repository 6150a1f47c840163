package com.landanex.dating.chat.models;

import java.io.Serializable;

/**
 * The votes block of a user entry, as sent by the server.
 */
public class VotesBean implements Serializable {
}
