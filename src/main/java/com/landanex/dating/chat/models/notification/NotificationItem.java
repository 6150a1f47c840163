/*
 * Mutable holder for one notification setting row. It keeps a type code, three int values for
 * icon, title and body, and a checked flag. The constructor sets all five, and each one can be
 * changed later through its setter. toString prints every field.
 */
package com.landanex.dating.chat.models.notification;

public class NotificationItem {

    private int type;
    private int icon;
    private int title;
    private int body;
    /**
     * The only boolean state. setChecked changes it in place, so every holder of this same
     * instance sees the new value.
     */
    private boolean checked;

    public NotificationItem(int type, int icon, int title, int body, boolean checked) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.body = body;
        this.checked = checked;
    }

    public int getBody() {
        return body;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBody(int body) {
        this.body = body;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NotificationItem{" +
                "type=" + type +
                ", icon=" + icon +
                ", title=" + title +
                ", body=" + body +
                ", checked=" + checked +
                '}';
    }
}
