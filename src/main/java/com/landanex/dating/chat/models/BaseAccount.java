/*
 * Serializable user profile model whose fields are filled from JSON keys under Gson's naming.
 * Getters for strings, lists and sets swap a null field for an empty value and store it back, so
 * later reads see the same object. City text falls back from the current city to the hometown,
 * then to a localized "unknown" string. Orientation and preference sets are sorted, mapped to
 * labels through AccountHelper and joined by AppUtils. The avatar URL is built from the avatar's
 * image public id through CloudinaryImageUrl.
 */
package com.landanex.dating.chat.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseAccount implements Serializable {

    /**
     * Gson reads the JSON key "accepted_policy" into this field; fields without the annotation use
     * their own field names as keys.
     */
    @SerializedName("accepted_policy")
    private int acceptedPolicyVersion;

    private int age;
    private int answered_percentage;
    private IWAvatarEntity avatar;//用户头像
    private String birthday;
    private int body_form;//体态
    private String country_iso;//国家代码
    private String current_city;//当前城市
    private IWDetailInfo detail_info;
    private String email;//邮箱
    private IWVoteEntity existent_vote;
    private List<IWAvatarEntity> gallery;//头像墙
    private int gallery_total;
    private int gender;//性别
    private int height;//身高
    private String hometown;
    /**
     * Filled from the JSON key "is_new"; isNewUser treats only the value 1 as a new user.
     */
    @SerializedName("is_new")
    private int isNew;//是否是新用户
    private String job;
    private double lat;//纬度
    private double lon;//经度
    private int match_percentage;
    private String nickname;//昵称
    private int occupation;//职业
    /**
     * A Set, so repeated codes from the server collapse into one; getOrientation turns null into
     * an empty HashSet.
     */
    private Set<Integer> orientation;// 性取向
    private int payclass;
    /**
     * Same handling as orientation: duplicates collapse, and getPreference turns null into an
     * empty HashSet.
     */
    private Set<Integer> preference;// 关系偏好
    private String profession;//职业
    private int quiz_answered_percentage;
    private int quiz_matched_percentage;//匹配度的统计
    private IWQuizOverview quiz_overview;//测验概览
    private List<String> quiz_personalities;
    private int quizzes;
    private int received_votes;//喜欢数量
    private int relationship;
    private int smoking;
    private long user_id;//用户ＩＤ
    private List<IWVoteCategory> vote_categories;
    private String zip;
    private String zodiac;

    /**
     * 是否在线
     */
    private int online;

    public int getAcceptedPolicyVersion() {
        return acceptedPolicyVersion;
    }

    /**
     * 在线状态
     */
    public boolean isOnline() {
        // Only the value 1 counts as online; 0, 2 or any other value reads as offline.
        return online == 1;
    }

    /**
     * 年龄
     */

    public int getAge()
    { return age; }

    /**
     * Builds a 1:1 image URL only when the avatar has a non-empty public id; otherwise it returns
     * "", so callers must check for an empty result before loading.
     */
    public String getDefaultSquareAvatarUrl() {
        String publicId = getAvatarPublicId();
        if (!TextUtils.isEmpty(publicId)) {
            return CloudinaryImageUrl.getInstance().getUrl(publicId, CloudinaryImageUrl.ImageRatio.RATIO_1_1);
        }
        return "";
    }

    public IWAvatarEntity getAvatar()
    { return avatar; }

    /**
     * 头像的 public id，没有头像图片时返回空串
     */
    public String getAvatarPublicId() {
        // Stays "" when there is no avatar or the avatar has no image.
        String realPublicId = "";

        if (this.avatar != null && this.avatar.getImage() != null) {
            realPublicId = this.avatar.getImage().getPublic_id();
        }

        return realPublicId;
    }

    public int getBody_form()
    { return body_form; }

    /** 没有城市的情况下，默认使用「未知」字样填充 **/
    public String getCityName(Context context) {
        // Fallback order is current city, then hometown, then the localized unknown text.
        // getHometown already substitutes that text for a null hometown, so the last check only
        // fires when hometown is "" (for example, current_city null and hometown "" end up as the
        // unknown text).
        String city = getCurrent_city();

        if (TextUtils.isEmpty(city)) {
            city = getHometown(context);
        }

        if (TextUtils.isEmpty(city)) {
            city = context.getResources().getString(R.string.ls_profile_city_unknown);
        }

        return city;
    }

    public String getCountry_iso()
    { return country_iso; }

    public String getCurrent_city() {
        // A null is replaced by "" and written back into the field, so this getter changes the
        // object on first read.
        if (current_city == null) {
            current_city = "";
        }
        return current_city;
    }

    public IWDetailInfo getDetail_info()
    { return detail_info; }

    public String getEmail() {
        if (email == null) {
            email = "";
        }
        return email;
    }

    public IWVoteEntity getExistent_vote()
    { return existent_vote; }

    /**
     * Returns the stored list itself, created empty on first read when null, so callers that add
     * to it change this account.
     */
    public List<IWAvatarEntity> getGallery() {
        if (gallery == null) {
            gallery = new ArrayList<>();
        }
        return gallery;
    }

    public int getGallery_total()
    { return gallery_total; }

    public int getGender()
    { return gender; }

    public int getHeight()
    { return height; }

    public String getHometown(Context context)
    {
        // Only null is replaced; an empty hometown stays "". The localized text is written into
        // the field, so after this call the object holds that text as its hometown.
        if (hometown == null) {
            hometown = context.getResources().getString(R.string.ls_profile_city_unknown);
        }
        return hometown;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getJob()
    { return job; }

    public double getLat()
    { return lat; }

    public double getLon()
    { return lon; }

    public int getMatch_percentage()
    { return match_percentage; }

    public String getNickname() {
        if (nickname == null) {
            nickname = "";
        }
        return nickname;
    }

    public int getOccupation()
    { return occupation; }

    public int getOnline() {
        return online;
    }

    public Set<Integer> getOrientation() {
        if (orientation == null) {
            orientation = new HashSet<>();
        }
        return orientation;
    }

    public String getOrientationStr(Context context) {
        // Sorting fixes the label order, since HashSet iteration order is not defined; for
        // example, {3, 1} yields the label for 1 and then the label for 3.
        List<Integer> list = AppUtils.sortedList(getOrientation());
        List<String> arr = new ArrayList<>();

        for (Integer val : list) {
            arr.add(AccountHelper.getOrientation(val, context));
        }

        return AppUtils.joinStrings(arr);
    }

    public Set<Integer> getPreference() {

        if (preference == null) {
            preference = new HashSet<>();
        }
        return preference;
    }

    public String getPreferenceStr(Context context) {
        // Same steps as getOrientationStr: sort the codes, map each through AccountHelper, then
        // join the labels.
        List<Integer> list = AppUtils.sortedList(getPreference());

        List<String> arr = new ArrayList<>();

        for (Integer val : list) {
            arr.add(AccountHelper.getPreference(val, context));
        }

        return AppUtils.joinStrings(arr);
    }

    public String getProfession() {
        if (profession == null) {
            profession = "";
        }
        return profession;
    }

    public int getQuiz_matched_percentage()
    { return quiz_matched_percentage; }

    public IWQuizOverview getQuiz_overview()
    { return quiz_overview; }

    public List<String> getQuiz_personalities() {
        if (quiz_personalities == null) {
            quiz_personalities = new ArrayList<>();
        }
        return quiz_personalities;
    }

    public int getReceived_votes()
    { return received_votes; }

    public int getSmoking()
    { return smoking; }

    /**
     * 获取用户的 ID
     *
     * @return user id
     */
    public long getUser_id() {
        return user_id;
    }

    public boolean hasBeenVoted() {
        // A user counts as voted whenever an existent vote object is present, whatever it holds.
        return getExistent_vote() != null;
    }

    public boolean isFromUnknownCity(Context context) {
        // True only when the current city is empty and the hometown equals the localized unknown
        // text. A null hometown gets that text written in by getHometown and gives true, but a
        // hometown of "" gives false.
        return TextUtils.isEmpty(getCurrent_city()) && getHometown(context).equals(context.getResources().getString(R.string.ls_profile_city_unknown));
    }

    public boolean isNewUser() {
        return getIsNew() == 1;
    }

    public void setAge(int age)
    { this.age = age; }

    public void setAvatar(IWAvatarEntity avatar)
    { this.avatar = avatar; }

    public void setBody_form(int body_form)
    { this.body_form = body_form; }

    public void setCountry_iso(String country_iso)
    { this.country_iso = country_iso; }

    /**
     * Stored as given, null included; getCurrent_city turns null into "" on the next read.
     */
    public void setCurrent_city(String current_city)
    { this.current_city = current_city; }

    public void setEmail(String email)
    { this.email = email; }

    public void setExistent_vote(IWVoteEntity existent_vote)
    { this.existent_vote = existent_vote; }

    /**
     * Stored as given; a null list is replaced with a new empty list by getGallery.
     */
    public void setGallery(List<IWAvatarEntity> gallery)
    { this.gallery = gallery; }

    public void setGallery_total(int gallery_total)
    { this.gallery_total = gallery_total; }

    public void setGender(int gender)
    { this.gender = gender; }

    public void setHeight(int height)
    { this.height = height; }

    public void setHometown(String hometown)
    { this.hometown = hometown; }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setLat(double lat)
    { this.lat = lat; }

    public void setLon(double lon)
    { this.lon = lon; }
    public void setNickname(String nickname)
    { this.nickname = nickname; }
    public void setOccupation(int occupation)
    { this.occupation = occupation; }
    /**
     * A null set is allowed here; getOrientation replaces it with an empty set when next read.
     */
    public void setOrientation(Set<Integer> orientation)
    { this.orientation = orientation; }
    public void setPreference(Set<Integer> preference)
    { this.preference = preference; }

    public void setProfession(String profession)
    { this.profession = profession; }
    public void setSmoking(int smoking)
    { this.smoking = smoking; }

    public void setUser_id(long user_id)
    { this.user_id = user_id; }
}
