/*
 * Stateless list item whose only role is selecting the empty-interview view type.
 */
package com.landanex.dating.chat.adapters.items;

public class InterviewEmptyItem extends BaseItem {
    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.VIEW_INTERVIEW_EMPTY;
    }
}
