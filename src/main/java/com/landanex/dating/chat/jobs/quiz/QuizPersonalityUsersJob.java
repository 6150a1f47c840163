/*
 * Loads one page of users for a personality id, using the caller's PageListParams, and posts them
 * with the personality string as a UsersLoadedEvent. Errors go straight to the caller's o_2.a_2
 * listener without wrapping.
 */
package com.landanex.dating.chat.jobs.quiz;

import android.content.Context;

import com.landanex.dating.chat.app.events.avatar.UsersLoadedEvent;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWQuizPersonality;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;

import d.m.g.o_2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class QuizPersonalityUsersJob extends AuthenticatedApiJob {

    private String personalityId;
    private PageListParams request;
    private o_2.a_2 callback;

    public QuizPersonalityUsersJob(Context context, String personalityId,
                                   PageListParams request, o_2.a_2 callback) {
        super(context);
        this.personalityId = personalityId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient api) {
        api.getEditorialPersonality(personalityId,
                request,
                (o_2.b_2<IWQuizPersonality>) response -> {
                    ArrayList<UsersEntity> list = response.getUsers();
                    String personality = response.getPersonality();

                    // The list and personality are posted as returned, with no null or empty
                    // check, so subscribers must handle both.
                    EventBus.getDefault().post(new UsersLoadedEvent(list,
                            personality));
                }, callback);
    }
}
