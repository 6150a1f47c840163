// Stands in for the Places SDK's autocomplete screen: a search field over a list of the held
// places whose name or address contains the typed text (places inside the bias bounds first);
// tapping one finishes with RESULT_OK and the Place (only the requested fields) in the result.
// Must be declared in the app manifest.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {

    private final List<Place> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<Place.Field> fields = new ArrayList<>();
    private LatLngBounds bias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> names = intent.getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (names != null) {
            for (String n : names) {
                fields.add(Place.Field.valueOf(n));
            }
        }
        double[] sw = intent.getDoubleArrayExtra(Autocomplete.EXTRA_BIAS_SW);
        double[] ne = intent.getDoubleArrayExtra(Autocomplete.EXTRA_BIAS_NE);
        if (sw != null && ne != null) {
            bias = new LatLngBounds(new LatLng(sw[0], sw[1]), new LatLng(ne[0], ne[1]));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setId(android.R.id.edit);
        search.setSingleLine(true);
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra(Autocomplete.EXTRA_PLACE, shown.get(position).withFields(fields));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /**
     * Matching scans the held places for name or address substrings with no row limit and no
     * server query, unlike the SDK screen, which shows server predictions.
     */
    private void filter(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        List<Place> outside = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place place : Places.getPlaceData()) {
                boolean match = (place.getName() != null && place.getName().toLowerCase(Locale.ROOT).contains(query))
                        || (place.getAddress() != null && place.getAddress().toLowerCase(Locale.ROOT).contains(query));
                if (!match) {
                    continue;
                }
                if (bias == null || (place.getLatLng() != null && bias.contains(place.getLatLng()))) {
                    shown.add(place);
                } else {
                    outside.add(place);
                }
            }
        }
        shown.addAll(outside);
        List<String> rows = new ArrayList<>();
        for (Place place : shown) {
            rows.add(place.getName() + "\n" + (place.getAddress() == null ? "" : place.getAddress()));
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
