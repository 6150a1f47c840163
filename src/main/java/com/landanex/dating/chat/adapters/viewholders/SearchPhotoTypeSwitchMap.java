/*
 * Lookup table from ViewHolderType ordinal to case number: the three date-search photo types map
 * to 1, 2 and 3, and every other type stays 0.
 */
package com.landanex.dating.chat.adapters.viewholders;

import com.landanex.dating.chat.adapters.items.ViewHolderType;

public final class SearchPhotoTypeSwitchMap {
    /**
     * Sized from values(), so each ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$koko$dating$chat$adapters$items$ItemType = new int[ViewHolderType.values().length];

    static {
        $SwitchMap$com$koko$dating$chat$adapters$items$ItemType[ViewHolderType.DATE_SEARCH_PHOTO_ROW.ordinal()] = 1;
        $SwitchMap$com$koko$dating$chat$adapters$items$ItemType[ViewHolderType.DATE_SEARCH_PHOTO_LOAD_MORE.ordinal()] = 2;
        $SwitchMap$com$koko$dating$chat$adapters$items$ItemType[ViewHolderType.DATE_SEARCH_PHOTO_FOOTER.ordinal()] = 3;
    }
}
