/*
 * Holds static quiz data and builds a quiz category tree whose subcategory titles are looked up by
 * generated resource names. A static table, filled once when the class loads, maps four-character
 * keys to arrays of five two-digit strings. The constructor creates one QuizCategory with index 1
 * and adds six SubQuizCategory children, lettered a to f. Each child builds its title key from the
 * parent's index and its own letter while it is being constructed. QuizCategory creates its child
 * list on first access, so all six add calls in the constructor go into the same list.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IWQuizQuestionMap {

    private static final int QUIZ_LIFE_STYLE_INDEX = 1;

    /**
     * Start of every subcategory title key; getSubcategoryQuizTitle joins it with the category
     * index and the letter.
     */
    private static final String QUIZ_SUBCATEGORY_TITLE_PREFIX = "ls_quiz_subcategory_title";

    private static final String QUIZ_SUBCATEGORY_A_INDEX = "a";
    private static final String QUIZ_SUBCATEGORY_B_INDEX = "b";
    private static final String QUIZ_SUBCATEGORY_C_INDEX = "c";
    private static final String QUIZ_SUBCATEGORY_D_INDEX = "d";
    private static final String QUIZ_SUBCATEGORY_E_INDEX = "e";
    private static final String QUIZ_SUBCATEGORY_F_INDEX = "f";

    /**
     * Filled only by the static block below with 24 entries, keyed "0101" to "0406", each holding
     * five two-digit strings in ascending order. The values are strings, so leading zeros such as
     * the one in "07" are part of each value.
     */
    public static final Map<String, String[]> OUT_OF_DATE_QUESTIONS = new HashMap<>();

    static {
        OUT_OF_DATE_QUESTIONS.put("0101", new String[]{"15", "18", "19", "20", "21"});
        OUT_OF_DATE_QUESTIONS.put("0102", new String[]{"07", "08", "11", "12", "14"});
        OUT_OF_DATE_QUESTIONS.put("0103", new String[]{"02", "07", "19", "23", "25"});
        OUT_OF_DATE_QUESTIONS.put("0104", new String[]{"08", "13", "16", "17", "19"});
        OUT_OF_DATE_QUESTIONS.put("0105", new String[]{"09", "10", "12", "13", "24"});
        OUT_OF_DATE_QUESTIONS.put("0106", new String[]{"03", "08", "11", "13", "17"});
        OUT_OF_DATE_QUESTIONS.put("0201", new String[]{"01", "07", "08", "23", "24"});
        OUT_OF_DATE_QUESTIONS.put("0202", new String[]{"01", "02", "04", "19", "23"});
        OUT_OF_DATE_QUESTIONS.put("0203", new String[]{"04", "08", "12", "15", "19"});
        OUT_OF_DATE_QUESTIONS.put("0204", new String[]{"10", "12", "13", "21", "25"});
        OUT_OF_DATE_QUESTIONS.put("0205", new String[]{"03", "04", "06", "10", "15"});
        OUT_OF_DATE_QUESTIONS.put("0206", new String[]{"03", "04", "08", "18", "23"});
        OUT_OF_DATE_QUESTIONS.put("0301", new String[]{"04", "13", "14", "15", "21"});
        OUT_OF_DATE_QUESTIONS.put("0302", new String[]{"07", "11", "14", "16", "18"});
        OUT_OF_DATE_QUESTIONS.put("0303", new String[]{"04", "05", "12", "13", "23"});
        OUT_OF_DATE_QUESTIONS.put("0304", new String[]{"02", "04", "10", "11", "20"});
        OUT_OF_DATE_QUESTIONS.put("0305", new String[]{"08", "13", "16", "18", "21"});
        OUT_OF_DATE_QUESTIONS.put("0306", new String[]{"18", "19", "21", "22", "23"});
        OUT_OF_DATE_QUESTIONS.put("0401", new String[]{"04", "05", "06", "08", "16"});
        OUT_OF_DATE_QUESTIONS.put("0402", new String[]{"02", "12", "18", "21", "23"});
        OUT_OF_DATE_QUESTIONS.put("0403", new String[]{"05", "13", "14", "19", "25"});
        OUT_OF_DATE_QUESTIONS.put("0404", new String[]{"04", "08", "14", "15", "21"});
        OUT_OF_DATE_QUESTIONS.put("0405", new String[]{"18", "19", "20", "24", "25"});
        OUT_OF_DATE_QUESTIONS.put("0406", new String[]{"09", "10", "15", "16", "23"});
    }

    public final static int ANSWER_ONE = 1;

    public final static int ANSWER_TWO = 2;

    public final static int ANSWER_THREE = 3;

    public final static int ANSWER_FOUR = 4;

    public static void init() {
    }

    public IWQuizQuestionMap() {

        // Each SubQuizCategory reads its parent's index in its own constructor, so the category
        // has to exist before any child is created.
        QuizCategory lifeStyle = new QuizCategory(QUIZ_LIFE_STYLE_INDEX);

        // init 6 sub categories in LifeStyle Category
        lifeStyle.getSubQuizCategoryList().add(new SubQuizCategory(lifeStyle, QUIZ_SUBCATEGORY_A_INDEX));
        lifeStyle.getSubQuizCategoryList().add(new SubQuizCategory(lifeStyle, QUIZ_SUBCATEGORY_B_INDEX));
        lifeStyle.getSubQuizCategoryList().add(new SubQuizCategory(lifeStyle, QUIZ_SUBCATEGORY_C_INDEX));
        lifeStyle.getSubQuizCategoryList().add(new SubQuizCategory(lifeStyle, QUIZ_SUBCATEGORY_D_INDEX));
        lifeStyle.getSubQuizCategoryList().add(new SubQuizCategory(lifeStyle, QUIZ_SUBCATEGORY_E_INDEX));
        lifeStyle.getSubQuizCategoryList().add(new SubQuizCategory(lifeStyle, QUIZ_SUBCATEGORY_F_INDEX));

    }

    public static final class SubQuizCategory {

        private final String title;

        /**
         * Resolves the title once here and keeps it in a final field; the parent is used only to
         * read its index and is not stored.
         */
        public SubQuizCategory(QuizCategory parentCategory, String selfIndex) {
            this.title = AppUtils.getStringByName(getSubcategoryQuizTitle(parentCategory.getCategoryIndex(), selfIndex));
        }

        /**
         * Joins the prefix, the category index and the letter with underscores; for category 1 and
         * letter "c" this gives "ls_quiz_subcategory_title_1_c".
         */
        private String getSubcategoryQuizTitle(int categoryIndex, String subcategoryIndex) {
            return QUIZ_SUBCATEGORY_TITLE_PREFIX + "_" + categoryIndex + "_" + subcategoryIndex;
        }

        public String getTitle() {
            return title;
        }
    }

    public final static class QuizCategory {

        private final int categoryIndex;
        /**
         * Stays null until the getter first asks for it, which is why the field is not final.
         */
        private List<SubQuizCategory> subQuizCategoryList;

        public QuizCategory(int categoryIndex) {
            this.categoryIndex = categoryIndex;
        }

        public int getCategoryIndex() {
            return categoryIndex;
        }

        /**
         * The first call creates an empty ArrayList. Every call returns the live list rather than
         * a copy, so add calls on the result change this category.
         */
        public List<SubQuizCategory> getSubQuizCategoryList() {
            if (subQuizCategoryList == null) {
                subQuizCategoryList = new ArrayList<SubQuizCategory>();
            }
            return subQuizCategoryList;
        }
    }

}
