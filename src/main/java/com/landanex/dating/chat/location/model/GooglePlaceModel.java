/*
 * Holds a parsed autocomplete answer. Each prediction has a place id and a list of terms, each
 * term holding one string value. Absent keys read as null.
 */
package com.landanex.dating.chat.location.model;

import java.util.List;

/**
 * A Google Places autocomplete answer: {"predictions": [{"place_id": ..., "terms": [{"value": ...}]}]}.
 */
public class GooglePlaceModel {

    private List<PredictionsEntity> predictions;

    public List<PredictionsEntity> getPredictions() {
        return predictions;
    }

    public static class PredictionsEntity {
        private String place_id;
        /**
         * Terms keep the order of the answer's array.
         */
        private List<TermsEntity> terms;

        public String getPlace_id() {
            return place_id;
        }

        public List<TermsEntity> getTerms() {
            return terms;
        }

        public static class TermsEntity {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
