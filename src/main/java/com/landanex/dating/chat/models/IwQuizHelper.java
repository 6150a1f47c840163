/*
 * Turns quiz data into lists for display. The category builders make one entity per id from "0101"
 * to "0406", covering 4 categories by 6 sub-categories, either blank or filled from the user's
 * percentage and personality maps. filterByCategoryPosition then picks one category out of such a
 * list by id prefix. The two change2 methods walk the answer maps of an IWQuizAnswerList and turn
 * each entry into a question, or into an overview pairing the target's answer with the user's.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IwQuizHelper {

    /**
     * Bounds of the id grid; changing either changes the ids produced and the list length, which
     * is 24 now.
     */
    private static final int CATEGORY_MAX = 4;
    private static final int SUB_CATEGORY_MAX = 6;

    public static List<IWQuizCategory.Entity> getMyQuizCategoryEntityList(IWQuizCategory quizCategory) {
        Map<String, Integer> categories = quizCategory.getCategories();
        Map<String, String> personalities = quizCategory.getPersonalities();
        List<IWQuizCategory.Entity> categoryEntityList = new ArrayList<IWQuizCategory.Entity>();
        for (int i = 0; i < CATEGORY_MAX; i++) {
            for (int j = 0; j < SUB_CATEGORY_MAX; j++) {
                // The id is "0" + category + "0" + sub-category; for example, i=2 and j=4 give
                // "0305".
                IWQuizCategory.Entity entity = getQuizCategoryEntity(categories, personalities, "0" + (i + 1) + "0" + (j + 1));
                categoryEntityList.add(entity);
            }
        }
        return categoryEntityList;
    }

    private static IWQuizCategory.Entity getQuizCategoryEntity(Map<String, Integer> categories, Map<String, String> personalities, String id) {
        IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance(id);
        // Ids absent from either map leave the entity as getInstance built it, so a missing
        // percentage or an empty personality is not an error.
        Integer value = categories.get(id);
        if (null != value) {
            entity.setPercentage(value);
        }
        String personality = personalities.get(id);
        if (!TextUtils.isEmpty(personality)) {
            IWQuizPersonality iwQuizPersonality = new IWQuizPersonality(personality);
            entity.setPersonality(iwQuizPersonality.getPersonality());
            entity.setPersonalityTitle(iwQuizPersonality.getPersonalityTitle());
            entity.setPersonalityDesc(iwQuizPersonality.getPersonalityDesc());
        }
        return entity;
    }

    public static List<IWQuizCategory.Entity> getDefaultCategoryEntityList() {
        List<IWQuizCategory.Entity> categoryEntityList = new ArrayList<IWQuizCategory.Entity>();
        for (int i = 0; i < CATEGORY_MAX; i++) {
            for (int j = 0; j < SUB_CATEGORY_MAX; j++) {
                IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance("0" + (i + 1) + "0" + (j + 1));
                categoryEntityList.add(entity);
            }
        }
        return categoryEntityList;
    }

    /**
     * 过滤出属于第 position 个分类的部分
     */
    public static List<IWQuizCategory.Entity> filterByCategoryPosition(List<IWQuizCategory.Entity> entities, int position) {
        List<IWQuizCategory.Entity> list = new ArrayList<IWQuizCategory.Entity>();
        if (ListUtils.isNotEmpty(entities)) {
            for (IWQuizCategory.Entity entity : entities) {
                // position is zero-based: position 0 keeps ids starting with "01", and positions 0
                // to 3 match the four categories the builders make.
                if (entity.getCategoryId().startsWith("0" + (position + 1))) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * 将我的答案列表中的每个item，转为我的quizquestion
     *
     * @param list 我的答案列表
     * @return
     */
    public static ArrayList<IWQuizQuestion> change2MyQuizQuestionList(final IWQuizAnswerList list) {
        ArrayList<IWQuizQuestion> questionList = new ArrayList<IWQuizQuestion>();

        // Any null or empty level yields an empty list rather than an exception; the output order
        // follows the map's key iteration order.
        if (list != null && list.getQuizzes() != null && list.getQuizzes().getUser() != null && !list.getQuizzes().getUser().isEmpty()) {
            Set<String> keys = list.getQuizzes().getUser().keySet();
            for (String quiz_key : keys) {
                IWQuizQuestion question = new IWQuizQuestion();
                IWQuizAnswerList.QuestionAnswer questionAnswer = list.getQuizzes().getUser().get(quiz_key);
                // Only the answer id and the quiz id are copied into the new question.
                question.setAnswerId(questionAnswer.getAnswer_id());
                question.setQuizId(questionAnswer.getQuiz_id());
                questionList.add(question);
            }
        }
        return questionList;
    }

    /**
     * 将我的答案列表中的每个item，转为overview
     *
     * @param list 我的答案列表
     * @return
     */
    public static List<IWQuizAnswerList.IWQuizOverview> change2QuizOverviewQuestionList(final IWQuizAnswerList list) {
        List<IWQuizAnswerList.IWQuizOverview> questionList = new ArrayList<IWQuizAnswerList.IWQuizOverview>();

        // list itself must not be null, since getQuizzes is called on it directly; only the nested
        // maps are null-checked.
        final Map<String, IWQuizAnswerList.QuestionAnswer> targetMap = list.getQuizzes() != null ? list.getQuizzes().getTarget() : null;
        final Map<String, IWQuizAnswerList.QuestionAnswer> myMap = list.getQuizzes() != null ? list.getQuizzes().getUser() : null;

        // Output is driven by the target's answers: a quiz answered only by the user gets no
        // overview, while one answered only by the target gets an overview without setMyAnswer.
        if (list.getQuizzes() != null && targetMap != null && !targetMap.isEmpty()) {
            Set<String> keys = targetMap.keySet();
            for (String quiz_key : keys) {
                IWQuizAnswerList.IWQuizOverview overview = new IWQuizAnswerList.IWQuizOverview();
                overview.setQuizId(quiz_key);

                IWQuizAnswerList.QuestionAnswer targetUserAnswer = targetMap.get(quiz_key);

                // Each answer from the maps is passed to supplyValues before it is attached, and
                // that same instance goes into the overview.
                targetUserAnswer.supplyValues();
                overview.setTargetUserAnswer(targetUserAnswer);
                if (myMap != null && myMap.containsKey(quiz_key)) {
                    IWQuizAnswerList.QuestionAnswer myAnswer = myMap.get(quiz_key);
                    myAnswer.supplyValues();
                    overview.setMyAnswer(myAnswer);
                }
                questionList.add(overview);
            }
        }
        return questionList;
    }
}
