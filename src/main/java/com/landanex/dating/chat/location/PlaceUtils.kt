/*
 * Helpers over Places API likelihood results: one unwraps each PlaceLikelihood to its Place in
 * input order, the other returns a copy ordered most likely first.
 */
package com.landanex.dating.chat.location

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood

object PlaceUtils {

    @JvmStatic
    fun convertToPlaces(placeList: List<PlaceLikelihood>): List<Place> {
        val likelyPlaces = ArrayList<Place>(placeList.size)
        for (placeLikelihood in placeList) {
            likelyPlaces.add(placeLikelihood.place)
        }
        return likelyPlaces
    }

    /*
    * Get likelihood in descending order
    * */
    @JvmStatic
    fun sortByLikelihood(placeLikelihoods: List<PlaceLikelihood>): List<PlaceLikelihood> {
        // Works on a copy, so the caller's list stays unsorted; a list of zero or one entries
        // comes back unchanged.
        val sortedPlaces = placeLikelihoods.toMutableList()
        if(sortedPlaces.size > 1) {
            sortedPlaces.sortByDescending { it.likelihood }
        }

        return sortedPlaces
    }
}
