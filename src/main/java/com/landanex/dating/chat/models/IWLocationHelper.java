/*
 * Builds IWLocation values from three sources: a geocoding response, an Android Location with its
 * Address, or the saved profile account. The first two also write the country ISO code to
 * SharedPrefs under "country_iso". Calling them therefore changes stored state as well as
 * returning a new object. All three methods are static and share no fields.
 */
package com.landanex.dating.chat.models;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.landanex.dating.chat.location.model.GoogleGeocodeModel;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

public class IWLocationHelper {

    /**
     * Latitude and longitude always come from the arguments. A null model, or one with no results,
     * yields a location that holds only these two values.
     */
    public static IWLocation getFromGoogleGeocode(Context context, double lat, double lon, GoogleGeocodeModel model) {
        IWLocation iwLocation = new IWLocation();
        iwLocation.setLat(lat);
        iwLocation.setLon(lon);
        if(model != null && ListUtils.isNotEmpty(model.getResults())){
            // Every component of every result is scanned with no early exit, so when several
            // results carry a country or a city, the last match overwrites the earlier ones.
            for (GoogleGeocodeModel.ResultsEntity resultsEntity : model.getResults()) {
                for (GoogleGeocodeModel.ResultsEntity.Address_componentsEntity addressComponent : resultsEntity.getAddress_components()) {

                    if (addressComponent.getTypes().contains("country") && addressComponent.getTypes().contains("political")) {
                        // country
                        if(AppUtils.isTwoLetterCode(addressComponent.getShort_name())) {
                            iwLocation.setCountry(addressComponent.getLong_name());
                            iwLocation.setCountryISO(addressComponent.getShort_name());
                            SharedPrefs.put(context, "country_iso", addressComponent.getShort_name());
                        }
                    }

                    // A component tagged both locality and political becomes the city, using its
                    // long name.
                    if(addressComponent.getTypes().contains("locality") && addressComponent.getTypes().contains("political")){
                        // city
                        iwLocation.setCity(addressComponent.getLong_name());
                    }

                }
            }

        }


        return iwLocation;
    }

    /**
     * Both location and address must be non-null. Unlike getFromGoogleGeocode, the country code is
     * saved exactly as the Address returns it, with no two-letter check.
     */
    public static IWLocation getFromLocation(Context context, Location location, Address address) {
        IWLocation iwLocation = new IWLocation();
        iwLocation.setLat(location.getLatitude());
        iwLocation.setLon(location.getLongitude());
        iwLocation.setCity(address.getLocality());
        iwLocation.setCountry(address.getCountryName());
        iwLocation.setCountryISO(address.getCountryCode());
        SharedPrefs.put(context, "country_iso", address.getCountryCode());

        return iwLocation;
    }

    /**
     * Returns null when the profile or its account is missing. Country and ISO code stay unset
     * because the account supplies only the coordinates and the current city.
     */
    public static IWLocation getLocationFromMyProfile(IWMyProfile myProfile) {
        if (myProfile == null || myProfile.getAccount() == null) {
            return null;
        }
        IWLocation iwLocation = new IWLocation();
        iwLocation.setLat(myProfile.getAccount().getLat());
        iwLocation.setLon(myProfile.getAccount().getLon());
        iwLocation.setCity(myProfile.getAccount().getCurrent_city());
        return iwLocation;
    }

}
