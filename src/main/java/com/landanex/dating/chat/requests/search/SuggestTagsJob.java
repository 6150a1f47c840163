/*
 * Requests autocomplete suggestions for a name via ApiClient.searchAutoComplete. It posts the
 * returned suggestion list as a SuggestionsWithTag event, together with the PageListParams and the
 * text that was searched.
 */
package com.landanex.dating.chat.requests.search;

import android.content.Context;

import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.o.suggestions.SuggestionsWithTag;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SuggestTagsJob extends AuthenticatedApiJob {

    private final PageListParams listener;
    private String name;
    /**
     * Set from name at the start of execute and read in the success lambda, so the event reports
     * the text this run searched for.
     */
    private String tagText;

    public SuggestTagsJob(PageListParams paginationListener,
                          Context context,
                          String name) {
        super(context);
        this.name = name;
        this.listener = paginationListener;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // The copy is taken before the request starts, so the success lambda reads the searched
        // text from tagText.
        this.tagText = this.name;
        apiClient.searchAutoComplete(this.name,
                this.listener,
                loadSavedToken(),
                (IWSuggestUserNameAndTags tags) -> {
                    List<IWSuggestUserNameAndTags.SuggestionsBean> suggestions = tags.getSuggestions();
                    EventBus.getDefault().post(new SuggestionsWithTag(
                            suggestions,
                            this.listener,
                            this.tagText
                    ));
                }, createDefaultCallback());
    }

    /**
     * Always false; it is passed to searchAutoComplete as the third argument.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
