/*
 * Wipes local account state on logout. It resets saved preference flags, clears the stored profile
 * and quiz category, empties the chat, community, top-list and quiz-question stores, drops both
 * saved search conditions and logs out of the Facebook SDK. Only then does it post a LogoutEvent
 * carrying the requested action. The job is tagged with the logout group, so cancelApiJobs, which
 * targets only the API job group, does not cancel it.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.app.events.LogoutEvent;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatMessageStatusDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.dao.IWCommunityListDaoWrapper;
import com.landanex.dating.chat.dao.IWQuizQuestionDaoWrapper;
import com.landanex.dating.chat.dao.IWTopListDaoWrapper;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.LogoutAction;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.f.a.a.o_2;
import d.m.g.e_2;

import de.greenrobot.event.EventBus;

public class ClearAllDataJob extends ContextJob {

    private LogoutAction logoutAction;

    public ClearAllDataJob(LogoutAction logoutAction, Context context) {
        super(createParams(), context);
        this.logoutAction = logoutAction;
    }

    private static o_2 createParams() {
        o_2 params = new o_2(100);
        params.a(new String[]{"logout_group"});

        return params;
    }

    @Override
    public void l() {
        e_2.y.clear();
        // The first-entrance intro flag is overwritten with null, while the unlock,
        // token-processed and access flags are written as false.
        SharedPrefs.put(IWApplication.getInstance(), "SHOWED_FIRST_ENTRANCE_QUESTION_INTRO", null);
        SharedPrefs.put(IWApplication.getInstance(), "CHAT_FIRST_UNLOCK", false);
        SharedPrefs.put(IWApplication.getInstance(), "CHAT_FIRST_UNLOCK_BY_CONVERSATION_CREDIT", false);
        SharedPrefs.put(IWApplication.getInstance(), "FCM_TOKEN_PROCESSED", false);
        SharedPrefs.put(IWApplication.getInstance(), "HAS_DATE_MANAGER_ACCESS", false);
        // Each notification setting is written as 1 rather than removed.
        SharedPrefs.put(IWApplication.getInstance(), "notification_setting_message", 1);
        SharedPrefs.put(IWApplication.getInstance(), "notification_setting_crushes", 1);
        SharedPrefs.put(IWApplication.getInstance(), "notification_setting_votes", 1);
        SharedPrefs.put(IWApplication.getInstance(), "notification_setting_visitors", 1);
        SharedPrefs.put(IWApplication.getInstance(), "notification_setting_people_nearby", 1);
        // A new, empty IWMyProfile is created only to call clearObject on it; IWQuizCategory below
        // is cleared the same way.
        IWMyProfile myProfile = new IWMyProfile();
        myProfile.clearObject();
        IWChatThreadDaoWrapper.getInstance().deleteAll();
        // Messages and message statuses use detachAll, while threads, users and community lists
        // use deleteAll.
        IWChatMessageDaoWrapper.getInstance().detachAll();
        IWChatUserDaoWrapper.getInstance().deleteAll();
        IWChatMessageStatusDaoWrapper.getInstance().detachAll();
        IWQuizCategory quizCategory = new IWQuizCategory();
        quizCategory.clearObject();
        IWCommunityListDaoWrapper.getInstance().deleteAll();
        IWTopListDaoWrapper.getInstance().clear();
        IWQuizQuestionDaoWrapper.getInstance().clearAll();
        IWSearchUserCondition.clearSavedCondition("IWSearchUserCondition");
        IWSearchUserCondition.clearSavedCondition("IWSearchUserCondition_DATES");
        LoginManager.getInstance().logOut();

        // Posted last, so subscribers that react to the logout run after local data has been
        // cleared.
        EventBus.getDefault().post(new LogoutEvent(this.logoutAction));
    }
}
