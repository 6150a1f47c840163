/*
 * Fetches the signed-in user's Facebook albums, or the photos of one album, with asynchronous
 * Graph API GET requests that use the current access token. Each completed request reads the raw
 * JSON body, parses it with JsonUtils and hands the result to a Listener. An empty body, a null
 * parse result or an empty data list all produce an empty list, never null. Album entries are
 * reshaped into MyAlbums objects, while photo entries are passed on as parsed.
 */
package com.landanex.dating.chat.facebook;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook Graph API requests for the user's albums and album photos.
 */

public final class FacebookGraphApi {

    private FacebookGraphApi() {
    }

    /**
     * Both requests call this once, from the GraphRequest completion callback.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * Takes a raw Listener. The value it receives is always an ArrayList of MyAlbums, which may be
     * empty.
     */
    public static void getMyAlbums(final Listener listener) {
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/albums",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // The raw response text is parsed here instead of the SDK's JSON object.
                        // Null or empty text ends the callback early with an empty list.
                        String responseString = response.getRawResponse();
                        if (TextUtils.isEmpty(responseString)) {
                            listener.onResponse(new ArrayList<>());
                            return;
                        }

                        // A null result or an empty data list leaves tmpAlbums empty, so the
                        // listener still gets a list.
                        FacebookAlbums facebookAlbums = JsonUtils.fromJson(responseString, FacebookAlbums.class);
                        List<MyAlbums> tmpAlbums = new ArrayList<>();
                        if (facebookAlbums != null && ListUtils.isNotEmpty(facebookAlbums.getData())) {
                            for (FacebookAlbums.DataEntity album : facebookAlbums.getData()) {
                                MyAlbums tmpMyAlbum = new MyAlbums();
                                String albumId = album.getId();
                                tmpMyAlbum.setId(albumId);
                                // The cover URL is built by FacebookAlbums.getAlbumPicture from
                                // the album id alone, not read from a field of this response.
                                tmpMyAlbum.setAlbumPicture(FacebookAlbums.getAlbumPicture(albumId));
                                tmpMyAlbum.setCount(album.getCount());
                                tmpMyAlbum.setName(album.getName());
                                tmpAlbums.add(tmpMyAlbum);
                            }
                        }

                        // Reached on every path that did not return early, with albums in the
                        // order the parsed data list gave them.
                        listener.onResponse(tmpAlbums);
                    }
                }
        ).executeAsync();
    }

    /**
     * albumId goes straight into the path, so it must be a bare Graph id; for example, "123" gives
     * "/123/photos".
     */
    public static void getAlbumPhotos(String albumId, final Listener<List<FacebookPhotos.DataEntity>> listener) {
        Bundle parameters = new Bundle();
        // Requests only the picture and images fields, which are the two fields
        // FacebookPhotosAdapter reads.
        parameters.putString("fields", "picture,images");
        new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + albumId + "/photos",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        String responseString = response.getRawResponse();
                        if (TextUtils.isEmpty(responseString)) {
                            listener.onResponse(new ArrayList<>());
                            return;
                        }

                        // Unlike albums, photo entities are not copied into new objects. The
                        // parsed data list itself is delivered when it is non-empty; otherwise a
                        // fresh empty list is sent.
                        FacebookPhotos facebookPhotos = JsonUtils.fromJson(responseString, FacebookPhotos.class);
                        List<FacebookPhotos.DataEntity> tmpPhotos = new ArrayList<>();
                        if (facebookPhotos != null && ListUtils.isNotEmpty(facebookPhotos.getData())) {
                            tmpPhotos = facebookPhotos.getData();
                        }
                        listener.onResponse(tmpPhotos);
                    }
                }).executeAsync();
    }

    /**
     * Holder filled in getMyAlbums: id, name and count come from the response, and albumPicture is
     * derived from the id.
     */
    public static class MyAlbums {
        private String id;
        private String name;
        private String albumPicture;
        private int count;

        public String getAlbumPicture() {
            return albumPicture;
        }

        public int getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAlbumPicture(String albumPicture) {
            this.albumPicture = albumPicture;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
