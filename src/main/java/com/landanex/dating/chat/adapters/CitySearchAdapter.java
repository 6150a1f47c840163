/*
 * Fills item_search_city rows from autocomplete predictions, passing each prediction's primary
 * text with the city_name id and its secondary text with the city_description id. No click
 * handling or other state lives here.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.location.model.GoogleAutocompletePrediction;

import d.q.a.a_2;
import d.q.a.c_2;

public class CitySearchAdapter extends c_2<GoogleAutocompletePrediction> {

    public CitySearchAdapter(Context context) {
        super(context, R.layout.item_search_city);
    }

    @Override
    protected void convert(a_2 helper, GoogleAutocompletePrediction item) {
        helper.a(R.id.city_name, item.getPrimaryText());
        helper.a(R.id.city_description, item.getSecondaryText());
    }
}
