/*
 * Wraps a personality code string and resolves its title and description from string resources. It
 * also carries a match percentage, quizzes, users and a success flag. getPersonalityString parses
 * the code in three parts: a two-digit category, a two-digit subcategory mapped to a letter, and a
 * fifth character mapped to a roman numeral, all through IWQuizQuestion. equals and hashCode use
 * only the personality string, so two instances with the same code are equal whatever their other
 * fields hold.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class IWQuizPersonality implements Serializable {
    private static final int SUCCESS = 1;
    private int match_percentage;
    private String personality;
    private IWQuizAnswerList.Quizzes quizzes;
    private int success;
    private ArrayList<UsersEntity> users;

    public IWQuizPersonality() {
    }

    public IWQuizPersonality(String personality) {
        this.personality = personality;
    }

    /**
     * A non-empty code needs at least five characters, or substring throws, and its subcategory
     * part must be numeric, or Integer.valueOf throws. One leading zero is dropped from each
     * two-character part. For example, "0312X" gives category "3", subcategory 12 passed to
     * letterForIndex, and "X" passed to letterToRoman, joined as prefix + "3_" + letter + "_" +
     * numeral.
     */
    private String getPersonalityString(String keyPrefix) {
        if (TextUtils.isEmpty(this.personality)) {
            return "";
        }
        String categoryPart = this.personality.substring(0, 2);
        if (categoryPart.startsWith("0")) {
            categoryPart = this.personality.substring(1, 2);
        }
        String subcategoryPart = this.personality.substring(2, 4);
        if (subcategoryPart.startsWith("0")) {
            subcategoryPart = this.personality.substring(3, 4);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix);
        sb.append(categoryPart);
        sb.append("_");
        sb.append(IWQuizQuestion.letterForIndex(Integer.valueOf(subcategoryPart).intValue()));
        sb.append("_");
        sb.append(IWQuizQuestion.letterToRoman(this.personality.substring(4, 5)));
        return AppUtils.getStringByName(sb.toString());
    }

    /**
     * Prefixes "#" only when it is not already there, so repeated calls never stack. Null and
     * empty titles are returned unchanged.
     */
    public static String getPersonalityTitleWithNumberSign(String title) {
        if (TextUtils.isEmpty(title) || title.startsWith("#")) {
            return title;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(title);
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IWQuizPersonality.class != obj.getClass()) {
            return false;
        }
        String ownPersonality = this.personality;
        String otherPersonality = ((IWQuizPersonality) obj).personality;
        return ownPersonality != null ? ownPersonality.equals(otherPersonality) : otherPersonality == null;
    }

    public int getMatch_percentage() {
        return this.match_percentage;
    }

    public String getPersonality() {
        // This getter stores "" in place of null, which changes equality afterwards. An instance
        // whose personality was null stops equaling other null-personality instances and starts
        // equaling those holding "".
        if (this.personality == null) {
            this.personality = "";
        }
        return this.personality;
    }

    public String getPersonalityDesc() {
        return getPersonalityString("ls_quiz_description_personality_");
    }

    public String getPersonalityTitle() {
        if (TextUtils.isEmpty(this.personality)) {
            return "";
        }
        return getPersonalityString("ls_quiz_personality_");
    }

    public IWQuizAnswerList.Quizzes getQuizzes() {
        return this.quizzes;
    }

    public int getSuccess() {
        return this.success;
    }

    public ArrayList<UsersEntity> getUsers() {
        return this.users;
    }

    public int hashCode() {
        String ownPersonality = this.personality;
        if (ownPersonality != null) {
            return ownPersonality.hashCode();
        }
        return 0;
    }

    /**
     * Compares with 1, the same value as SUCCESS; any other success value, including the default
     * 0, counts as not successful.
     */
    public boolean isSuccess() {
        return getSuccess() == 1;
    }

    public void setMatch_percentage(int match_percentage) {
        this.match_percentage = match_percentage;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

    public void setQuizzes(IWQuizAnswerList.Quizzes quizzes) {
        this.quizzes = quizzes;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUsers(ArrayList<UsersEntity> users) {
        this.users = users;
    }
}
