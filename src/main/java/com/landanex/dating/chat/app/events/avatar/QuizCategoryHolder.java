/*
 * Wraps a list of IWQuizCategory.Entity items set once in the constructor; getEntities returns
 * that same list, so changes made to it show through.
 */
package com.landanex.dating.chat.app.events.avatar;

import com.landanex.dating.chat.models.IWQuizCategory;

import java.util.List;

public final class QuizCategoryHolder {

    private final List<IWQuizCategory.Entity> entities;

    public QuizCategoryHolder(List<IWQuizCategory.Entity> entities) {
        this.entities = entities;
    }

    public List<IWQuizCategory.Entity> getEntities() {
        return entities;
    }

}
