/*
 * Carries one ImageSource, either one of the three enum constants or null, set at construction and
 * read through getSource.
 */
package com.landanex.dating.chat.o.imagepicker;

public class ImageSourceHolder {

    ImageSource source;

    public ImageSourceHolder(ImageSource source) {
        this.source = source;
    }

    public ImageSource getSource() {
        return source;
    }

    public enum ImageSource {
        AVATAR,
        CAMERA_ICON,
        GALLERY
    }
}
