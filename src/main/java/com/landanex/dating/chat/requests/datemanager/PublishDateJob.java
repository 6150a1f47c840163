/*
 * Sends the create-date form to the server as one request. Its fields are read from the
 * CreateDateObject at execution time, so changes made to the object before the job runs are
 * included. Success posts DatesCreatedEvent with the server's result. Any failure is wrapped in
 * JobErrorEvent on the same EventBus, so the form screen handles both outcomes through
 * subscriptions instead of a callback.
 */
package com.landanex.dating.chat.requests.datemanager;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.events.datemanager.DatesCreatedEvent;
import com.landanex.dating.chat.events.datemanager.JobErrorEvent;
import com.landanex.dating.chat.fragments.datemanager.DateCreateFragment;
import com.landanex.dating.chat.models.datemanager.IWCreateDateResult;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

/**
 * Publishes a new date from the create form. Success posts DatesCreatedEvent with the dates I can
 * still create; an error posts JobErrorEvent so the form can be sent again.
 */
public class PublishDateJob extends AuthenticatedApiJob {
    private final DateCreateFragment.CreateDateObject createDate;

    public PublishDateJob(Context context, DateCreateFragment.CreateDateObject createDate) {
        super(context);
        this.createDate = createDate;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // The arguments are positional. Their order must match `createDate`'s parameter list, or
        // title, description, place and coordinates get swapped silently.
        apiClient.createDate(createDate.getDateTitle(),
                createDate.getDateDesc(),
                createDate.getDateCreateTimeISO8601(),
                createDate.getLocation(),
                createDate.getCity(),
                createDate.getLat(),
                createDate.getLon(),
                createDate.getCoverImagePublicId(),
                createDate.getUuid(),
                (IWCreateDateResult result) -> EventBus.getDefault().post(new DatesCreatedEvent(result)),
                createCallbackWithListener(false, error -> EventBus.getDefault().post(new JobErrorEvent(error))));
    }
}
