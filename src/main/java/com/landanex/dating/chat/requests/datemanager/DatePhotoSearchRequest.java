/*
 * Runs one search request for a term and page number. The result is posted on the default
 * EventBus. Errors go only to the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.requests.datemanager;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.events.datemanager.PhotoSearchResultEvent;
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

/**
 * Searches the stock photo provider for date cover photos and posts the page as
 * PhotoSearchResultEvent.
 */
public class DatePhotoSearchRequest extends AuthenticatedApiJob {
    private final String searchTerm;
    /**
     * Passed through unchanged. The page numbering is whatever `searchDatePhotos` expects.
     */
    private final int page;
    private final BaseApiJob.JobErrorCallback callback;

    public DatePhotoSearchRequest(Context context, String searchTerm, int page, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.searchTerm = searchTerm;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Each page arrives as a separate event. Subscribers appending results must tell pages
        // apart themselves.
        apiClient.searchDatePhotos(searchTerm, page, (IWDatePhotoSearchModel result) ->
                EventBus.getDefault().post(new PhotoSearchResultEvent(result)),
                createCallbackWithListener(false, callback));
    }
}
