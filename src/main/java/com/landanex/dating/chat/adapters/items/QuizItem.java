/*
 * Quiz row holding an account, reported as VIEW_QUIZ. It has no title and, unlike AccountItem
 * subclasses, keeps its own account field.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.BaseAccount;

public class QuizItem extends BaseItem {
    private BaseAccount account;

    public QuizItem(BaseAccount account) {
        this.account = account;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.VIEW_QUIZ;
    }

    public BaseAccount getAccount() {
        return account;
    }
}
