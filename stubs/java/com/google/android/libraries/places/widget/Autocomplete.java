// Stands in for the Places SDK's Autocomplete widget: builds the intent that opens the place search
// screen (AutocompleteActivity) and reads the chosen Place from its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no getStatusFromIntent, unlike the SDK, so an error result from the search screen
 * cannot be read.
 */
public final class Autocomplete {

    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_BIAS_SW = "places/bias_southwest";
    static final String EXTRA_BIAS_NE = "places/bias_northeast";

    private Autocomplete() {
    }

    /** The place chosen on the search screen. */
    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    /**
     * Only mode, fields and a rectangular bias are carried, unlike the SDK's builder, which also
     * sets country and type filters.
     */
    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private RectangularBounds locationBias;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        /** Results inside these bounds are listed first. */
        public IntentBuilder setLocationBias(RectangularBounds bounds) {
            this.locationBias = bounds;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(EXTRA_MODE, mode.name());
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field f : fields) {
                names.add(f.name());
            }
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            if (locationBias != null) {
                LatLng sw = locationBias.getSouthwest();
                LatLng ne = locationBias.getNortheast();
                intent.putExtra(EXTRA_BIAS_SW, new double[]{sw.latitude, sw.longitude});
                intent.putExtra(EXTRA_BIAS_NE, new double[]{ne.latitude, ne.longitude});
            }
            return intent;
        }
    }
}
