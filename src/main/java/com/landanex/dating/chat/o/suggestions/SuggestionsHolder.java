/*
 * Wraps one list of SuggestionsBean entries set in the constructor; getSuggestions returns that
 * same list, so any changes to it show through.
 */
package com.landanex.dating.chat.o.suggestions;

import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;

import java.util.List;

public class SuggestionsHolder {

    private final List<IWSuggestUserNameAndTags.SuggestionsBean> suggestions;

    public SuggestionsHolder(List<IWSuggestUserNameAndTags.SuggestionsBean> suggestions) {
        this.suggestions = suggestions;
    }

    public List<IWSuggestUserNameAndTags.SuggestionsBean> getSuggestions() {
        return suggestions;
    }

}
