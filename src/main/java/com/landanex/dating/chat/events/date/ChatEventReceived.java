/*
 * Keeps code and name exactly as the sender passes them. Nothing here checks the code against the
 * listed values or turns a null name into "".
 */
package com.landanex.dating.chat.events.date;

/**
 * A date-manager notice that arrived over the chat connection: the event code (n059, n062,
 * n063, n064) and the name given as its first alert argument ("" when there is none).
 */
public class ChatEventReceived {
    private final String code;
    private final String name;

    public ChatEventReceived(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
