/*
 * Holds a list of GoogleAutocompletePrediction results; getPredictions never returns null.
 */
package com.landanex.dating.chat.o.location;

import com.landanex.dating.chat.location.model.GoogleAutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public final class PredictionsHolder {

    private List<GoogleAutocompletePrediction> predictions;

    public PredictionsHolder(List<GoogleAutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<GoogleAutocompletePrediction> getPredictions() {
        // On the first read, a null list is replaced by a new empty ArrayList, and later calls
        // return that same list.
        if (predictions == null) predictions = new ArrayList<>();
        return predictions;
    }

}
