/*
 * Describes quiz categories: a category-to-integer map, a personality map and a list of Entity
 * objects, each describing one subcategory named by a four-character id. Entity.getInstance turns
 * an id into display data. When the id is valid, it reads the digits at positions 1 and 3 as a
 * category index and a subcategory index, then setValuesByCategoryId builds a cover resource name
 * and looks up two titles in string resources whose names are derived from those indexes. An
 * invalid id returns an entity whose text fields are all empty strings and whose percentage is 0.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IWQuizCategory extends BaseModel implements Serializable {
    private Map<String, Integer> categories;
    private List<Entity> entityList;
    private Map<String, String> personalities;

    public static class Entity implements Serializable {
        private String categoryId;
        private String categoryTitle;
        private String categoryTitleForMyQuestion;
        private String coverResourceName;
        private int percentage;
        private String personality;
        private String personalityDesc;
        private String personalityTitle;

        /**
         * Every text field starts as "" so that an entity built from an invalid id still returns
         * non-null text. Only the id is taken from the caller.
         */
        private Entity(String categoryId) {
            this.personality = "";
            this.personalityTitle = "";
            this.personalityDesc = "";
            this.coverResourceName = "";
            this.categoryTitle = "";
            this.categoryTitleForMyQuestion = "";
            this.categoryId = categoryId;
        }

        /**
         * The id is only checked for being non-empty and exactly four characters long. Its
         * characters are not checked, so getInstance still throws NumberFormatException when
         * position 1 or 3 is not a digit.
         */
        public static boolean isCategoryValid(String categoryId) {
            return !TextUtils.isEmpty(categoryId) && categoryId.length() == 4;
        }

        public String getCategoryId() {
            return this.categoryId;
        }

        public String getCategoryTitle() {
            return this.categoryTitle;
        }

        public String getCategoryTitleForMyQuestion() {
            // A setter may store null here; the getter turns that back into "" on first read, so
            // callers can use the result directly.
            if (this.categoryTitleForMyQuestion == null) {
                this.categoryTitleForMyQuestion = "";
            }
            return this.categoryTitleForMyQuestion;
        }

        public String getCoverResourceName() {
            return this.coverResourceName;
        }

        public int getPercentage() {
            return this.percentage;
        }

        public String getPersonality() {
            return this.personality;
        }

        public String getPersonalityDesc() {
            return this.personalityDesc;
        }

        public String getPersonalityTitle() {
            return this.personalityTitle;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public void setCategoryTitleForMyQuestion(String categoryTitleForMyQuestion) {
            this.categoryTitleForMyQuestion = categoryTitleForMyQuestion;
        }

        public void setCoverResourceName(String coverResourceName) {
            this.coverResourceName = coverResourceName;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public void setPersonality(String personality) {
            this.personality = personality;
        }

        public void setPersonalityDesc(String personalityDesc) {
            this.personalityDesc = personalityDesc;
        }

        public void setPersonalityTitle(String personalityTitle) {
            this.personalityTitle = personalityTitle;
        }

        public String toString() {
            return "Entity{percentage=" + this.percentage + ", personality='" + this.personality + '\'' + ", personalityTitle='" + this.personalityTitle + '\'' + ", personalityDesc='" + this.personalityDesc + '\'' + ", coverResourceName='" + this.coverResourceName + '\'' + ", categoryId='" + this.categoryId + '\'' + ", categoryTitle='" + this.categoryTitle + '\'' + ", categoryTitleForMyQuestion='" + this.categoryTitleForMyQuestion + '\'' + '}';
        }

        /**
         * This is the only way to build an Entity from outside, because the constructor is
         * private.
         */
        public static Entity getInstance(String categoryId) {
            Entity entity = new Entity(categoryId);
            if (isCategoryValid(categoryId)) {
                // For the id "c2s5", substring(1,2) gives "2" and substring(3,4) gives "5", so the
                // category index is 2 and the subcategory index is 5. Each index is a single
                // character, so only values 0 to 9 parse.
                IWQuizCategory.setValuesByCategoryId(Integer.valueOf(entity.getCategoryId().substring(1, 2)).intValue(), Integer.valueOf(entity.getCategoryId().substring(3, 4)).intValue(), entity);
            }
            return entity;
        }
    }

    /**
     * Builds the resource name from the parts; for example, index 2 with letter L looks up
     * "ls_quiz_subcategory_2_L". The result is whatever AppUtils.getStringByName returns for that
     * name.
     */
    private static String getSubcategoryQuizTitle(int categoryIndex, String subcategoryLetter) {
        return AppUtils.getStringByName("ls_quiz_subcategory_" + categoryIndex + "_" + subcategoryLetter);
    }

    /**
     * Same pattern as the plain title, with "title_" added; index 2 with letter L looks up
     * "ls_quiz_subcategory_title_2_L".
     */
    private static String getSubcategoryQuizTitleForMyQuestion(int categoryIndex, String subcategoryLetter) {
        return AppUtils.getStringByName("ls_quiz_subcategory_title_" + categoryIndex + "_" + subcategoryLetter);
    }

    /**
     * The cover name is "c" + category + "s" + subcategory, so 2 and 5 give "c2s5". The
     * subcategory letter is computed once and used for both title lookups, so the two titles
     * always refer to the same subcategory.
     */
    private static void setValuesByCategoryId(int categoryIndex, int subcategoryIndex, Entity entity) {
        StringBuilder sb = new StringBuilder();
        sb.append("c");
        sb.append(categoryIndex);
        sb.append("s");
        sb.append(subcategoryIndex);
        entity.setCoverResourceName(sb.toString());
        String letterForIndex = IWQuizQuestion.letterForIndex(subcategoryIndex);
        entity.setCategoryTitleForMyQuestion(getSubcategoryQuizTitleForMyQuestion(categoryIndex, letterForIndex));
        entity.setCategoryTitle(getSubcategoryQuizTitle(categoryIndex, letterForIndex));
    }

    public Map<String, Integer> getCategories() {
        return this.categories;
    }

    /**
     * The list is created lazily and the stored instance is returned, so items a caller adds are
     * kept on this object.
     */
    public List<Entity> getEntityList() {
        if (this.entityList == null) {
            this.entityList = new ArrayList<>();
        }
        return this.entityList;
    }

    public Map<String, String> getPersonalities() {
        return this.personalities;
    }

    public void setCategories(Map<String, Integer> categories) {
        this.categories = categories;
    }

    public void setEntityList(List<Entity> entityList) {
        this.entityList = entityList;
    }

    public void setPersonalities(Map<String, String> personalities) {
        this.personalities = personalities;
    }

    /**
     * entityList is left out of the text; only the two maps are printed.
     */
    public String toString() {
        return "IWQuizCategory{categories=" + this.categories + ", personalities=" + this.personalities + '}';
    }
}
