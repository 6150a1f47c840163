/*
 * Shows FacebookGraphApi.MyAlbums entries in rows built from item_facebook_albums. convert loads
 * each album's picture URL into the cover_photo image through ImageLoader and passes its name to
 * holder.a with the album_name id.
 */
package com.landanex.dating.chat.facebook;

import android.content.Context;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;

import d.q.a.a_2;
import d.q.a.c_2;

public class FacebookAlbumsAdapter extends c_2<FacebookGraphApi.MyAlbums> {
    public FacebookAlbumsAdapter(Context context) {
        super(context, R.layout.item_facebook_albums);
    }

    @Override
    protected void convert(a_2 holder, FacebookGraphApi.MyAlbums dataEntity) {
        ImageLoader.loadUrl(dataEntity.getAlbumPicture(), (ImageView) holder.a(R.id.cover_photo));
        holder.a(R.id.album_name, dataEntity.getName());
    }
}
