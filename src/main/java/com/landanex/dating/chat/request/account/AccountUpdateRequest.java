/*
 * Updates one part of the user's account on the server, chosen by action: 1 nickname, 2
 * vote-for-me, 3 interviews, 4 hashtags, 5 profile body. All five actions share one success
 * callback, which saves the returned profile when it has an account and posts a ProfileErrorHolder
 * with that profile. They also share one error callback, which posts a ProfileErrorHolder with
 * null.
 */
package com.landanex.dating.chat.request.account;

import android.content.Context;

import com.landanex.dating.chat.events.ProfileErrorHolder;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;

import d.m.g.o_2;

import de.greenrobot.event.EventBus;

public class AccountUpdateRequest extends AuthenticatedApiJob {
    private int action;
    private o_2.b_2<IWMyProfile> profileCallback = (IWMyProfile myProfile) -> {
        if (myProfile != null && myProfile.getAccount() != null) {
            myProfile.saveObject(myProfile);
        }
        // The holder is posted even for a null profile, so subscribers get the same event type on
        // success and failure and must check its content.
        EventBus.getDefault().post(new ProfileErrorHolder(myProfile));
    };
    private o_2.a_2 errorCallback = createCallbackWithListener((IWError errorListener) -> EventBus.getDefault().post( new ProfileErrorHolder(null)));

    IWMyProfile.AccountEntity account;

    public AccountUpdateRequest(IWMyProfile.AccountEntity account, int action, Context context) {
        super(context);
        this.account = account;
        this.action = action;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Any action other than 1 to 5 makes no call and posts no event.
        switch (action) {
            case 1: {
                apiClient.updateNickname(account, profileCallback, errorCallback);
            }
            break;

            case 2: {
                apiClient.updateVoteForMe(account, profileCallback, errorCallback);
            }
            break;

            case 3: {
                apiClient.updateInterviews(account, profileCallback, errorCallback);
            }
            break;
            case 4: {
                apiClient.updateHashTags(account, profileCallback, errorCallback);
            }
            break;

            case 5: {
                apiClient.updateProfileBody(account, profileCallback, errorCallback);
            }
            break;

        }
    }

}
