// Stands in for the Places SDK's TypeFilter: restricts autocomplete results to a kind of place.
package com.google.android.libraries.places.api.model;

/**
 * The SDK's TypeFilter also has ADDRESS, ESTABLISHMENT, GEOCODE and REGIONS, which this stub
 * lacks.
 */
public enum TypeFilter {
    /** Cities: places of type LOCALITY or ADMINISTRATIVE_AREA_LEVEL_3. */
    CITIES;

    public boolean accepts(Place place) {
        return place.getTypes() != null && (place.getTypes().contains(Place.Type.LOCALITY)
                || place.getTypes().contains(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3));
    }
}
