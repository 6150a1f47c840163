/*
 * Stores one place with mutable fields. Value equality over all five fields makes two instances
 * with the same data interchangeable in sets and maps. `isValid` decides whether the place is
 * usable.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A place as the app keeps it: coordinates, city, country name and two-letter country code.
 */
public class IWLocation implements Serializable {

    /**
     * Every field starts at 0 or null until its setter is called. All setters accept any value
     * without checks.
     */
    private double lat;
    private double lon;
    private String city;
    private String country;
    private String countryISO;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    /**
     * Valid when it names a city and has coordinates (0/0 counts as none).
     */
    public boolean isValid() {
        // For example, city set with lat 0 and lon 12.5 is valid. An empty or null city is invalid
        // whatever the coordinates.
        return !TextUtils.isEmpty(city) && !(lat == 0 && lon == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IWLocation that = (IWLocation) o;
        // `Double.compare` treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps
        // `equals` consistent with `Objects.hash` over the boxed doubles.
        return Double.compare(that.lat, lat) == 0
                && Double.compare(that.lon, lon) == 0
                && Objects.equals(city, that.city)
                && Objects.equals(country, that.country)
                && Objects.equals(countryISO, that.countryISO);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that `equals` compares. Any field added to one must be added
        // to the other.
        return Objects.hash(lat, lon, city, country, countryISO);
    }

    @Override
    public String toString() {
        return "IWLocation{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", countryISO='" + countryISO + '\'' +
                '}';
    }
}
