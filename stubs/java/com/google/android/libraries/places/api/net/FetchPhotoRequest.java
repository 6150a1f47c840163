// Stands in for the Places SDK's FetchPhotoRequest: one photo, scaled to fit a maximum size.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PhotoMetadata;

public final class FetchPhotoRequest {

    private final PhotoMetadata photoMetadata;
    private final Integer maxWidth;
    private final Integer maxHeight;

    private FetchPhotoRequest(Builder b) {
        this.photoMetadata = b.photoMetadata;
        this.maxWidth = b.maxWidth;
        this.maxHeight = b.maxHeight;
    }

    public static Builder builder(PhotoMetadata photoMetadata) {
        return new Builder(photoMetadata);
    }

    public PhotoMetadata getPhotoMetadata() {
        return photoMetadata;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public static final class Builder {
        private final PhotoMetadata photoMetadata;
        private Integer maxWidth;
        private Integer maxHeight;

        Builder(PhotoMetadata photoMetadata) {
            this.photoMetadata = photoMetadata;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public FetchPhotoRequest build() {
            return new FetchPhotoRequest(this);
        }
    }
}
