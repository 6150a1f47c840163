/*
 * Sends a new photo order to the server. On success it posts PhotosSortedEvent. On failure the
 * error listener posts SortPhotosErrorEvent for one specific error code only, so other failures
 * produce no event from this task.
 */
package com.landanex.dating.chat.r.gallery;

import android.content.Context;

import com.landanex.dating.chat.events.PhotosSortedEvent;
import com.landanex.dating.chat.events.SortPhotosErrorEvent;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.paging.ApiClient;

import d.m.g.o_2;

import java.util.List;
import de.greenrobot.event.EventBus;

public class SortPhotosTask extends AuthenticatedApiJob {
    /**
     * Photo identifiers in the order to be saved, passed to the request as held.
     */
    private final List<String> images;

    public SortPhotosTask(List<String> images, Context context) {
        super(context);
        this.images = images;
    }

    @Override
    public void execute(ApiClient service) {
        // The cast gives the success lambda its target type.
        service.sortPhotos(images, (o_2.b_2<IWApiSuccess>) response -> EventBus.getDefault().post(new PhotosSortedEvent()),
                createCallbackWithListener(error -> {
            // Any error code other than 22015 is ignored by this listener.
            if (error.getError_code() == 22015) {
                EventBus.getDefault().post(new SortPhotosErrorEvent());
            }
        }));
    }
}
