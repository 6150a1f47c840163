/*
 * Holds the filters for one kind of user search and saves them through BaseModel under its search
 * type string. The filters cover age, vote age, height, gender, sets of integer codes, a text
 * query, a location choice and two cities. A new condition starts from the init() defaults.
 * setValuesWithProfile can then overwrite age, orientation, location and gender from the user's
 * profile, and saveCondition stores the result. getSavedCondition and clearSavedCondition build a
 * throwaway instance to reach the inherited storage calls for a given type. equals and hashCode
 * cover the filter fields but leave out searchUserType, which clone carries over through its
 * constructor.
 */
package com.landanex.dating.chat.models.search;

import com.landanex.dating.chat.models.BaseModel;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWLocationHelper;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.ListUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class IWSearchUserCondition extends BaseModel implements Serializable {
    /**
     * A temporary instance is built only to call the inherited clearObject with the type string as
     * the key.
     */
    public static void clearSavedCondition(@SearchUserType String set) {
        new IWSearchUserCondition(set).clearObject(set);
    }

    /**
     * When getObject yields null, null is returned. Otherwise the loaded copy gets its
     * searchUserType set to the key, so a later saveCondition writes back under the same key.
     */
    public static IWSearchUserCondition getSavedCondition(@SearchUserType String set) {
        IWSearchUserCondition condition = (IWSearchUserCondition) new IWSearchUserCondition(set).getObject(set);
        if (condition != null) {
            condition.searchUserType = set;
        }
        return condition;
    }

    /**
     * Each of these sets of integer codes stays null until it is set, or until its getter swaps in
     * an empty set.
     */
    private Set<Integer> bodyForm;
    private int gender;
    private Set<Integer> orientation;
    private Set<Integer> preference;
    /**
     * Both age pairs default to 18 and 60. setAgeRange with mode 1 touches only the Vote pair, and
     * any other mode touches only ageMin and ageMax.
     */
    private int ageMax;
    private int ageMaxVote;
    private int ageMin;
    private int ageMinVote;
    private int heightMax;
    private int heightMin;
    /**
     * init() sets this to -1. equals compares it with Double.compare, so 0.0 and -0.0 count as
     * different.
     */
    private double range;

    /**
     * This is the storage key for save and load, and it is left out of equals and hashCode.
     */
    @SearchUserType
    private String searchUserType;
    private String userNameOrHashTag;
    private String personality;
    private String personalityCategoryId;

    /**
     * init() does not set this, so it defaults to 0, which is SearchLocationType.CURRENT_LOCATION.
     * sort likewise stays 0.
     */
    private @SearchLocationType int locationChoice;
    private int sort;

    private IWLocation myCityLocation;
    private IWLocation otherCityLocation;

    /**
     * The type is stored before init() runs, and no profile-derived values are applied here.
     */
    public IWSearchUserCondition(@SearchUserType String filterType) {
        this.searchUserType = filterType;
        //default age, height values in init()
        init();
    }

    /**
     * The height setters clamp, so these calls give exactly 145 and 210. The three sets, the
     * personality fields, both locations and sort keep null or zero.
     */
    private void init() {
        setAgeMin(SearchUserConditionConst.AGE_MIN);
        setAgeMax(SearchUserConditionConst.AGE_MAX);
        setAgeMinVote(SearchUserConditionConst.AGE_MIN);
        setAgeMaxVote(SearchUserConditionConst.AGE_MAX);
        setHeightMin(SearchUserConditionConst.MIN_METRIC_HEIGHT_CM);
        setHeightMax(SearchUserConditionConst.MAX_METRIC_HEIGHT_CM);

        setRange(-1);
        setUserNameOrHashTag("");
        setGender(-1);
    }

    // mode 1 resets the vote age range; any other mode derives the age range from the profile
    private void setAgeRange(IWMyProfile myProfile, int mode) {
        int minAge = SearchUserConditionConst.AGE_MIN;
        int maxAge = SearchUserConditionConst.AGE_MAX;
        // On this path the profile is never read, and ageMin and ageMax are left unchanged.
        if (1 == mode) {
            setAgeMinVote(minAge);
            setAgeMaxVote(maxAge);
        } else {
            // The account must be non-null here, which setValuesWithProfile checks before calling.
            // For gender 2: age 36 hits the <=39 branch and gives 23–45, and age 22 gives 18–35.
            // For any other gender: age 20 gives 18–30, and age 47 gives 35–60 because only the
            // minimum changes in the last branch.
            int myAge = myProfile.getAccount().getAge();

            if (myProfile.getAccount().getGender() == 2) {
                if (myAge > 24) {
                    if (myAge <= 29) {
                        maxAge = 40;
                    } else if (myAge <= 34) {
                        maxAge = 45;
                    } else if (myAge <= 39) {
                        minAge = 23;
                        maxAge = 45;
                    } else if (myAge <= 44) {
                        minAge = 25;
                        maxAge = 50;
                    } else if (myAge <= 49) {
                        // For ages 45–49, the default maximum of 60 is kept.
                        minAge = 28;
                    } else {
                        minAge = 30;
                    }
                } else {
                    maxAge = 35;
                }
            } else {
                if (myAge <= 21) {
                    maxAge = 30;
                } else if (myAge <= 24) {
                    minAge = 21;
                    maxAge = 35;
                } else if (myAge <= 29) {
                    minAge = 22;
                    maxAge = 39;
                } else if (myAge <= 34) {
                    minAge = 25;
                    maxAge = 42;
                } else if (myAge <= 39) {
                    minAge = 30;
                    maxAge = 45;
                } else if (myAge <= 44) {
                    minAge = 33;
                    maxAge = 50;
                } else {
                    minAge = 35;
                }
            }
            setAgeMin(minAge);
            setAgeMax(maxAge);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Raw fields are compared, so a null set and an empty set differ. Calling a getter on the
        // null side swaps in an empty set and makes them equal. Null and empty strings behave the
        // same way.
        if (this == o) return true;
        if (!(o instanceof IWSearchUserCondition)) return false;

        IWSearchUserCondition that = (IWSearchUserCondition) o;

        if (gender != that.gender) return false;
        if (ageMin != that.ageMin) return false;
        if (ageMax != that.ageMax) return false;
        if (ageMinVote != that.ageMinVote) return false;
        if (ageMaxVote != that.ageMaxVote) return false;
        if (heightMin != that.heightMin) return false;
        if (heightMax != that.heightMax) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit-based hash below.
        if (Double.compare(that.range, range) != 0) return false;
        if (!Objects.equals(orientation, that.orientation)) return false;
        if (!Objects.equals(preference, that.preference)) return false;
        if (!Objects.equals(bodyForm, that.bodyForm)) return false;
        if (!Objects.equals(userNameOrHashTag, that.userNameOrHashTag))
            return false;
        if (!Objects.equals(personality, that.personality))
            return false;
        if (!Objects.equals(personalityCategoryId, that.personalityCategoryId))
            return false;
        if (locationChoice != that.locationChoice) return false;
        if (sort != that.sort) return false;
        if (!Objects.equals(myCityLocation, that.myCityLocation))
            return false;
        return Objects.equals(otherCityLocation, that.otherCityLocation);

    }

    public int getAgeMax() {
        return ageMax;
    }

    public int getAgeMaxVote() {
        return ageMaxVote;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public int getAgeMinVote() {
        return ageMinVote;
    }

    /**
     * Creates and keeps an empty set on first use and returns the field itself. Callers can
     * therefore add to it directly and change this condition.
     */
    public Set<Integer> getBodyForm() {
        if (bodyForm == null) {
            bodyForm = new HashSet<>();
        }

        return bodyForm;
    }

    public int getGender() {
        return this.gender;
    }

    public int getHeightMax() {
        return heightMax;
    }

    public int getHeightMin() {
        return heightMin;
    }

    public
    @SearchLocationType
    int getLocationChoice() {
        return locationChoice;
    }

    public IWLocation getMyCityLocation() {
        return myCityLocation;
    }

    /**
     * Same lazy empty-set behaviour as getBodyForm.
     */
    public Set<Integer> getOrientation() {
        if (orientation == null) {
            orientation = new HashSet<>();
        }

        return orientation;
    }

    public IWLocation getOtherCityLocation() {
        return otherCityLocation;
    }

    /**
     * Replaces null with an empty string and stores it, so reading changes the field. The other
     * string getters do the same.
     */
    public String getPersonality() {
        if (personality == null) {
            personality = "";
        }
        return personality;
    }

    public String getPersonalityCategoryId() {
        if (personalityCategoryId == null) {
            personalityCategoryId = "";
        }
        return personalityCategoryId;
    }

    /**
     * Same lazy empty-set behaviour as getBodyForm.
     */
    public Set<Integer> getPreference() {
        if (this.preference == null) {
            preference = new HashSet<>();
        }
        return this.preference;
    }

    public double getRange() {
        return range;
    }

    public int getSort() {
        return sort;
    }

    public String getUserNameOrHashTag() {
        if (userNameOrHashTag == null) {
            userNameOrHashTag = "";
        }
        return userNameOrHashTag;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with the multiplier 31, so equal conditions hash alike.
        // searchUserType is left out here too.
        int result = gender;
        result = 31 * result + (orientation != null ? orientation.hashCode() : 0);
        result = 31 * result + (preference != null ? preference.hashCode() : 0);
        result = 31 * result + (bodyForm != null ? bodyForm.hashCode() : 0);
        result = 31 * result + ageMin;
        result = 31 * result + ageMax;
        result = 31 * result + ageMinVote;
        result = 31 * result + ageMaxVote;
        result = 31 * result + heightMin;
        result = 31 * result + heightMax;
        // Folds the 64-bit pattern of range into an int by XORing its high and low halves, as
        // Double.hashCode does.
        long temp = Double.doubleToLongBits(range);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (userNameOrHashTag != null ? userNameOrHashTag.hashCode() : 0);
        result = 31 * result + (personality != null ? personality.hashCode() : 0);
        result = 31 * result + (personalityCategoryId != null ? personalityCategoryId.hashCode() : 0);
        result = 31 * result + locationChoice;
        result = 31 * result + sort;
        result = 31 * result + (myCityLocation != null ? myCityLocation.hashCode() : 0);
        result = 31 * result + (otherCityLocation != null ? otherCityLocation.hashCode() : 0);
        return result;
    }

    public void saveCondition() {
        // Stores this whole object under its searchUserType key through BaseModel.
        saveObject(this, searchUserType);
    }

    public void setAgeMax(int age) {
        this.ageMax = age;
    }

    public void setAgeMaxVote(int age) {
        this.ageMaxVote = age;
    }

    public void setAgeMin(int age) {
        this.ageMin = age;
    }

    public void setAgeMinVote(int age) {
        this.ageMinVote = age;
    }

    public void setBodyForm(Set<Integer> bodyForms) {
        this.bodyForm = bodyForms;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeightMax(int heightMax) {
        // Only the upper end is capped, so 230 becomes 210, while a value below the minimum is
        // kept as given.
        if (heightMax > SearchUserConditionConst.MAX_METRIC_HEIGHT_CM) {
            heightMax = SearchUserConditionConst.MAX_METRIC_HEIGHT_CM;
        }
        this.heightMax = heightMax;
    }

    public void setHeightMin(int heightMin) {
        // Only the lower end is raised, so 120 becomes 145. Nothing stops heightMin from exceeding
        // heightMax.
        if (heightMin < SearchUserConditionConst.MIN_METRIC_HEIGHT_CM) {
            heightMin = SearchUserConditionConst.MIN_METRIC_HEIGHT_CM;
        }
        this.heightMin = heightMin;
    }

    public void setLocationChoice(@SearchLocationType int locationChoice) {
        this.locationChoice = locationChoice;
    }

    public void setMyCityLocation(IWLocation myLocation) {
        this.myCityLocation = myLocation;
    }

    public void setOrientation(Set<Integer> orientation) {
        this.orientation = orientation;
    }

    public void setOtherCityLocation(IWLocation otherLocation) {
        this.otherCityLocation = otherLocation;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

    public void setPersonalityCategoryId(String categoryId) {
        this.personalityCategoryId = categoryId;
    }

    public void setPreference(Set<Integer> preference) {
        this.preference = preference;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserNameOrHashTag(String query) {
        this.userNameOrHashTag = query;
    }

    public void setValuesWithProfile(IWMyProfile myProfile, int mode) {
        // Does nothing when the profile or its account is null. Otherwise it applies the age range
        // for the mode and stores whatever orientation set the account returns. It then takes my
        // city from the profile, selects the current location and copies the gender.
        if (myProfile != null && myProfile.getAccount() != null) {
            setAgeRange(myProfile, mode);
            setOrientation(myProfile.getAccount().getOrientation());
            setMyCityLocation(IWLocationHelper.getLocationFromMyProfile(myProfile));
            setLocationChoice(SearchLocationType.CURRENT_LOCATION);
            setGender(myProfile.getAccount().getGender());
        }
    }

    @Override
    public String toString() {
        // Unlike equals, this includes searchUserType, and it appends BaseModel's own toString.
        return "IWSearchUserCondition{" +
                "gender=" + gender +
                ", orientation=" + orientation +
                ", preference=" + preference +
                ", bodyForm=" + bodyForm +
                ", ageMin=" + ageMin +
                ", ageMax=" + ageMax +
                ", ageMinVote=" + ageMinVote +
                ", ageMaxVote=" + ageMaxVote +
                ", heightMin=" + heightMin +
                ", heightMax=" + heightMax +
                ", range=" + range +
                ", userNameOrHashTag='" + userNameOrHashTag + '\'' +
                ", personality='" + personality + '\'' +
                ", personalityCategoryId='" + personalityCategoryId + '\'' +
                ", locationChoice=" + locationChoice +
                ", sort=" + sort +
                ", myCityLocation=" + myCityLocation +
                ", otherCityLocation=" + otherCityLocation +
                ", searchUserType=" + searchUserType + "} " + super.toString();
    }

    @Override
    public IWSearchUserCondition clone() {
        // The fresh instance for the same type runs init(), whose defaults are then overwritten
        // field by field.
        IWSearchUserCondition clone = new IWSearchUserCondition(this.searchUserType);
        // The string getters turn null into an empty string on both this object and the clone.
        clone.setUserNameOrHashTag(this.getUserNameOrHashTag());
        clone.setPersonality(this.getPersonality());
        clone.setPersonalityCategoryId(this.getPersonalityCategoryId());
        clone.setRange(this.getRange());
        clone.setAgeMin(this.getAgeMin());
        clone.setAgeMax(this.getAgeMax());
        clone.setAgeMinVote(this.getAgeMinVote());
        clone.setAgeMaxVote(this.getAgeMaxVote());
        // The height setters clamp again, but stored values are already within bounds and pass
        // unchanged.
        clone.setHeightMax(this.getHeightMax());
        clone.setHeightMin(this.getHeightMin());
        clone.setSort(this.getSort());
        clone.setLocationChoice(this.getLocationChoice());
        clone.setGender(this.getGender());
        // Locations are rebuilt from city, longitude and latitude only, so the clone shares no
        // IWLocation instance with this object.
        if (this.getMyCityLocation() != null) {
            IWLocation myLocation = new IWLocation();
            myLocation.setCity(this.getMyCityLocation().getCity());
            myLocation.setLon(this.getMyCityLocation().getLon());
            myLocation.setLat(this.getMyCityLocation().getLat());
            clone.setMyCityLocation(myLocation);
        }
        if (this.getOtherCityLocation() != null) {
            IWLocation otherLocation = new IWLocation();
            otherLocation.setCity(this.getOtherCityLocation().getCity());
            otherLocation.setLon(this.getOtherCityLocation().getLon());
            otherLocation.setLat(this.getOtherCityLocation().getLat());
            clone.setOtherCityLocation(otherLocation);
        }

        // Sets are copied into new HashSets only when non-empty, so otherwise the clone keeps
        // null. Reading through the getters also puts an empty set on this source object.
        if (ListUtils.isNotEmpty(this.getOrientation())) {
            Set<Integer> orientation = new HashSet<>();
            orientation.addAll(this.getOrientation());
            clone.setOrientation(orientation);
        }
        if (ListUtils.isNotEmpty(this.getPreference())) {
            Set<Integer> preferences = new HashSet<>();
            preferences.addAll(this.getPreference());
            clone.setPreference(preferences);
        }
        if (ListUtils.isNotEmpty(this.getBodyForm())) {
            Set<Integer> bodyForm = new HashSet<>();
            bodyForm.addAll(this.getBodyForm());
            clone.setBodyForm(bodyForm);
        }

        return clone;
    }
}
