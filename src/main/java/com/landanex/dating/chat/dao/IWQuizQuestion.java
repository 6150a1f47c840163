/*
 * Holds one quiz answer record, identified in practice by quizId, plus static helpers that work on
 * lists of these records. Quiz ids are parsed by position: character 1 is a letter, character 3 a
 * part digit, and characters 4 and 5 a two-digit question number. These pieces build string
 * resource names that AppUtils resolves. equals and hashCode use quizId alone, so records with
 * different ids or answers but the same quizId count as equal. The list helpers merge saved
 * answers, drop questions that are already present or out of date, and test completeness.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.models.IWQuizQuestionMap;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class IWQuizQuestion extends DaoSerializable {
    private Long id;
    private String quizId;
    private Integer answerId;
    private Integer subCategory;
    private Integer category;
    /**
     * checked is set only through its setter; neither the five-argument constructor nor the DAO
     * columns carry it.
     */
    private boolean checked;

    public IWQuizQuestion() {
    }

    public IWQuizQuestion(Long id, String quizId, Integer answerId, Integer subCategory, Integer category) {
        this.id = id;
        this.quizId = quizId;
        this.answerId = answerId;
        this.subCategory = subCategory;
        this.category = category;
    }

    /**
     * Strips the set prefix from quizId and compares what is left with the set's out-of-date
     * numbers. With a four-character set id, a quizId ending in "07" compares "07". It needs
     * quizId to start with questionSetId and the map to have an entry for that set.
     */
    private boolean isOutOfDate(String questionSetId) {
        String[] outOfDateQuestions = IWQuizQuestionMap.OUT_OF_DATE_QUESTIONS.get(questionSetId);
        String questionNo = getQuizId().substring(questionSetId.length());
        boolean outOfDate = false;
        for (String outOfDateQuestion : outOfDateQuestions) {
            if (outOfDateQuestion.equals(questionNo)) {
                outOfDate = true;
            }
        }

        return outOfDate;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public Integer getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(Integer subCategory) {
        this.subCategory = subCategory;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * Starts category, subCategory and answerId at 0, so the new question counts as unanswered for
     * allAnswered and is never copied over by copyAnswerIds.
     */
    public static IWQuizQuestion createWithQuizId(String quizId) {
        IWQuizQuestion question = new IWQuizQuestion();

        question.setCategory(0);
        question.setSubCategory(0);
        question.setQuizId(quizId);
        question.setAnswerId(0);

        return question;
    }

    /**
     * For a quizId whose second character is "b", fourth is "2" and fifth and sixth are "07", this
     * asks for ls_quiz_question_b_b_07. A part digit outside 1 to 6 gives an empty part and a
     * double underscore. A non-digit fourth character throws NumberFormatException.
     */
    public static String questionLabel(String quizId) {
        String letter = quizId.substring(1, 2);

        int partNumber = Integer.valueOf(quizId.substring(3, 4));
        String partId = letterForIndex(partNumber);

        String questionNumber = quizId.substring(4, 6);

        String resourceName = "ls_quiz_question_" + letter + "_" + partId + "_" + questionNumber;

        return AppUtils.getStringByName(resourceName);
    }

    /**
     * Maps 1 to 6 onto "a" to "f". Any other value, including 0, gives an empty string.
     */
    public static String letterForIndex(int index) {
        switch (index) {
            case 1:
                return "a";
            case 2:
                return "b";
            case 3:
                return "c";
            case 4:
                return "d";
            case 5:
                return "e";
            case 6:
                return "f";
            default:
                return "";
        }
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Builds the same prefix as questionLabel and appends the answer letter, so answerId 3 on that
     * example gives ls_quiz_answer_b_b_07_c. An answerId of 0 leaves a trailing underscore.
     */
    public static String answerLabel(String quizId, int answerId) {
        String letter = quizId.substring(1, 2);

        int partNumber = Integer.valueOf(quizId.substring(3, 4));
        String partId = letterForIndex(partNumber);

        String questionNumber = quizId.substring(4, 6);

        String resourceName = "ls_quiz_answer_" + letter + "_" + partId + "_" + questionNumber + "_" + letterForIndex(answerId);

        return AppUtils.getStringByName(resourceName);
    }

    /**
     * Copies answers in place onto questions from saved entries with the same quizId. A saved
     * answer of 0 or less never overwrites. An empty saved list returns at once. If savedQuestions
     * holds duplicates, the last positive one wins. A null saved answerId throws when unboxed.
     */
    public static void copyAnswerIds(List<IWQuizQuestion> questions, List<IWQuizQuestion> savedQuestions) {
        if (ListUtils.isEmpty(savedQuestions)) return;

        for (int i = 0; i < questions.size(); i++) {
            IWQuizQuestion currentQuestion = questions.get(i);
            for (IWQuizQuestion savedQuestion : savedQuestions) {
                if (savedQuestion.getQuizId().equals(currentQuestion.getQuizId())) {
                    if(savedQuestion.getAnswerId() > 0) {
                        currentQuestion.setAnswerId(savedQuestion.getAnswerId());
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of the questions whose quizId appears nowhere in data, keeping their
     * order. The work grows with the product of the two list sizes.
     */
    public static ArrayList<IWQuizQuestion> excludeMatching(List<IWQuizQuestion> questions, List<IWQuizQuestion> data) {
        ArrayList<IWQuizQuestion> filteredQuestions = new ArrayList<>();

        for (IWQuizQuestion question : questions) {
            boolean include = true;
            for (IWQuizQuestion originalData : data) {
                if (question.getQuizId().equals(originalData.getQuizId())) {
                    include = false;
                }
            }
            if (include) {
                filteredQuestions.add(question);
            }
        }

        return filteredQuestions;
    }

    /**
     * True only for a non-empty list in which every answerId is above 0. The emptiness check runs
     * after the loop, so it changes the result only for an empty list, where the loop leaves
     * answered true.
     */
    public static boolean allAnswered(List<IWQuizQuestion> questions) {
        boolean answered = true;

        for (IWQuizQuestion question : questions) {
            if (question.getAnswerId() <= 0) {
                answered = false;
            }
        }

        if(ListUtils.isEmpty(questions)) {
            answered = false;
        }

        return answered;
    }

    /**
     * Returns a new list of the questions that are not out of date, in their original order, and
     * leaves the input list unchanged.
     */
    public static List<IWQuizQuestion> removeOutOfDate(List<IWQuizQuestion> quizQuestions, String quizSetId) {
        List<IWQuizQuestion> questions = new ArrayList<>();
        for (IWQuizQuestion quizQuestion : quizQuestions) {
            if (!quizQuestion.isOutOfDate(quizSetId)) {
                questions.add(quizQuestion);
            }
        }

        return questions;
    }

    @Override
    public String toString() {
        return "IWQuizQuestion{" +
                "id=" + id +
                ", quiz_id='" + quizId + '\'' +
                ", answer_id=" + answerId +
                ", sub_category=" + subCategory +
                ", category=" + category +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null) return false;
        if (IWQuizQuestion.class != obj.getClass()) return false;

        IWQuizQuestion another = (IWQuizQuestion) obj;

        // Equal when both quizIds are null or both are equal strings.
        return !(quizId != null ? !quizId.equals(another.quizId) : another.quizId != null);
    }

    @Override
    public int hashCode() {
        return quizId != null ? quizId.hashCode() : 0;
    }

    /**
     * Maps "a" to "d" onto i to iv. Anything else, including "e" and "f" from letterForIndex,
     * gives an empty string.
     */
    public static String letterToRoman(String letter) {
        String roman = "";
        if(letter.equals("a")) {
            roman = "i";
        } else if(letter.equals("b")) {
            roman = "ii";
        } else if(letter.equals("c")) {
            roman = "iii";
        } else if(letter.equals("d")) {
            roman = "iv";
        }

        return roman;
    }
}
