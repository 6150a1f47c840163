/*
 * Fetches the signed-in user's profile for the device's default time zone ID, stores it along with
 * its first-entrance quiz questions, and then notifies the success listener. A null profile, a
 * profile with no account, or a failed request goes to the error listener instead. The parent job
 * runs the token check and any refresh before execute is called.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.dao.IWQuizQuestionDaoWrapper;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;

import d.s.a.f_2;

import java.util.TimeZone;

public class AccountLoadJob extends AuthenticatedApiJob {

    private SuccessCallback successListener;
    private ResultCallback errorListener;

    /**
     * With this constructor errorListener stays null, so failures reach only the shared error
     * callback and no caller listener.
     */
    public AccountLoadJob(SuccessCallback<IWMyProfile> successListener, Context context) {
        super(context);
        this.successListener = successListener;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.getMyProfile(TimeZone.getDefault().getID(), myProfile ->
        {
            // The profile and its account must both be present before anything is saved.
            if (myProfile != null && myProfile.getAccount() != null) {
                myProfile.saveObject(myProfile);
                IWQuizQuestionDaoWrapper instance = IWQuizQuestionDaoWrapper.getInstance();
                instance.saveQuestions(myProfile.getQuizFirstEntranceList());

                if (successListener != null){
                    successListener.onSuccess(myProfile);
                }
            }
            else{
                f_2.b("Get account return null !");

                if (errorListener != null){
                    errorListener.accept(null);
                }
            }
        }, this.createCallbackWithListener(false, error -> {
            // On a request failure the error listener gets null rather than the error, the same as
            // the null-profile branch, and useMultipleErrors is false for this call.
            if (errorListener != null){
                errorListener.accept(null);
            }
        }));
    }

    public AccountLoadJob(SuccessCallback<IWMyProfile> successListener, ResultCallback<Void> errorListener, Context context) {
        super(context);
        this.successListener = successListener;
        this.errorListener = errorListener;
    }
}
