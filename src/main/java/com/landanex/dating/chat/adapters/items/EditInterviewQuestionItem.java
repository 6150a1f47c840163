/*
 * Interview question row in edit form; it only passes the title and builder to InterviewItem and
 * restates EDIT_INTERVIEW_QUESTION as its view type.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.adapters.items.builders.QuestionBuilder;

public class EditInterviewQuestionItem extends InterviewItem {

    public EditInterviewQuestionItem(String title, QuestionBuilder builder) {
        super(title, builder);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_INTERVIEW_QUESTION;
    }
}
