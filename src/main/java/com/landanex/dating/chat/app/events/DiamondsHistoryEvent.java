/*
 * Pairs a diamonds history with the paging parameters it answers, letting a receiver match results
 * to their page request.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWDiamondsHistory;
import com.landanex.dating.chat.paging.PageListParams;

public final class DiamondsHistoryEvent {
    private final IWDiamondsHistory history;
    private final PageListParams source;

    /**
     * Takes the paging source before the history.
     */
    public DiamondsHistoryEvent(PageListParams source, IWDiamondsHistory history) {
        this.source = source;
        this.history = history;
    }

    public IWDiamondsHistory getHistory() {
        return history;
    }

    public PageListParams getSource() {
        return source;
    }
}
