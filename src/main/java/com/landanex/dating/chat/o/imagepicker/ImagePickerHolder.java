/*
 * Carries one HashtagView.HashtagData value, stored in a final field by the constructor and
 * returned unchanged by getPicker.
 */
package com.landanex.dating.chat.o.imagepicker;

import com.landanex.dating.chat.views.hashtag.HashtagView;

public class ImagePickerHolder {

    private final HashtagView.HashtagData picker;

    public ImagePickerHolder(HashtagView.HashtagData picker) {
        this.picker = picker;
    }

    public HashtagView.HashtagData getPicker() {
        return picker;
    }

}
