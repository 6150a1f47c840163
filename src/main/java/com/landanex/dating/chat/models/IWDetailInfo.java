/*
 * Holds a profile's five interview answers, a vote text and a list of hashtags. Each getter
 * replaces a null field with an empty string or empty list and stores it, so callers never see
 * null. getInterviewAnswers gathers the five answers in order, and noQuestionAnswered checks
 * whether all of them are empty.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IWDetailInfo implements Serializable{

    private String interview1;
    private String interview2;
    private String interview3;
    private String interview4;
    private String interview5;
    private String vote_for_me;
    private List<HashTagsBean> hash_tags;

    /**
     * The new list is stored in the field, so items a caller adds to the returned list stay in
     * this object.
     */
    public List<HashTagsBean> getHash_tags() {
        if(hash_tags == null){
            hash_tags = new ArrayList<>();
        }
        return hash_tags;
    }

    public String getInterview1() {
        if(interview1 == null) interview1 = "";
        return interview1;
    }

    public String getInterview2() {
        if(interview2 == null) interview2 = "";

        return interview2;
    }

    public String getInterview3() {
        if(interview3 == null) interview3 = "";

        return interview3;
    }

    public String getInterview4() {
        if(interview4 == null) interview4 = "";

        return interview4;
    }

    public String getInterview5() {
        if(interview5 == null) interview5 = "";

        return interview5;
    }

    /**
     * A new list is built on each call, with interview1 to interview5 at indices 0 to 4. Editing
     * that list does not change the fields.
     */
    public List<String> getInterviewAnswers() {
        List<String> answers = new ArrayList<>();
        answers.add(getInterview1());
        answers.add(getInterview2());
        answers.add(getInterview3());
        answers.add(getInterview4());
        answers.add(getInterview5());
        return answers;
    }

    public String getVote_for_me() {
        if(vote_for_me == null) vote_for_me = "";
        return vote_for_me;
    }

    public void setHash_tags(List<HashTagsBean> hash_tags) {
        this.hash_tags = hash_tags;
    }

    public void setInterview1(String interview1) {
        this.interview1 = interview1;
    }

    public void setInterview2(String interview2) {
        this.interview2 = interview2;
    }

    public void setInterview3(String interview3) {
        this.interview3 = interview3;
    }

    public void setInterview4(String interview4) {
        this.interview4 = interview4;
    }

    public void setInterview5(String interview5) {
        this.interview5 = interview5;
    }

    public void setVote_for_me(String vote_for_me) {
        this.vote_for_me = vote_for_me;
    }

    /**
     * Equality and hashCode depend only on name, and two null names count as equal. This lets
     * contains and remove on a hashtag list, and HashSet lookups, match by name.
     */
    public static class HashTagsBean implements Serializable {

        private String name;

        public HashTagsBean(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HashTagsBean)) return false;

            HashTagsBean that = (HashTagsBean) o;

            return name != null ? name.equals(that.name) : that.name == null;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The loop does not stop early. The result is true only when all five answers are empty, and
     * null fields count as empty because the getters turn them into "". For example, if only
     * interview3 is "hi", the result is false.
     */
    public boolean noQuestionAnswered() {
        boolean emptyAnswers = true;
        List<String> answers = getInterviewAnswers();
        for (String answer : answers) {
            if (!TextUtils.isEmpty(answer)) {
                emptyAnswers = false;
            }
        }
        return emptyAnswers;
    }

}
