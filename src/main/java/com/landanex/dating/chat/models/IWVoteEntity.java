/*
 * Carries a vote's category code. The code can be read and changed after parsing.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

/**
 * A vote between two users; the category says which kind of vote it is.
 */
public class IWVoteEntity implements Serializable {

    /**
     * A plain int code, 0 until set or parsed.
     */
    private int category;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
