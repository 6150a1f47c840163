/*
 * Holds the album list from a Graph API /me/albums answer. getAlbumPicture builds an album's
 * cover-picture URL from the configured Graph base and the current access token.
 */
package com.landanex.dating.chat.facebook;

import com.facebook.AccessToken;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;

import java.util.List;

/**
 * The Graph API answer to /me/albums.
 */
public class FacebookAlbums {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Cover picture of an album: the picture edge of the album on the Graph host of the app's
     * settings, signed with the current access token when there is one.
     */
    public static String getAlbumPicture(String albumId) {
        // The configured base must end with a separator, since the id is appended directly. For
        // album id 42 the result is that base followed by "42/picture?type=album".
        String url = IWApplication.getInstance().getString(R.string.facebook_graph_url) + albumId + "/picture?type=album";
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            // "&" is used because the URL already has a query. The token is appended as is, not
            // URL-encoded, and without a current token the URL stays unsigned.
            url += "&access_token=" + token.getToken();
        }
        return url;
    }

    public static class DataEntity {
        private String id;
        private String name;
        /**
         * The count of items in the album, as the answer gives it.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
