/*
 * Gives shared access to the quiz-question DAO from the application session and builds the blank
 * question set for a given set id. saveQuestions passes a non-empty list to dao.a, and clearAll
 * calls dao.b with no argument.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class IWQuizQuestionDaoWrapper {
    private final IWQuizQuestionDao dao;

    private static IWQuizQuestionDaoWrapper instance;

    public static  IWQuizQuestionDaoWrapper getInstance() {
        if(instance == null) {
            synchronized (IWQuizQuestionDaoWrapper.class) {
                if(instance == null) {
                    instance = new IWQuizQuestionDaoWrapper();
                }
            }
        }

        return instance;
    }

    private IWQuizQuestionDaoWrapper() {
        dao = IWApplication.getInstance().getDaoSession().getQuizQuestionDao();
    }

    /**
     * Skips the call entirely for a null or empty list, as judged by ListUtils.
     */
    public void saveQuestions(List<IWQuizQuestion> questions) {
        if(ListUtils.isNotEmpty(questions)) {
            dao.a(questions);
        }
    }

    public List<IWQuizQuestion> createQuestionsFor(String questionsSetId) {
        List<IWQuizQuestion> questions = new ArrayList<>();

        // Creates 25 questions numbered 01 to 25. Numbers below 10 get a leading zero, so every id
        // ends in exactly two digits, which questionLabel reads at positions 4 and 5. For a set id
        // "Sa_1", question 7 becomes "Sa_107".
        for (int i = 1; i <= 25; i++) {
            String questionTail = String.valueOf(i);
            if(i < 10) {
                questionTail = "0" + questionTail;
            }
            String savedQuestionId = questionsSetId + questionTail;
            IWQuizQuestion savedQuestion = IWQuizQuestion.createWithQuizId(savedQuestionId);
            questions.add(savedQuestion);
        }

        return questions;
    }

    public void clearAll() {
        dao.b();
    }
}
