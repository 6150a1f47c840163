/*
 * Loads one page of blocked users via ApiClient.getBlockedUsers. It posts the returned blocks as a
 * BlockedUsersHolder on the default EventBus, paired with the same PageListParams, and errors go
 * through createDefaultCallback.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.models.IWBlockUserList;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.events.BlockedUsersHolder;

import de.greenrobot.event.EventBus;

public class LoadBlockListJob extends AuthenticatedApiJob {

    private final PageListParams params;

    public LoadBlockListJob(PageListParams params, Context context) {
        super(context);
        this.params = params;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.getBlockedUsers(this.params, loadSavedToken(),
                (IWBlockUserList iwBlockUserList) -> EventBus.getDefault().post(new BlockedUsersHolder(this.params, iwBlockUserList.getBlocks())), createDefaultCallback());
    }

    /**
     * Always false here; execute passes this value to getBlockedUsers, and a subclass can override
     * it to change that argument.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
