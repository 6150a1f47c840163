/*
 * Wraps a new ChatTaskItem in SingleBillingItemList, has it handle this activity and then finishes
 * right away, without setting any content view.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.os.Bundle;

import com.landanex.dating.chat.ChatTaskItem;

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingleBillingItemList taskItem = new SingleBillingItemList(new ChatTaskItem());
        taskItem.handle(this);
        finish();
    }
}
