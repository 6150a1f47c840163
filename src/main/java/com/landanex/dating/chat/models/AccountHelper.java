/*
 * Static helpers that turn the integer codes stored on an account (gender, body form, smoking,
 * occupation, preference, vote category) into localized strings or drawable ids, and build profile
 * summary text from them. getBaseInformation and getCityAndDistance compose several of these
 * lookups into one display line. Heights and distances pick metric or imperial output from
 * AppUtils.usesMetricUnits on every call. Profession and subject lists come from an
 * IWUserProfession object when its getObject call yields one, and otherwise from lists built from
 * string resources. The class holds no mutable state and cannot be instantiated.
 */
package com.landanex.dating.chat.models;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.FeetInches;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper methods for account values and their display strings.
 */
public final class AccountHelper {

    // lookingForType
    public static final int LOOKING_FOR_GIRLS = 1;
    public static final int LOOKING_FOR_BOYS = 2;
    public static final int LOOKING_FOR_QUEERS = 3;

    /**
     * Wire names for the lookingFor codes above; getInterestedGenders maps codes 1–3 to these
     * strings and drops any other code.
     */
    public static final String LOOKING_FOR_GIRLS_NAME = "female";
    public static final String LOOKING_FOR_BOYS_NAME = "male";
    public static final String LOOKING_FOR_QUEERS_NAME = "queer";

    // gender
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;
    public static final int GENDER_QUEER = 3;

    /**
     * Wire names returned by getGenderName; the strings are the same as the lookingFor names, so
     * code 1 means "female" in both sets.
     */
    public static final String GENDER_FEMALE_NAME = "female";
    public static final String GENDER_MALE_NAME = "male";
    public static final String GENDER_QUEER_NAME = "queer";

    public static final int ACCOUNT_DEACTIVATE = 1;

    // Body form
    public static final int BODY_FORM_THIN = 1;
    public static final int BODY_FORM_ATHLETIC = 2;
    public static final int BODY_FORM_AVERAGE = 3;
    public static final int BODY_FORM_STRONG = 4;
    public static final int BODY_FORM_FIT = 5;
    public static final int BODY_FORM_CURVY = 6;
    public static final int BODY_FORM_NONE = 7;

    // Occupation
    public static final int OCCUPATION_NONE = 0;
    public static final int OCCUPATION_PUPIL = 1;
    public static final int OCCUPATION_STUDENT = 2;
    public static final int OCCUPATION_EMPLOYED = 3;
    public static final int OCCUPATION_UNEMPLOYED = 4;

    // Smoking
    public static final int SMOKING_ALWAYS = 1; //Always
    public static final int SMOKING_NEVER = 2;   //Never
    public static final int SMOKING_QUIT = 3;   //Quit
    public static final int SMOKING_SOCIAL = 4;   //Socially
    public static final int SMOKING_ANTI = 5;   //Is against it
    public static final int SMOKING_NOT_SHOW = 6;   //Not show

    // Preference
    public static final int PREFERENCE_FRIEND = 1;//I just want to meet a nice friend
    public static final int PREFERENCE_DATES = 2;//I'm only interested in casual dates
    public static final int PREFERENCE_OPEN = 3;//I am open to discover
    public static final int PREFERENCE_SERIOUS = 4;//I'm looking for serious relationships
    public static final int PREFERENCE_ONE_NIGHT = 5;//One night standing

    private static final int IS_APPROVED = 1;
    private static final int IS_REAL_SHOT = 1;

    /**
     * First ids of the built-in lists: getSubjectList uses ids 1–19 and getProfessionList uses ids
     * 20–38.
     */
    private static final int PROFESSION_STUDENT_FIRST = 1;
    private static final int PROFESSION_JOB_FIRST = 20;

    public static final int NEW_VOTE_OR_CRUSH = 1;
    public static final int NOT_NEW_VOTE_OR_CRUSH = 0;

    public static final int IS_TOP_LIST = 1;

    public static final int VOTE_CATEGORY_COOL = 1;
    public static final int VOTE_CATEGORY_HOT = 2;
    public static final int VOTE_CATEGORY_SWEET = 3;

    public static final int IS_PREMIUM_MEMBER = 1;

    public static final int IS_BLOCKED = 1;
    public static final int IS_UNBLOCKED = 0;

    public static final int IS_CHATTED = 1;
    public static final int IS_ONLINE = 1;

    private static final String SPACE = " ";
    private static final String CENTIMETRE = "cm";
    private static final String BLANK = "";

    private AccountHelper() {
        // Private constructor
    }

    /**
     * Builds one ", "-prefixed, coloured segment for getBaseInformation. With grey set and an
     * empty or null result, the placeholder s is shown in text_color_grey_4. Otherwise result is
     * shown in text_color_grey. If the chosen text is empty, null is returned so the caller skips
     * the segment. Example: result "175 cm" gives ", 175 cm" in grey; result "" with grey false
     * gives null.
     */
    private static SpannableString createString(Context context, boolean grey, String result, String s) {
        int color = R.color.text_color_grey;
        String spanStr;
        // TextUtils.isEmpty also accepts null, so a null result from getSmoking takes this
        // placeholder path too.
        if (grey && TextUtils.isEmpty(result)) {
            color = R.color.text_color_grey_4;
            spanStr = s;
        } else {
            spanStr = result;
        }
        if (!TextUtils.isEmpty(spanStr)) {
            spanStr = ", " + spanStr;
            SpannableString height = new SpannableString(spanStr);
            // The span covers the whole string, including the leading ", ", so the separator takes
            // the same colour as the value.
            height.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0, height.length(), 0);
            return height;
        }
        return null;
    }

    @NonNull
    public static String getAccountType(@NonNull String type) {
        String accountType;
        switch (type) {
            case "client":
                accountType = "email";
                break;
            case "facebook":
                accountType = "facebook";
                break;
            case "google":
                accountType = "google";
                break;
            default:
                accountType = "";
        }
        return accountType;
    }

    @NonNull
    public static String getAnsweredPercentageText(@NonNull Context context, int percentage) {
        String strPercentage;
        if (percentage <= 20 && percentage > 0) {
            strPercentage = context.getString(R.string.ls_profile_text_response_rate_user_red);
        } else if (percentage > 20 && percentage <= 74) {
            strPercentage = context.getString(R.string.ls_profile_text_response_rate_user_orange);
        } else if (percentage >= 75 && percentage <= 100) {
            strPercentage = context.getString(R.string.ls_profile_text_response_rate_user_green);
        } else {
            strPercentage = "";
        }

        return strPercentage;
    }

    @NonNull
    public static SpannableStringBuilder getBaseInformation(@NonNull BaseAccount model, boolean grey, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString mGender = new SpannableString(AccountHelper.getGender(model.getGender(), context));
        sb.append(mGender);
        SpannableString height = createString(context, grey, getHeightStr(model.getHeight()), context.getResources().getString(R.string.ls_profile_question_size));
        if (height != null) {
            sb.append(height);
        }
        int bodyForm = model.getBody_form();
        // Literal 7 equals BODY_FORM_NONE. Blanking it here stops the "hidden" label from
        // getBodyForm being shown, so in grey mode the placeholder appears instead.
        String bodyStr = bodyForm != 7 ? getBodyForm(bodyForm, context) : BLANK;
        SpannableString body = createString(context, grey, bodyStr, context.getResources().getString(R.string.ls_profile_edit_body));
        if (body != null) {
            sb.append(body);
        }
        int smoking = model.getSmoking();
        // Literal 6 equals SMOKING_NOT_SHOW. An unknown code still reaches getSmoking, which
        // returns null, and createString treats that null as empty.
        String smokingStr = smoking != 6 ? getSmoking(smoking, context) : BLANK;
        SpannableString smoke = createString(context, grey, smokingStr, context.getResources().getString(R.string.ls_profile_edit_smoking));
        if (smoke != null) {
            sb.append(smoke);
        }
        return sb;
    }

    @NonNull
    public static String getBodyForm(int bodyForm, Context context) {
        String body;
        switch (bodyForm) {
            case BODY_FORM_THIN:
                body = context.getString(R.string.ls_profile_answer_shape_1);
                break;
            case BODY_FORM_ATHLETIC:
                body = context.getString(R.string.ls_profile_answer_shape_3);
                break;
            case BODY_FORM_AVERAGE:
                body = context.getString(R.string.ls_profile_answer_shape_4);
                break;
            case BODY_FORM_STRONG:
                body = context.getString(R.string.ls_profile_answer_shape_5);
                break;
            case BODY_FORM_FIT:
                body = context.getString(R.string.ls_profile_answer_shape_2);
                break;
            case BODY_FORM_CURVY:
                body = context.getString(R.string.ls_profile_answer_shape_6);
                break;
            case BODY_FORM_NONE:
                body = context.getString(R.string.ls_profile_answer_hidden);
                break;
            default:
                body = "";
                break;
        }
        return body;
    }

    @NonNull
    public static String getCityAndDistance(@NonNull UsersEntity usersEntity, Context context) {
        String distanceStr = getDistanceStr(context, usersEntity.getDistance());
        String cityName = usersEntity.getCityName(context);

        if (usersEntity.isFromUnknownCity(context)) {
            return cityName;
        } else {
            return joinUserInfoStr(cityName, distanceStr);
        }
    }

    /**
     * A negative distance means no distance is known and gives "". Otherwise the input is taken as
     * kilometres and formatted in the unit system chosen at call time.
     */
    public static String getDistanceStr(@NonNull Context context, double distance) {
        if (distance < 0) {
            return "";
        }

        return AppUtils.usesMetricUnits() ? getMetricDistanceStr(context, distance) : getImperialDistanceStr(context, distance);
    }

    @NonNull
    public static String getGender(int gender, Context context) {
        String genderString;
        switch (gender) {
            case GENDER_FEMALE:
                genderString = context.getString(R.string.ls_profile_text_gender_f);
                break;
            case GENDER_MALE:
                genderString = context.getString(R.string.ls_profile_text_gender_m);
                break;
            case GENDER_QUEER:
                genderString = context.getString(R.string.ls_profile_text_gender_q);
                break;
            default:
                genderString = "";
        }
        return genderString;
    }

    /**
     * The input is always centimetres; only the output format follows the unit setting. Heights of
     * zero or below give "" in both branches.
     */
    public static String getHeightStr(int cm) {
        if (AppUtils.usesMetricUnits()) {
            return getMetricHeightStr(cm);
        } else {
            return getImperialHeightStr(cm);
        }
    }

    /**
     * Format US measurements here.
     */
    private static String getImperialDistanceStr(@NonNull Context context, double km) {
        double miles = AppUtils.toMiles(km);

        if (miles <= 1) {
            int yards = getMinorDistanceMeasurement(AppUtils.toYards(miles), 500, 50);
            return AppUtils.formatUs("%d %s", yards,
                    context.getString(R.string.ls_profile_integers_distance_yards_android));
        } else if (miles < 100) {
            return AppUtils.formatUs("%.1f %s", miles,
                    context.getString(R.string.ls_profile_integers_distance_miles_android));
        } else {
            return AppUtils.formatUs("%d %s", (int) miles,
                    context.getString(R.string.ls_profile_integers_distance_miles_android));
        }
    }

    @NonNull
    private static String getImperialHeightStr(int cm) {
        // Convert centimetres to feet and inches
        if (cm > 0) {
            FeetInches height = FeetInches.fromCentimeters(cm);
            return height.toString();
        } else {
            return "";
        }
    }

    // lookingForType
    public static Set<String> getInterestedGenders(Set<Integer> types) {
        Set<String> selected = new HashSet<>();
        if (!ListUtils.isEmpty(types)) {
            for (int j : types) {
                String s2 = "";
                switch (j) {
                    case LOOKING_FOR_BOYS:
                        s2 = LOOKING_FOR_BOYS_NAME;
                        break;

                    case LOOKING_FOR_GIRLS:
                        s2 = LOOKING_FOR_GIRLS_NAME;
                        break;

                    case LOOKING_FOR_QUEERS:
                        s2 = LOOKING_FOR_QUEERS_NAME;
                        break;

                    default:
                        // default (ignore value)
                        break;
                }

                if (!TextUtils.isEmpty(s2)) {
                    selected.add(s2);
                }
            }
        }

        return selected;
    }

    @NonNull
    public static String getLastLoginTime(String lastLoginTime, @NonNull Context context) {
        if (TextUtils.isEmpty(lastLoginTime)) {
            return "";
        }

        String s = DateUtils.formatDateRelative(DateUtils.parseServerTime(lastLoginTime, "yyyy-MM-dd"),
                context.getString(R.string.ls_profile_text_today),
                context.getString(R.string.ls_profile_text_yesterday));
        return String.format("%s %s",
                context.getString(R.string.ls_message_information_last_online), s);
    }

    /**
     * Inserts category into the gender-specific student template via String.format. A gender code
     * outside 1–3 gives "".
     */
    private static String getMajorWithStudentPrefix(int type, String category, Context context) {
        String s1;
        switch (type) {
            case GENDER_FEMALE:
                s1 = String.format(context
                        .getString(R.string.ls_profile_answer_profession_2_1_female), category);
                break;
            case GENDER_MALE:
                s1 = String.format(context
                        .getString(R.string.ls_profile_answer_profession_2_1_male), category);
                break;
            case GENDER_QUEER:
                s1 = String.format(context
                        .getString(R.string.ls_profile_answer_profession_2_1_queer), category);
                break;
            default:
                s1 = "";
        }
        return s1;
    }

    /**
     * Three bands. Under 1 km, the value is truncated to whole metres and rounded by
     * getMinorDistanceMeasurement. Below 100 km, it is rounded to one decimal. From 100 up, it is
     * truncated to whole kilometres. Example: 0.734 km gives 734 m, which shows as 750. 0.2 km
     * gives 200 m, which shows as 500. 99.96 km shows "100.0".
     */
    private static String getMetricDistanceStr(@NonNull Context context, double km) {
        if (km < 1) {
            int meters = (int) (km * 1000);
            int minor = getMinorDistanceMeasurement(meters, 500, 50);
            return AppUtils.formatUs("%d %s", minor,
                    context.getString(R.string.ls_profile_integers_distance_meter_android));
        } else if (km < 100) {
            return AppUtils.formatUs("%.1f %s", AppUtils.roundTo(km, 1),
                    context.getString(R.string.ls_profile_integers_distance_kilometer_android));
        } else {
            return AppUtils.formatUs("%d %s", (int) km,
                    context.getString(R.string.ls_profile_integers_distance_kilometer_android));
        }
    }

    @NonNull
    private static String getMetricHeightStr(int cm) {
        // Example: 175 gives "175 cm".
        return cm > 0 ? cm + SPACE + CENTIMETRE : "";
    }

    /**
     * Any value under dist is raised to dist. Larger values are rounded to the nearest multiple of
     * interval. Example with 500 and 50: 734 / 50 = 14.68, which rounds to 15, so the result is
     * 750. 120 becomes 500.
     */
    private static int getMinorDistanceMeasurement(int meters, int dist, int interval) {
        if (meters < dist) {
            return dist;
        }

        return interval * Math.round((float) meters / interval);
    }

    /**
     * Unlike getOccupationAndJob, this method can return null: both PUPIL and any unknown code
     * give null. NONE gives the "hidden" label, and STUDENT depends on gender.
     */
    public static String getOccupation(int gender, int occupationType, Context context) {
        String occupationString;
        switch (occupationType) {
            case OCCUPATION_NONE:
                occupationString = context.getString(R.string.ls_profile_answer_hidden);
                break;
            case OCCUPATION_PUPIL:
                occupationString = null;
                break;
            case OCCUPATION_STUDENT:
                occupationString = AccountHelper.getStudentByGender(gender, context);
                break;
            case OCCUPATION_EMPLOYED:
                occupationString = context.getString(R.string.ls_profile_answer_profession_3);
                break;
            case OCCUPATION_UNEMPLOYED:
                occupationString = context.getString(R.string.ls_profile_answer_profession_4);
                break;
            default:
                occupationString = null;
        }
        return occupationString;
    }

    /**
     * Only STUDENT and EMPLOYED add an occupation prefix; NONE, PUPIL, UNEMPLOYED and unknown
     * codes all fall into the default branch. Example: an employed account with job "Nurse" gives
     * "<employed label>, Nurse". If the prefix is empty, the job is returned alone. A student with
     * an unknown gender code is one such case.
     */
    public static String getOccupationAndJob(Context context, @NonNull BaseAccount userAccount) {
        String result;
        String occupationString = null;
        switch (userAccount.getOccupation()) {
            case OCCUPATION_NONE:
            case OCCUPATION_PUPIL:
            default:
                // DO NOTHING
                break;
            case OCCUPATION_STUDENT:
                occupationString = AccountHelper.getStudentByGender(userAccount.getGender(), context);
                break;
            case OCCUPATION_EMPLOYED:
                occupationString = context.getString(R.string.ls_profile_answer_profession_3);
                break;
        }

        if (TextUtils.isEmpty(occupationString)) {
            result = userAccount.getJob();
        } else {
            result = occupationString + ", " + userAccount.getJob();
        }
        return result;
    }

    @NonNull
    public static String getOrientation(int type, Context context) {
        String orientation;
        switch (type) {
            case GENDER_QUEER:
                orientation = context.getResources().getString(R.string.ls_profile_answer_orientation_3);
                break;
            case GENDER_MALE:
                orientation = context.getResources().getString(R.string.ls_profile_answer_orientation_2);
                break;
            case GENDER_FEMALE:
                orientation = context.getResources().getString(R.string.ls_profile_answer_orientation_1);
                break;
            default:
                orientation = "";
        }

        return orientation;
    }

    @NonNull
    public static String getPreference(int type, Context context) {
        String preference;
        switch (type) {
            case PREFERENCE_FRIEND:
                preference = context.getString(R.string.ls_profile_answer_open_1);
                break;

            case PREFERENCE_DATES:
                preference = context.getString(R.string.ls_profile_answer_open_2);
                break;

            case PREFERENCE_OPEN:
                preference = context.getString(R.string.ls_profile_answer_open_3);
                break;

            case PREFERENCE_SERIOUS:
                preference = context.getString(R.string.ls_profile_answer_open_4);
                break;

            case PREFERENCE_ONE_NIGHT:
                preference = context.getString(R.string.ls_profile_answer_open_5);
                break;

            default:
                preference = "";
                break;
        }

        return preference;
    }

    /**
     * A job made only of digits is treated as a profession id and replaced by its name in the
     * given language. Anything else is returned unchanged, as is an id that is found in neither
     * list. Job types are searched before student types, so an id present in both resolves to the
     * job name.
     */
    public static String getProfessionByType(@NonNull String job, int language) {
        // The isEmpty check comes first because TextUtils.isDigitsOnly returns true for an empty
        // string.
        if (!TextUtils.isEmpty(job) && TextUtils.isDigitsOnly(job)) {
            int type;
            try {
                type = Integer.parseInt(job);
            } catch (NumberFormatException e) {
                // Reached when the digits exceed the int range, for example "99999999999"; the raw
                // text is returned instead.
                return job;
            }

            IWUserProfession profession = (IWUserProfession) new IWUserProfession().getObject();

            // When getObject yields no stored profession data, no lookup is possible and the raw
            // job text is kept.
            if (profession == null) {
                return job;
            }

            for (IWUserProfession.I18nBean bean : profession.getJobTypes()) {
                if (bean.getId() == type) {
                    return bean.getName(language);
                }
            }

            for (IWUserProfession.I18nBean bean : profession.getStudentTypes()) {
                if (bean.getId() == type) {
                    return bean.getName(language);
                }
            }
        }
        return job;
    }

    /**
     * Despite its name, language is compared with the gender codes to choose male, female or queer
     * wording. A match gives 19 entries with ids 20–38, and any other value gives an empty list.
     */
    private static List<Specialty> getProfessionList(int language, Context context) {
        List<Specialty> profession = new ArrayList<>();
        if (language == GENDER_MALE) {
            profession.add(new Specialty(PROFESSION_JOB_FIRST, context.getString(R.string.ls_profile_answer_profession_3_a_m)));
            profession.add(new Specialty(21, context.getString(R.string.ls_profile_answer_profession_3_b_m)));
            profession.add(new Specialty(22, context.getString(R.string.ls_profile_answer_profession_3_c_m)));
            profession.add(new Specialty(23, context.getString(R.string.ls_profile_answer_profession_3_d_m)));
            profession.add(new Specialty(24, context.getString(R.string.ls_profile_answer_profession_3_e_m)));
            profession.add(new Specialty(25, context.getString(R.string.ls_profile_answer_profession_3_f_m)));
            profession.add(new Specialty(26, context.getString(R.string.ls_profile_answer_profession_3_g_m)));
            profession.add(new Specialty(27, context.getString(R.string.ls_profile_answer_profession_3_h_m)));
            profession.add(new Specialty(28, context.getString(R.string.ls_profile_answer_profession_3_i_m)));
            profession.add(new Specialty(29, context.getString(R.string.ls_profile_answer_profession_3_j_m)));
            profession.add(new Specialty(30, context.getString(R.string.ls_profile_answer_profession_3_k_m)));
            profession.add(new Specialty(31, context.getString(R.string.ls_profile_answer_profession_3_l_m)));
            profession.add(new Specialty(32, context.getString(R.string.ls_profile_answer_profession_3_m_m)));
            profession.add(new Specialty(33, context.getString(R.string.ls_profile_answer_profession_3_n_m)));
            profession.add(new Specialty(34, context.getString(R.string.ls_profile_answer_profession_3_o_m)));
            profession.add(new Specialty(35, context.getString(R.string.ls_profile_answer_profession_3_p_m)));
            profession.add(new Specialty(36, context.getString(R.string.ls_profile_answer_profession_3_q_m)));
            profession.add(new Specialty(37, context.getString(R.string.ls_profile_answer_profession_3_r_m)));
            profession.add(new Specialty(38, context.getString(R.string.ls_profile_answer_profession_3_s_m)));
        }

        if (language == GENDER_FEMALE) {
            profession.add(new Specialty(PROFESSION_JOB_FIRST, context.getString(R.string.ls_profile_answer_profession_3_a_f)));
            profession.add(new Specialty(21, context.getString(R.string.ls_profile_answer_profession_3_b_f)));
            profession.add(new Specialty(22, context.getString(R.string.ls_profile_answer_profession_3_c_f)));
            profession.add(new Specialty(23, context.getString(R.string.ls_profile_answer_profession_3_d_f)));
            profession.add(new Specialty(24, context.getString(R.string.ls_profile_answer_profession_3_e_f)));
            profession.add(new Specialty(25, context.getString(R.string.ls_profile_answer_profession_3_f_f)));
            profession.add(new Specialty(26, context.getString(R.string.ls_profile_answer_profession_3_g_f)));
            profession.add(new Specialty(27, context.getString(R.string.ls_profile_answer_profession_3_h_f)));
            profession.add(new Specialty(28, context.getString(R.string.ls_profile_answer_profession_3_i_f)));
            profession.add(new Specialty(29, context.getString(R.string.ls_profile_answer_profession_3_j_f)));
            profession.add(new Specialty(30, context.getString(R.string.ls_profile_answer_profession_3_k_f)));
            profession.add(new Specialty(31, context.getString(R.string.ls_profile_answer_profession_3_l_f)));
            profession.add(new Specialty(32, context.getString(R.string.ls_profile_answer_profession_3_m_f)));
            profession.add(new Specialty(33, context.getString(R.string.ls_profile_answer_profession_3_n_f)));
            profession.add(new Specialty(34, context.getString(R.string.ls_profile_answer_profession_3_o_f)));
            profession.add(new Specialty(35, context.getString(R.string.ls_profile_answer_profession_3_p_f)));
            profession.add(new Specialty(36, context.getString(R.string.ls_profile_answer_profession_3_q_f)));
            profession.add(new Specialty(37, context.getString(R.string.ls_profile_answer_profession_3_r_f)));
            profession.add(new Specialty(38, context.getString(R.string.ls_profile_answer_profession_3_s_f)));
        }

        if (language == GENDER_QUEER) {
            profession.add(new Specialty(PROFESSION_JOB_FIRST, context.getString(R.string.ls_profile_answer_profession_3_a_q)));
            profession.add(new Specialty(21, context.getString(R.string.ls_profile_answer_profession_3_b_q)));
            profession.add(new Specialty(22, context.getString(R.string.ls_profile_answer_profession_3_c_q)));
            profession.add(new Specialty(23, context.getString(R.string.ls_profile_answer_profession_3_d_q)));
            profession.add(new Specialty(24, context.getString(R.string.ls_profile_answer_profession_3_e_q)));
            profession.add(new Specialty(25, context.getString(R.string.ls_profile_answer_profession_3_f_q)));
            profession.add(new Specialty(26, context.getString(R.string.ls_profile_answer_profession_3_g_q)));
            profession.add(new Specialty(27, context.getString(R.string.ls_profile_answer_profession_3_h_q)));
            profession.add(new Specialty(28, context.getString(R.string.ls_profile_answer_profession_3_i_q)));
            profession.add(new Specialty(29, context.getString(R.string.ls_profile_answer_profession_3_j_q)));
            profession.add(new Specialty(30, context.getString(R.string.ls_profile_answer_profession_3_k_q)));
            profession.add(new Specialty(31, context.getString(R.string.ls_profile_answer_profession_3_l_q)));
            profession.add(new Specialty(32, context.getString(R.string.ls_profile_answer_profession_3_m_q)));
            profession.add(new Specialty(33, context.getString(R.string.ls_profile_answer_profession_3_n_f)));
            profession.add(new Specialty(34, context.getString(R.string.ls_profile_answer_profession_3_o_q)));
            profession.add(new Specialty(35, context.getString(R.string.ls_profile_answer_profession_3_p_q)));
            profession.add(new Specialty(36, context.getString(R.string.ls_profile_answer_profession_3_q_q)));
            profession.add(new Specialty(37, context.getString(R.string.ls_profile_answer_profession_3_r_q)));
            profession.add(new Specialty(38, context.getString(R.string.ls_profile_answer_profession_3_s_q)));
        }
        return profession;
    }

    /**
     * Prefers the job types from the stored IWUserProfession. Without it, the list is built
     * locally, and those local entries carry id -1 rather than the ids 20–38.
     */
    public static List<IWUserProfession.I18nBean> getProfessionStringList(int language, Context context) {
        IWUserProfession profession =
                (IWUserProfession) new IWUserProfession().getObject();
        return profession == null
                ? getProfessionStringListFromLocal(language, context)
                : profession.getJobTypes();
    }

    /**
     * Each local bean gets id -1 and type 3, which is the same number as OCCUPATION_EMPLOYED. The
     * Specialty value is not carried over. The name is stored under the given language key.
     */
    private static List<IWUserProfession.I18nBean> getProfessionStringListFromLocal(int language, Context context) {
        List<IWUserProfession.I18nBean> beans = new ArrayList<>();

        for (Specialty bean : getProfessionList(language, context)) {
            IWUserProfession.I18nBean i18nBean = new IWUserProfession.I18nBean();
            i18nBean.setId(-1);
            i18nBean.setType(3);
            i18nBean.setName(language, bean.getText());
            beans.add(i18nBean);
        }
        return beans;
    }

    /**
     * Returns null for any code outside 1–6, unlike most lookups here, which return "". The
     * resource suffixes are ordered differently from the constants; for example, NEVER (2) uses
     * smoke_4.
     */
    public static String getSmoking(int smoking, Context context) {
        String s;

        switch (smoking) {
            case SMOKING_ALWAYS:
                s = context.getString(R.string.ls_profile_answer_smoke_1); // Always
                break;

            case SMOKING_NEVER:
                s = context.getString(R.string.ls_profile_answer_smoke_4); // Never
                break;

            case SMOKING_QUIT:
                s = context.getString(R.string.ls_profile_answer_smoke_3); // Quit
                break;

            case SMOKING_SOCIAL:
                s = context.getString(R.string.ls_profile_answer_smoke_2); // Socially
                break;

            case SMOKING_ANTI:
                s = context.getString(R.string.ls_profile_answer_smoke_5); // Is against it
                break;

            case SMOKING_NOT_SHOW:
                s = context.getString(R.string.ls_profile_answer_hidden); // Not show
                break;

            default:
                s = null;
                break;
        }

        return s;
    }

    @NonNull
    public static String getStudentByGender(int gender, Context context) {
        String studentString;
        switch (gender) {
            case GENDER_FEMALE:
                studentString = context.getString(R.string.ls_profile_answer_profession_2_female);
                break;
            case GENDER_MALE:
                studentString = context.getString(R.string.ls_profile_answer_profession_2_male);
                break;
            case GENDER_QUEER:
                studentString = context.getString(R.string.ls_profile_answer_profession_2_queer);
                break;
            default:
                studentString = "";
        }
        return studentString;
    }

    /**
     * Builds the 19 built-in study subjects with ids 1–19; this list is the same for every gender.
     */
    private static List<Specialty> getSubjectList(Context context) {
        List<Specialty> subject = new ArrayList<>();

        subject.add(new Specialty(PROFESSION_STUDENT_FIRST, context.getString(R.string.ls_profile_answer_profession_2_a)));
        subject.add(new Specialty(2, context.getString(R.string.ls_profile_answer_profession_2_b)));
        subject.add(new Specialty(3, context.getString(R.string.ls_profile_answer_profession_2_c)));
        subject.add(new Specialty(4, context.getString(R.string.ls_profile_answer_profession_2_d)));
        subject.add(new Specialty(5, context.getString(R.string.ls_profile_answer_profession_2_f)));
        subject.add(new Specialty(6, context.getString(R.string.ls_profile_answer_profession_2_g)));
        subject.add(new Specialty(7, context.getString(R.string.ls_profile_answer_profession_2_h)));
        subject.add(new Specialty(8, context.getString(R.string.ls_profile_answer_profession_2_i)));
        subject.add(new Specialty(9, context.getString(R.string.ls_profile_answer_profession_2_j)));
        subject.add(new Specialty(10, context.getString(R.string.ls_profile_answer_profession_2_k)));
        subject.add(new Specialty(11, context.getString(R.string.ls_profile_answer_profession_2_l)));
        subject.add(new Specialty(12, context.getString(R.string.ls_profile_answer_profession_2_m)));
        subject.add(new Specialty(13, context.getString(R.string.ls_profile_answer_profession_2_n)));
        subject.add(new Specialty(14, context.getString(R.string.ls_profile_answer_profession_2_o)));
        subject.add(new Specialty(15, context.getString(R.string.ls_profile_answer_profession_2_p)));
        subject.add(new Specialty(16, context.getString(R.string.ls_profile_answer_profession_2_q)));
        subject.add(new Specialty(17, context.getString(R.string.ls_profile_answer_profession_2_r)));
        subject.add(new Specialty(18, context.getString(R.string.ls_profile_answer_profession_2_s)));
        subject.add(new Specialty(19, context.getString(R.string.ls_profile_answer_profession_2_t)));
        return subject;
    }

    /**
     * Prefers the student types from the stored IWUserProfession, and otherwise falls back to the
     * local subject list.
     */
    public static List<IWUserProfession.I18nBean> getSubjectStringList(int language, Context context) {

        IWUserProfession profession =
                (IWUserProfession) new IWUserProfession().getObject();
        return profession == null
                ? getSubjectStringListFromLocal(language, context)
                : profession.getStudentTypes();
    }

    /**
     * As with the local profession list, each bean gets id -1, here with type 2, which is the same
     * number as OCCUPATION_STUDENT. The name is stored under the given language key.
     */
    private static List<IWUserProfession.I18nBean> getSubjectStringListFromLocal(int language, Context context) {
        List<IWUserProfession.I18nBean> beans = new ArrayList<>();

        for (Specialty bean : getSubjectList(context)) {
            IWUserProfession.I18nBean i18nBean = new IWUserProfession.I18nBean();
            i18nBean.setId(-1);
            i18nBean.setType(2);
            i18nBean.setName(language, bean.getText());
            beans.add(i18nBean);
        }
        return beans;
    }

    // Join some string for show.
    @NonNull
    private static String joinUserInfoStr(@NonNull String... strArray) {
        return AppUtils.joinStrings(strArray);
    }

    /**
     * Maps a gender code to its wire name; codes outside 1–3 give "".
     */
    public static String getGenderName(int gender) {
        String name;

        switch (gender) {
            case GENDER_QUEER:
                name = GENDER_QUEER_NAME;
                break;
            case GENDER_MALE:
                name = GENDER_MALE_NAME;
                break;
            case GENDER_FEMALE:
                name = GENDER_FEMALE_NAME;
                break;
            default:
                name = "";
                break;
        }

        return name;
    }

    /**
     * HOT and SWEET have their own icons. COOL and every unknown id share the default cool icon,
     * so this method never fails on unexpected input.
     */
    public static int getVotedIconResId(int votedCategoryId) {
        switch (votedCategoryId) {
            case VOTE_CATEGORY_HOT:
                return R.drawable.d_icon_heart_votecat_hot;

            case VOTE_CATEGORY_COOL:
            default:
                return R.drawable.d_icon_heart_votecat_cool;

            case VOTE_CATEGORY_SWEET:
                return R.drawable.d_icon_heart_votecat_sweet;
        }
    }

    /**
     * Compares the flag with 1, the same value as IS_APPROVED.
     */
    public static boolean isPhotoApproved(int flag) {
        return flag == 1;
    }

    /**
     * Compares the flag with 1, the same value as IS_REAL_SHOT.
     */
    public static boolean isPhotoRealShot(int flag) {
        return flag == 1;
    }

    /**
     * True only for exactly 20 answers, so a count above 20 returns false.
     */
    public static boolean answeredAllQuizQuestions(int numberOfAnswers) {
        return numberOfAnswers == 20;
    }

    public static boolean noQuizQuestionsAnswered(int numberOfAnswers) {
        return numberOfAnswers == 0;
    }

    /**
     * Compares the flag with 1, the same value as IS_TOP_LIST.
     */
    public static boolean isTopList(int topList) {
        return topList == 1;
    }

    /**
     * Mutable pair of numeric id and display text. The local list builders fill these, and only
     * the text is copied into the beans returned to callers.
     */
    public static class Specialty {
        private String text;
        private int value;

        public Specialty(int id, String name) {
            value = id;
            text = name;
        }

        public String getText() {
            return this.text;
        }

        public int getValue() {
            return this.value;
        }

        public void setText(String str) {
            this.text = str;
        }

        public void setValue(int id) {
            this.value = id;
        }
    }
}
