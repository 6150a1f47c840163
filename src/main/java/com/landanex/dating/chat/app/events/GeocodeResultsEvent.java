/*
 * Holds a list of geocode result entities, stored by reference at construction and returned as-is
 * by getResults.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.location.model.GoogleGeocodeModel;

import java.util.List;

public class GeocodeResultsEvent {
    private List<GoogleGeocodeModel.ResultsEntity> results;

    public GeocodeResultsEvent(List<GoogleGeocodeModel.ResultsEntity> results) {
        this.results = results;
    }

    public List<GoogleGeocodeModel.ResultsEntity> getResults() {
        return results;
    }
}
