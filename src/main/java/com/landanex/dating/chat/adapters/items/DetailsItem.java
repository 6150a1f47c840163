/*
 * Base for about-me items whose subclass constructors fill the details list.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.adapters.viewholders.AboutMeViewHolder;

import java.util.ArrayList;

abstract public class DetailsItem extends BaseItem {
    /**
     * Null until a subclass constructor assigns it; getDetails returns this same list, not a copy.
     */
    ArrayList<AboutMeViewHolder.AboutMeInfo> details;

    public DetailsItem(String title) {
        super(title);
    }

    public DetailsItem() { }

    public ArrayList<AboutMeViewHolder.AboutMeInfo> getDetails() {
        return details;
    }
}
