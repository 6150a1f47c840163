/*
 * Holds the parsed photo list of an album. Each entry pairs one `picture` string with a list of
 * sized `images`, and each image exposes only its `source` string. Every getter returns the stored
 * list or string as is, so a key missing from the answer reads as null.
 */
package com.landanex.dating.chat.facebook;

import java.util.List;

/**
 * The Graph API answer to /{album}/photos?fields=picture,images.
 */
public class FacebookPhotos {

    /**
     * Null when the answer had no data array. Callers iterate it directly.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String picture;
        /**
         * Each element is one size of the same photo. The getter gives no size order.
         */
        private List<ImagesEntity> images;

        public String getPicture() {
            return picture;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        /**
         * One size of the photo.
         */
        public static class ImagesEntity {
            private String source;

            public String getSource() {
                return source;
            }
        }
    }
}
