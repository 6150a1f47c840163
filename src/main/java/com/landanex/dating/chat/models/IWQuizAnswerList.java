/*
 * Holds a match percentage and the quiz answers for two sides, kept as two string-keyed maps (user
 * and target) inside Quizzes, plus an optional users list. QuestionAnswer is one answer record
 * whose display fields (avatar URL, question title, answer text, category id) are filled from its
 * own ids by supplyValues rather than taken as given. IWQuizOverview pairs the two sides'
 * QuestionAnswer objects under one quiz id and resolves that id's label on demand. The no-argument
 * constructor creates an empty Quizzes, while the two-argument one stores whatever it is passed,
 * null included; users stays null until setUsers is called.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.dao.IWQuizQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class IWQuizAnswerList extends BaseModel implements Serializable {
    private int match_percentage;
    private Quizzes quizzes;
    /**
     * Neither constructor sets this list, so getUsers returns null until setUsers is called.
     */
    private ArrayList<UsersEntity> users;

    public IWQuizAnswerList(int match_percentage, Quizzes quizzes) {
        this.match_percentage = match_percentage;
        this.quizzes = quizzes;
    }

    public int getMatch_percentage() {
        return this.match_percentage;
    }

    public Quizzes getQuizzes() {
        return this.quizzes;
    }

    public ArrayList<UsersEntity> getUsers() {
        return this.users;
    }

    public void setMatch_percentage(int match_percentage) {
        this.match_percentage = match_percentage;
    }

    public void setQuizzes(Quizzes quizzes) {
        this.quizzes = quizzes;
    }

    public void setUsers(ArrayList<UsersEntity> users) {
        this.users = users;
    }

    /**
     * Pre-creating Quizzes lets callers call getQuizzes without a null check, but the two maps
     * inside it are still null until they are set.
     */
    public IWQuizAnswerList() {
        this.quizzes = new Quizzes();
    }

    public static class IWQuizOverview {
        private QuestionAnswer myAnswer;
        private String quizId;
        private QuestionAnswer targetUserAnswer;

        public QuestionAnswer getMyAnswer() {
            return this.myAnswer;
        }

        public String getQuizId() {
            return this.quizId;
        }

        /**
         * questionLabel is only called for a non-empty id, so a null or empty quizId gives an
         * empty title instead of a lookup.
         */
        public String getQuizQuestionTitle() {
            if (!TextUtils.isEmpty(this.quizId)) {
                return IWQuizQuestion.questionLabel(this.quizId);
            }
            return "";
        }

        public QuestionAnswer getTargetUserAnswer() {
            return this.targetUserAnswer;
        }

        public void setMyAnswer(QuestionAnswer myAnswer) {
            this.myAnswer = myAnswer;
        }

        public void setQuizId(String quizId) {
            this.quizId = quizId;
        }

        public void setTargetUserAnswer(QuestionAnswer targetUserAnswer) {
            this.targetUserAnswer = targetUserAnswer;
        }
    }

    /**
     * Groups the user-side and target-side answer maps with a personality string; this class sets
     * no rule on the map keys, and both maps start out null.
     */
    public static class Quizzes {
        private Map<String, QuestionAnswer> target;
        private Map<String, QuestionAnswer> user;
        private String user_personality;

        public Map<String, QuestionAnswer> getTarget() {
            return this.target;
        }

        public Map<String, QuestionAnswer> getUser() {
            return this.user;
        }

        public String getUser_personality() {
            return this.user_personality;
        }

        public void setTarget(Map<String, QuestionAnswer> target) {
            this.target = target;
        }

        public void setUser(Map<String, QuestionAnswer> user) {
            this.user = user;
        }

        public void setUser_personality(String user_personality) {
            this.user_personality = user_personality;
        }
    }

    /**
     * The raw values are quiz_id, answer_id and avatar_id; avatarUrl, questionTitle, answer and
     * categoryId are derived from them by supplyValues, so setting the raw ids alone leaves the
     * display fields stale.
     */
    public static class QuestionAnswer implements Serializable {
        private String answer;
        private int answer_id;
        private String avatarUrl;
        private String avatar_id;
        private String categoryId;
        private int gender;
        private String questionTitle;
        private String quiz_id;
        private int user_id;

        public String getAnswer() {
            return this.answer;
        }

        public int getAnswer_id() {
            return this.answer_id;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public String getAvatar_id() {
            return this.avatar_id;
        }

        public String getCategoryId() {
            return this.categoryId;
        }

        public int getGender() {
            return this.gender;
        }

        public String getQuestionTitle() {
            return this.questionTitle;
        }

        public String getQuiz_id() {
            return this.quiz_id;
        }

        public int getUser_id() {
            return this.user_id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswer_id(int answer_id) {
            this.answer_id = answer_id;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setAvatar_id(String avatar_id) {
            this.avatar_id = avatar_id;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuiz_id(String quiz_id) {
            this.quiz_id = quiz_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String toString() {
            return "QuestionAnswer{user_id=" + this.user_id + ", quiz_id='" + this.quiz_id + '\'' + ", answer_id=" + this.answer_id + ", gender=" + this.gender + ", avatar_id='" + this.avatar_id + '\'' + ", avatarUrl='" + this.avatarUrl + '\'' + ", questionTitle='" + this.questionTitle + '\'' + ", answer='" + this.answer + '\'' + ", categoryId='" + this.categoryId + '\'' + '}';
        }

        /**
         * Call this only after quiz_id and answer_id are set, because every line after the avatar
         * step reads quiz_id. The question title, answer text and category are replaced on every
         * call.
         */
        public void supplyValues() {
            // avatarUrl is only overwritten when avatar_id is non-empty, so a URL that is already
            // set survives an empty avatar id.
            if (!TextUtils.isEmpty(getAvatar_id())) {
                // Requests a square (1:1) image URL for the avatar id from the shared
                // CloudinaryImageUrl instance.
                setAvatarUrl(CloudinaryImageUrl.getInstance().getUrl(getAvatar_id(), CloudinaryImageUrl.ImageRatio.RATIO_1_1));
            }
            setQuestionTitle(IWQuizQuestion.questionLabel(getQuiz_id()));
            setAnswer(IWQuizQuestion.answerLabel(getQuiz_id(), getAnswer_id()));
            // The category is the first four characters of quiz_id; for example "ABCDEF" gives
            // "ABCD". This matches the four-character length that
            // IWQuizCategory.Entity.isCategoryValid requires. A quiz_id shorter than four
            // characters makes substring throw StringIndexOutOfBoundsException.
            setCategoryId(getQuiz_id().substring(0, 4));
        }
    }
}
