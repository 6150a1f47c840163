/*
 * Maps navigation screens to lowercase path strings plus header and back-button flags, and
 * resolves a path back to its screen, falling back to UNKNOWN.
 */
package com.landanex.dating.chat.navigation;

import com.landanex.dating.chat.utils.StringUtils;

public enum Screen {
    UNKNOWN(""),
    LOGIN("login"),
    REGISTER_GENDER("register_gender"),
    COMMUNITY("community"),
    MY_USER("myuser"),
    MY_DETAIL("mydetail"),
    MY_PHOTO("myphoto"),
    MY_NEW_PHOTO("newmyphoto"),
    NEW_MENU("newmenu"),
    MY_CRUSH("mycrush"),
    MY_VOTES_RECEIVED("my_votes_received"),
    MY_VISITOR("myvisitor"),
    MY_VOTE("myvote"),
    USER_PROFILE("profile", true, false),
    MESSAGE_THREAD("message", true, true),
    MY_QUIZ("myquiz"),
    MY_QUIZ_CATEGORY("myquizcategory", true, false),
    SETTINGS("settings"),
    SETTING_SUPPORT("setting_support"),
    SETTING_INACTIVE("setting_inactive"),
    SETTING_EMAIL("setting_email"),
    SETTING_PASSWORD("setting_password"),
    SETTING_BLOCK("setting_block"),
    INVITE("invite"),
    DATES_CREATE("dates_create"),
    DIAMONDS("diamonds"),
    DATE_MANAGER("get_real", true, false),
    SUBSCRIPTION_HOLD("subscription_hold"),
    DIAMONDS_EARNS("diamond_earns")
    ;

    private String path;
    private boolean hasHeader;
    private boolean hasBackButton;

    /**
     * Short form: neither header nor back button.
     */
    Screen(String path) {
        this.path = path;
        this.hasHeader = false;
        this.hasBackButton = false;
    }

    /**
     * Only USER_PROFILE, MESSAGE_THREAD, MY_QUIZ_CATEGORY and DATE_MANAGER use this form; only
     * MESSAGE_THREAD also gets a back button.
     */
    Screen(String path, boolean header, boolean backButton) {
        this.path = path;
        this.hasHeader = header;
        this.hasBackButton = backButton;
    }

    public String getPath() {
        return path;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public boolean hasBackButton() {
        return hasBackButton;
    }

    /**
     * Lowercases the input before comparing, so "Message" resolves to MESSAGE_THREAD; input
     * StringUtils deems empty, or any path with no match, returns UNKNOWN.
     */
    public static Screen fromPath(String path) {
        if (StringUtils.isEmpty(path))
            return UNKNOWN;

        // Scans values in declaration order and returns the first screen whose path equals the
        // lowercased input.
        for (Screen screen : Screen.values())
            if (screen.getPath().equals(path.toLowerCase()))
                return screen;

        return UNKNOWN;
    }
}
