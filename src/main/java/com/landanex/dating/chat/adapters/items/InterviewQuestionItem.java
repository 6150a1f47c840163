/*
 * Read-only interview question row, reported as VIEW_INTERVIEW_QUESTION.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.adapters.items.builders.QuestionBuilder;

/**
 * Used for item view
 */
public class InterviewQuestionItem extends InterviewItem {
    public InterviewQuestionItem(QuestionBuilder builder) {
        // Passes an empty string as the title rather than null.
        super("", builder);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.VIEW_INTERVIEW_QUESTION;
    }
}
