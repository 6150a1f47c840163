/*
 * Loads the quiz categories for one category id, converts them into IWQuizCategory entities and
 * posts them on the default EventBus inside a QuizCategoryHolder. Errors go to the caller's
 * JobErrorCallback through createCallbackWithListener, called with false as its first argument.
 */
package com.landanex.dating.chat.jobs.quiz;

import android.content.Context;

import com.landanex.dating.chat.app.events.avatar.QuizCategoryHolder;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IwQuizHelper;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.List;

public class QuizCategoryJob extends AuthenticatedApiJob {

    private final BaseApiJob.JobErrorCallback callback;
    private final long categoryId;

    public QuizCategoryJob(long categoryId, Context context,
                           BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient api) {
        api.getQuizCategories(categoryId, response -> {
            List<IWQuizCategory.Entity> entities = IwQuizHelper
                    .getMyQuizCategoryEntityList(response);

            // The converted list is written back into the response, but only the holder built from
            // the same list is posted.
            response.setEntityList(entities);
            QuizCategoryHolder holder = new QuizCategoryHolder(entities);
            EventBus.getDefault().post(holder);
        }, createCallbackWithListener(false, callback));
    }
}
