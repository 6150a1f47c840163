/*
 * Kinds of response to a forced logout. fromInt maps an ordinal to a constant, so 0 is
 * SHOW_NOTHING and 4 is SHOW_XMPP_LOGOUT; reordering the constants changes that mapping.
 */
package com.landanex.dating.chat.models;

/**
 * 强制登出操作
 */
public enum LogoutAction {
    /**
     * 正常操作
     */
    SHOW_NOTHING,
    /**
     * 显示被封号的提示
     */
    SHOW_RED_CARD,
    /**
     * 显示完全锁定的界面
     */
    SHOW_FULL_EXPULSION,
    /**
     * 显示体贴的登出显示
     */
    SHOW_FRIENDLY_WORDS_FOR_LOGOUT,
    /**
     * 显示xmpp的登出界面
     */
    SHOW_XMPP_LOGOUT;

    public static LogoutAction fromInt(int n) {
        return LogoutAction.values()[n];
    }
}
