package com.landanex.dating.chat.facebook;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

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
     * Cover picture of an album: the picture edge of the album on the SDK's Graph host, signed
     * with the current access token when there is one.
     */
    public static String getAlbumPicture(String albumId) {
        String url = "https://graph." + FacebookSdk.getGraphDomain() + "/" + albumId + "/picture?type=album";
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            url += "&access_token=" + token.getToken();
        }
        return url;
    }

    public static class DataEntity {
        private String id;
        private String name;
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
