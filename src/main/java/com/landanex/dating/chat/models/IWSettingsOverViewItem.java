/*
 * Mutable, serializable row for a settings overview list, holding a title, content text, a divider
 * visibility flag and an integer tag; it has no logic beyond getters, setters and a debug
 * toString.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

public class IWSettingsOverViewItem implements Serializable {

    private String title;
    private String content;
    private boolean dividerVisible;
    private int tag;

    public String getContent() {
        return content;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Title and content are wrapped in single quotes, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "IWSettingsOverViewItem{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", dividerVisible=" + dividerVisible +
                ", tag=" + tag +
                '}';
    }
}
