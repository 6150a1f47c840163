/*
 * Delivers a list of earned-activity results; the list reference is stored as given, with no copy,
 * and returned as-is by getResults.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWEarnedActivity;

import java.util.List;

public final class EarnedActivityEvent {
    private final List<IWEarnedActivity.ResultsEntity> results;

    public EarnedActivityEvent(List<IWEarnedActivity.ResultsEntity> results) {

        this.results = results;
    }

    public List<IWEarnedActivity.ResultsEntity> getResults() {
        return results;
    }
}
