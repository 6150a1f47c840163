/*
 * Collects the sign-up data for a new account: credentials or third-party tokens, profile details,
 * orientation and location. getInstance calls BaseModel's getObject on a fresh instance and falls
 * back to a new empty one when that returns null, so it never hands back null for callers to fill
 * in through the setters. getAge derives the age in whole years from the stored birthday and the
 * server's current date. toString gives a log line with the password and Facebook token masked.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.utils.DateUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class IWRegister extends BaseModel {

    /**
     * Expected values for register_type; setRegister_type accepts any string, so they are not
     * enforced here.
     */
    public static final String REGISTER_TYPE_CLIENT = "client";
    public static final String REGISTER_TYPE_FACEBOOK = "facebook";
    public static final String REGISTER_TYPE_GOOGLE = "google";

    private String register_type; // could be client, facebook, google
    private String username;
    private String email;
    private String password;
    private String city;
    private Date birthday;
    /**
     * Starts false, so IP-based location stays off unless setUseIpGeo(true) is called.
     */
    private boolean useIpGeo = false;
    private Set<Integer> orientation;
    private int gender;

    // facebook
    private String fb_access_token;
    private String g_id_token;
    private String vote_for_me;

    private String country;
    private String country_iso;
    private String uuid;
    private String region;
    private double lat;
    private double lon;

    /**
     * Casts the result of getObject to IWRegister; when that result is null, a new blank instance
     * is returned instead.
     */
    public static IWRegister getInstance() {
        IWRegister register = (IWRegister) new IWRegister().getObject();
        if (register == null) {
            register = new IWRegister();
        }

        return register;
    }

    /**
     * Takes the absolute value of DateUtils.yearsBetween, so the age is never negative, whichever
     * way round the two dates compare.
     */
    public int getAge() {
        return Math.abs(DateUtils.yearsBetween(getBirthday(), DateUtils.currentServerDate()));
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_iso() {
        return country_iso;
    }

    public String getEmail() {
        return email;
    }

    public String getFb_access_token() {
        return fb_access_token;
    }

    public String getG_id_token() {
        return g_id_token;
    }

    public int getGender() {
        return gender;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * Creates an empty HashSet on first access, or again after setOrientation(null). Returns the
     * live set, so callers can add values to it directly.
     */
    public Set<Integer> getOrientation() {
        if (orientation == null) {
            orientation = new HashSet<>();
        }
        return orientation;
    }

    public String getPassword() {
        return password;
    }

    public String getRegion() {
        return region;
    }

    public String getRegister_type() {
        return register_type;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVote_for_me() {
        return vote_for_me;
    }

    public boolean isUseIpGeo() {
        return useIpGeo;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_iso(String country_iso) {
        this.country_iso = country_iso;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFb_access_token(String fb_access_token) {
        this.fb_access_token = fb_access_token;
    }

    public void setG_id_token(String g_id_token) {
        this.g_id_token = g_id_token;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOrientation(Set<Integer> orientation) {
        this.orientation = orientation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegister_type(String register_type) {
        this.register_type = register_type;
    }

    public void setUseIpGeo(boolean useIpGeo) {
        this.useIpGeo = useIpGeo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVote_for_me(String vote_for_me) {
        this.vote_for_me = vote_for_me;
    }

    /**
     * password and fb_access_token print as null when unset and as '***' otherwise, so their
     * actual values never appear in this string.
     */
    @Override
    public String toString() {
        return "IWRegister{" +
                "register_type='" + register_type + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password=" + (password == null ? "null" : "'***'") +
                ", city='" + city + '\'' +
                ", birthday=" + birthday +
                ", useIpGeo=" + useIpGeo +
                ", orientation=" + orientation +
                ", gender=" + gender +
                ", fb_access_token=" + (fb_access_token == null ? "null" : "'***'") +
                ", vote_for_me='" + vote_for_me + '\'' +
                ", country='" + country + '\'' +
                ", country_iso='" + country_iso + '\'' +
                ", uuid='" + uuid + '\'' +
                ", region='" + region + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                "} ";
    }
}
