package com.landanex.dating.chat.o.time;

/**
 *
 * An empty marker class which holds no data
 *
 */

public class TimeBase {

}
