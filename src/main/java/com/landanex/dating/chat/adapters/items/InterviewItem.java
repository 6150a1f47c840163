/*
 * Interview row that copies four values from a QuestionBuilder at construction into read-only
 * fields.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.adapters.items.builders.QuestionBuilder;

public class InterviewItem extends BaseItem {
    private int position;
    private String question;
    private String answer;
    private String extra;

    public InterviewItem(String title, QuestionBuilder item) {
        super(title);
        // Validation runs before any value is copied.
        item.validate();
        // The question id becomes position, the builder's label becomes answer, and its hint
        // becomes extra.
        this.position = item.getQuestionId();
        this.question = item.getQuestion();
        this.answer = item.getLabel();
        this.extra = item.getHint();
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_INTERVIEW_QUESTION;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getExtra() {
        return extra;
    }

    public int getPosition() {
        return position;
    }
}
