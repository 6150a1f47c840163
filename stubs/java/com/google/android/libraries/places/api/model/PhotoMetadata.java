// Stands in for the Places SDK's PhotoMetadata: a reference to one photo of a place, with its size
// and attributions; the photo itself is fetched with FetchPhotoRequest.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;

public final class PhotoMetadata implements Serializable {

    private final String photoReference;
    private final int width;
    private final int height;
    private final String attributions;

    public PhotoMetadata(String photoReference, int width, int height, String attributions) {
        this.photoReference = photoReference;
        this.width = width;
        this.height = height;
        this.attributions = attributions;
    }

    public String getPhotoReference() {
        return photoReference;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAttributions() {
        return attributions;
    }
}
