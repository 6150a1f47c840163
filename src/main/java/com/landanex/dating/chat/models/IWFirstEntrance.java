/*
 * Holds the answered first-entrance quiz entries and turns them into quiz question objects.
 * convert2QuizQuestionList builds one IWQuizQuestion for each answer and copies the answer's quiz
 * id and answer id into it. getAnswered creates an empty list when none is set, so callers never
 * get null from it. AnsweredQuestion is the serializable entry that carries a user id, a quiz id
 * and an answer id.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.dao.IWQuizQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IWFirstEntrance extends BaseModel {
    private List<AnsweredQuestion> answered;

    /**
     * The result keeps the input's order and length, and an empty input gives an empty list. A
     * null argument throws NullPointerException when the loop starts.
     */
    public static List<IWQuizQuestion> convert2QuizQuestionList(List<AnsweredQuestion> answers) {
        List<IWQuizQuestion> list = new ArrayList<>();
        for (AnsweredQuestion answer : answers) {
            IWQuizQuestion iWQuizQuestion = IWQuizQuestion.createWithQuizId(answer.quiz_id);
            // The quiz id is set explicitly after the factory call, so the result carries the
            // answer's id whatever createWithQuizId itself stores.
            iWQuizQuestion.setQuizId(answer.quiz_id);
            iWQuizQuestion.setAnswerId(answer.answer_id);
            list.add(iWQuizQuestion);
        }

        return list;
    }

    public List<AnsweredQuestion> getAnswered() {
        // The new list is stored in the field, so items that callers add to the returned list stay
        // in this object.
        if(answered == null) {
            answered = new ArrayList<>();
        }
        return answered;
    }

    public void setAnswered(List<AnsweredQuestion> answered) {
        this.answered = answered;
    }

    public static class AnsweredQuestion implements Serializable {

        private int user_id;
        private String quiz_id;
        private int answer_id;

        public AnsweredQuestion() {
        }

        /**
         * Leaves user_id and answer_id at 0 until their setters are called.
         */
        public AnsweredQuestion(String quiz_id) {
            this.quiz_id = quiz_id;
        }

        public int getAnswer_id() {
            return answer_id;
        }

        public String getQuiz_id() {
            return quiz_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAnswer_id(int answer_id) {
            this.answer_id = answer_id;
        }

        public void setQuiz_id(String quiz_id) {
            this.quiz_id = quiz_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            return "AnsweredQuestion{" +
                    "user_id=" + user_id +
                    ", quiz_id='" + quiz_id + '\'' +
                    ", answer_id=" + answer_id +
                    '}';
        }
    }
}
