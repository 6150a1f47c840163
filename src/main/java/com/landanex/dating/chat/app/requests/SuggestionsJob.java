/*
 * Requests autocomplete suggestions with PageListParams(20) and posts the suggestion list wrapped
 * in a SuggestionsHolder, which is itself the event object. Failures use the default error
 * routing.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.o.suggestions.SuggestionsHolder;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;

import de.greenrobot.event.EventBus;

public class SuggestionsJob extends AuthenticatedApiJob {

    public SuggestionsJob(Context context) {
        super(context);
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.getAutoCompleteSuggestions(new PageListParams(20),
                response -> EventBus.getDefault().post(new SuggestionsHolder(response.getSuggestions())), createDefaultCallback());
    }
}
