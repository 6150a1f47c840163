/*
 * Mutable holder for a quiz question's id, text, hint and label. Callers fill it through setters
 * and check it with validate; the label is optional.
 */
package com.landanex.dating.chat.adapters.items.builders;

import com.landanex.dating.chat.utils.StringUtils;

public class QuestionBuilder {

    /**
     * -1 marks an id that was never set, so a real question id of -1 would also fail validate.
     */
    private int questionId = -1;
    private String question;
    private String hint;
    private String label;
    public void setQuestionId(int questionId){
        this.questionId = questionId;
    }

    public String getHint(){
        return hint;
    }

    public String getQuestion(){
        return question;
    }

    public int getQuestionId(){
        return questionId;
    }

    /**
     * Checks the id, then the question, then the hint, and throws on the first one that is
     * missing; the label is never checked.
     */
    public void validate() {
        if (getQuestionId() == -1) {
            throw new IllegalArgumentException("questionID not set");
        }

        if (StringUtils.isEmpty(getQuestion())) {
            throw new IllegalArgumentException("question not set");
        }

        if (StringUtils.isEmpty(getHint())) {
            throw new IllegalArgumentException("hint not set");
        }
    }

    public String getLabel() {
        return label;
    }

    public void setHint(String hint){
        this.hint = hint;
    }

    public void setQuestion(String question){
        this.question = question;
    }

    public void setLabel(String sectionTitle){
        this.label = sectionTitle;
    }
 }
