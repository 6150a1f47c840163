/*
 * Declares a getCount accessor typed to return an int.
 */
package com.landanex.dating.chat.app.events;

public class IntProvider {
    public int getCount(){ throw null;}
}
