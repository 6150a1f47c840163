/*
 * Fetches the profession list through the authenticated ApiClient and persists the response by
 * calling saveObject on a new IWUserProfession. Null is passed as the failure callback, so this
 * job adds no failure handling of its own.
 */
package com.landanex.dating.chat.job.system;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWUserProfession;
import com.landanex.dating.chat.paging.ApiClient;

public class SaveProfessionJob extends AuthenticatedApiJob {
    public SaveProfessionJob(Context context) {
        super(context);
    }

    @Override
    protected void execute(ApiClient client) {
        client.getProfessionList(iwUserProfession -> {
            new IWUserProfession().saveObject(iwUserProfession);
        }, null);
    }

}
