package com.landanex.dating.chat.models;

import java.io.Serializable;

/**
 * One vote category of an account, as sent by the server.
 */
public class IWVoteCategory implements Serializable {
}
