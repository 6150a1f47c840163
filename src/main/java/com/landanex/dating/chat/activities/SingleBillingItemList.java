/*
 * Wraps exactly one ChatTaskItem in a one-element list and passes it to the a_2 constructor.
 */
package com.landanex.dating.chat.activities;

import com.landanex.dating.chat.ChatTaskItem;

import d.a.a.a_2;

import java.util.Arrays;

public final class SingleBillingItemList extends a_2 {

    public SingleBillingItemList(ChatTaskItem taskItem) {
        super(Arrays.asList(taskItem));
    }
}
