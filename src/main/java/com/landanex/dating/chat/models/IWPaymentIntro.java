/*
 * Describes one payment intro page: an intro image, title and subtitle resource ids, a header
 * background color, an active indicator resource, and the name of the screen it belongs to. Every
 * field is final and set once in the constructor, so an instance cannot change after it is
 * created. The string constants are screen names a caller can pass as screenName. The class stores
 * screenName without checking it against these constants.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

public class IWPaymentIntro implements Serializable {

    /**
     * Each constant's value is the same text as its own name.
     */
    public static final String NO_ADS_SCREEN = "NO_ADS_SCREEN";
    public static final String GET_REAL_SCREEN = "GET_REAL_SCREEN";
    public static final String INCREASED_VISIBILITY = "INCREASED_VISIBILITY";
    public static final String VOTE_SCREEN = "VOTE_SCREEN";
    public static final String VOTE_SECOND_CHANCE = "VOTE_SECOND_CHANCE";
    public static final String ADVANCED_SEARCH_SCREEN = "ADVANCED_SEARCH_SCREEN";
    public static final String HOME_MENU_SCREEN = "HOME_MENU_SCREEN";
    public static final String VISITOR_SCREEN = "VISITOR_SCREEN";
    public static final String WHO_CAN_SEE_ME = "WHO_CAN_SEE_ME";
    public static final String MESSAGE_SCREEN = "MESSAGE_SCREEN";

    private final int introIvResId;
    private final int titleResId;
    private final int subtitleResId;
    private final int headerBackgroundColor;
    private final int indicatorActiveResource;
    private final String screenName;

    /**
     * The arguments are stored in the order given with no validation. Five of them are ints, so
     * two swapped arguments still compile but give a page the wrong resources.
     */
    public IWPaymentIntro(int introIvResId, int titleResId, int subtitleResId, int headerBackgroundColor, int indicatorActiveResource, String screenName) {
        this.introIvResId = introIvResId;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.headerBackgroundColor = headerBackgroundColor;
        this.indicatorActiveResource = indicatorActiveResource;
        this.screenName = screenName;
    }

    public int getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public int getIndicatorActiveResource() {
        return indicatorActiveResource;
    }

    public int getIntroIvResId() {
        return introIvResId;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getSubtitleResId() {
        return subtitleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
