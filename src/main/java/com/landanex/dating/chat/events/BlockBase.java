package com.landanex.dating.chat.events;

/**
 *
 * An empty marker class which holds no data
 *
 */

public class BlockBase {

}
