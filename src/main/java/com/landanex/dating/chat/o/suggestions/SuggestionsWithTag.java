/*
 * Groups a list of SuggestionsBean entries with a PageListParams owner and a String tag; all three
 * are final and returned as given by their getters.
 */
package com.landanex.dating.chat.o.suggestions;

import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;

import java.util.List;

public class SuggestionsWithTag {

    private final List<IWSuggestUserNameAndTags.SuggestionsBean> suggestions;
    private final PageListParams owner;
    /**
     * Stored as passed, so it can be null or empty; getTag does not substitute a default the way
     * LocationQuery.getQuery does.
     */
    private final String tag;

    public SuggestionsWithTag(List<IWSuggestUserNameAndTags.SuggestionsBean> suggestions, PageListParams owner, String tag) {
        this.suggestions = suggestions;
        this.owner = owner;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public PageListParams getOwner() {
        return owner;
    }

    public List<IWSuggestUserNameAndTags.SuggestionsBean> getSuggestions() {
        return suggestions;
    }

}
